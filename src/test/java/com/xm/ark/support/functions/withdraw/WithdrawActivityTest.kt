/*
 * Follows WithdrawActivity from its first user info request, through a refused and an accepted
 * withdraw, to the login screen once logged out, against a BackendStandIn server. The screen fills
 * its coin, today's reward and money lines from UserEvent posts on the default EventBus. The
 * server's request count shows which clicks actually sent a request.
 */
package com.xm.ark.support.functions.withdraw

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.BackendStandIn
import com.google.gson.Gson
import com.lorvaria.home.data.account.AccountDataManager
import com.lorvaria.home.login.LoginActivity
import com.xm.ark.base.common.account.UserEvent
import com.xm.ark.base.common.account.UserInfoBean
import com.xm.ark.support.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    private val backend = BackendStandIn.start()

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        // Uses a ten-second wall-clock deadline instead of a try count; done is checked before any
        // sleep, so a condition that already holds returns at once.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Builds an event whose user info Gson parses from JSON, with the given coin, todayCoin 30 and
     * balance 0.5 feeding the three text lines.
     */
    private fun userEvent(coin: Int) = UserEvent(2, Gson().fromJson(
        """{"userCoin":{"coin":$coin,"todayCoin":30},"balance":0.5}""", UserInfoBean::class.java))

    @Test
    fun withdrawsOnlyOnAClickWithEnoughCoinsAndShowsTheAnswer() {
        // Logged in, so the withdraw button acts instead of sending the user to login.
        AccountDataManager.setupLoginInfo("token", "name", "avatar")
        val app = RuntimeEnvironment.getApplication()
        // The font's asset name is a hidden string (""): Robolectric's legacy graphics resolve it to the
        // assets folder and hand back a typeface; Android itself (and NATIVE graphics) throws "Font asset not found".
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java,
            Intent(app, WithdrawActivity::class.java)).setup()
        val activity = screen.get()
        val coins = activity.findViewById<TextView>(R.id.sceneadsdk_withdraw_total_coin_tv)
        val money = activity.findViewById<TextView>(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv)
        val button = activity.findViewById<TextView>(R.id.sceneadasdk_withdraw_dialog_withdraw_btn)
        idleUntil { money.text.toString() == "¥0.0" } // the user info request's (empty) answer
        // Only the user info request has been sent so far.
        assertEquals(1, backend.received().size)

        screen.pause().resume()
        // The posted event updates the lines synchronously, so the asserts below need no idling.
        EventBus.getDefault().post(userEvent(5000))
        assertEquals("5000", coins.text.toString())
        assertEquals("Today's reward: 30 coins", activity.findViewById<TextView>(R.id.sceneadsdk_withdraw_today_reward_tv).text.toString())
        assertEquals("¥0.5", money.text.toString())
        // 5000 coins is not enough, so the click shows one toast and sends no request, and the
        // count stays at 1.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(1, backend.received().size)

        EventBus.getDefault().post(userEvent(12000))
        // 12000 coins is enough, so this click sends the withdraw request.
        button.performClick()
        idleUntil { coins.text.toString() == "0" } // the withdraw answer's remaining coins
        assertEquals("0", coins.text.toString())
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Two requests in all, user info and the withdraw; the pause and resume added none.
        assertEquals(2, backend.received().size)

        // With the login cleared, the next click starts LoginActivity.
        AccountDataManager.clearLoginStatus()
        button.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
