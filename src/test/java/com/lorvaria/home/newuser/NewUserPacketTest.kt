/*
 * Exercises the new-user packet screens, PacketLoadingDialog and BigRedPacketDialog, which are
 * launched by intent with ad loading and one backend request. setUp turns off debug mode and
 * registers POST_NOTIFICATIONS as a dangerous permission, so the permission request is recorded.
 * Ad config, backend answers and ad callbacks arrive on different threads, so idleUntil pumps the
 * main looper for up to about three seconds without failing. Each flow ends in a HandlerException
 * thrown through the looper. The tests then check what was recorded before that point: ad info in
 * AdLoadingViewModel, the permission request, and exactly one backend request.
 */
package com.lorvaria.home.newuser

import android.Manifest
import android.content.Intent
import android.content.pm.PermissionInfo
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.alibaba.android.arouter.exception.HandlerException
import com.lorvaria.home.newuser.ad.AdLoadingViewModel
import com.lorvaria.home.newuser.ad.PacketLoadingDialog
import com.lorvaria.home.newuser.redpacket.BigRedPacketDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Config
import unnamed.PrefsStore
import unnamed.StringDecoder

/**
 * The new-user packet loading page and the big red packet, launched by intent as ARouter would.
 * Each path ends at ARouter.build(""): the next page's route is hidden, so the build throws.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserPacketTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn.start()

    @Before
    fun setUp() {
        // a release install: on the debug channel resolveEcpm puts in its hidden test eCPM (""), which toDouble() can't read
        Config.setDebugEnabled(false)
        // Robolectric's package manager doesn't define the platform's permissions: the one the manifest asks for
        shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply {
            name = Manifest.permission.POST_NOTIFICATIONS
            protectionLevel = PermissionInfo.PROTECTION_DANGEROUS
        })
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** The ad config and the backend answer from other threads; the ad SDK stand-in on the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun packetLoadingShowsTheAdRecordsItsEcpmAndWhenItClosesRecordsTheRewardAndGoesOn() {
        val intent = Intent(app, PacketLoadingDialog::class.java)
        val controller = Robolectric.buildActivity(PacketLoadingDialog::class.java, intent)

        // the full-screen ad loads and shows, plays and closes: navigateToNextPage stops at the hidden route
        assertThrows(HandlerException::class.java) { controller.setup(); idleUntil { false } }
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity).get(AdLoadingViewModel::class.java)
        assertTrue(viewModel.adInfo.isNotEmpty())
        // The screen asks only for the notification permission registered in setUp.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        idleUntil { backend.received().isNotEmpty() }
        // Exactly one request: the reward record sent after the ad closes.
        assertEquals(1, backend.received().size)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bigRedPacketCountsDownOpensItsVideoAndOnItsEndMarksTheNewUserFinished() {
        val intent = Intent(app, BigRedPacketDialog::class.java)
        val activity = Robolectric.buildActivity(BigRedPacketDialog::class.java, intent).setup().get()
        val binding = activity.binding
        // the content ad shows in its container while the reward video loads
        idleUntil { findText(binding.adContainer) != null }
        assertEquals("Ad", findText(binding.adContainer))
        // The countdown starts at 5, and 3 seconds of looper time bring it to 2.
        assertEquals("5", binding.countDownText.text.toString())

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("2", binding.countDownText.text.toString())
        // The scale view is visible while the countdown is still running.
        assertEquals(View.VISIBLE, binding.scaleView.visibility)

        // at 0 the packet opens itself: the reward video shows (eCPM recorded) and completes, then the hidden route
        assertThrows(HandlerException::class.java) { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        assertTrue(ViewModelProvider(activity).get(AdLoadingViewModel::class.java).adInfo.isNotEmpty())
        // the show's eCPM bookkeeping left its flag false under the same hidden key; the video's end set it
        assertTrue(PrefsStore.getBoolean(StringDecoder.decode("")))
        idleUntil { backend.received().isNotEmpty() }
        assertEquals(1, backend.received().size)
        assertFalse(activity.isFinishing)
    }

    /**
     * Returns the first TextView text found in a depth-first walk, or null if the subtree has
     * none.
     */
    private fun findText(view: View): CharSequence? = when (view) {
        is TextView -> view.text
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
