/*
 * Follows LoginActivity's login against a local backend started per test and stopped in tearDown.
 * The activity's setup is expected to throw partway, and the test keeps using the half-created
 * activity it leaves. The login button sends nothing until the agreement checkbox is checked. Once
 * it is checked, one request goes out, the stored login is replaced by the backend's answer, and
 * the activity finishes with RESULT_OK. A polling loop pumps the main looper for up to ten seconds
 * while the request completes on another thread.
 */
package com.lorvaria.home.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import backend.BackendStandIn
import com.lorvaria.home.R
import com.lorvaria.home.data.account.AccountDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private val backend = BackendStandIn.start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun loginNeedsTheCheckboxThenStoresTheBackendAnswerAndFinishesOk() {
        // An earlier login is stored first, so the test can show that the backend's answer
        // replaces it.
        AccountDataManager.setupLoginInfo("old-token", "old-name", "old-avatar")
        val host = Robolectric.buildActivity(LoginActivity::class.java)
        // The protocol text's format is a hidden string (""), so its span offsets (13 …) overrun it:
        // initViews throws at setupProtocolText, after the views, the clicks and the presenter are set up.
        assertThrows(IndexOutOfBoundsException::class.java) { host.setup() }
        val activity = host.get()

        // Clicking with the checkbox unchecked must send no request, even after the main looper is
        // idled.
        activity.findViewById<View>(R.id.ll_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.received().isEmpty())

        activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        activity.findViewById<View>(R.id.ll_login).performClick()
        // Polls for up to ten seconds, idling the main looper so the response callback can run and
        // finish the activity.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one request, the one from the checked click.
        assertEquals(1, backend.received().size)
        // the stand-in's answer carries no token: the stored login is its empty one
        assertEquals("", AccountDataManager.getToken())
        assertFalse(AccountDataManager.isLogin())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
