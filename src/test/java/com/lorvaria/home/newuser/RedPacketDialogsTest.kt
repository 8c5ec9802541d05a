/*
 * Tests RedPacketDialog and NewRedPacketDialog against a backend whose every answer carries
 * rewardCoid 8.888. RedPacketDialog gets its extras through its ARouter injector, called by hand
 * before setup, then counts down from 7 before showing its result and bottom ad.
 * NewRedPacketDialog reports its claim through EventObserver. The test checks that the claim fires
 * once when the result shows, and that the close happens only once, whether from the button or the
 * countdown. A close that throws inside a main-thread coroutine never reaches idleFor, so
 * uncaughtIn captures it from the thread's uncaught-exception handler.
 */
package com.lorvaria.home.newuser

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.alibaba.android.arouter.exception.HandlerException
import com.lorvaria.home.newuser.redpacket.NewRedPacketDialog
import com.lorvaria.home.newuser.redpacket.RedPacketDialog
import com.lorvaria.home.newuser.redpacket.`RedPacketDialog$$ARouter$$Autowired`
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EventObserver

/** The new-user red packet dialogs, launched by intent as ARouter would; their claim routes are hidden, so ARouter's build("") throws. */
@RunWith(RobolectricTestRunner::class)
class RedPacketDialogsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every answer for the whole test carries rewardCoid 8.888, which both dialogs show as 8.89.
     */
    private val backend = BackendStandIn.start().apply { answerData("{\"rewardCoid\":8.888}") }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** What a coroutine on the main thread threw while [block] ran: it goes to the thread's handler, as on a device. */
    private fun uncaughtIn(block: () -> Unit): Throwable? {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        var thrown: Throwable? = null
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown = e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        return thrown
    }

    /**
     * True if any TextView in the subtree reads "Ad".
     */
    private fun adIn(view: View): Boolean = when (view) {
        is TextView -> view.text == "Ad"
        is ViewGroup -> (0 until view.childCount).any { adIn(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun redPacketCountsDownThenShowsItsRewardTextAndFlowAdAndItsOpenButtonGoesOnWithTheAmount() {
        // its three extras share the hidden key "": ARouter's injector (which the JVM can't find) gives each the same value
        val controller = Robolectric.buildActivity(RedPacketDialog::class.java,
            Intent(app, RedPacketDialog::class.java).putExtra("", "8.88"))
        // Injection runs on the created but not yet set-up activity, so its fields are filled
        // before onCreate reads them.
        `RedPacketDialog$$ARouter$$Autowired`().inject(controller.get())
        val activity = controller.setup().get()
        val binding = activity.binding
        // The countdown shows 7 right after setup.
        assertEquals("7", binding.countText.text.toString())
        idleUntil { adIn(binding.adView) }
        assertEquals(View.VISIBLE, binding.adView.visibility)

        // the countdown's end reveals the reward: the backend's amount makes it available, so the result shows
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7))
        idleUntil { binding.resultContainer.visibility == View.VISIBLE && adIn(binding.bottomAdView) }
        assertEquals("0", binding.countText.text.toString())
        assertEquals(View.GONE, binding.progressView.visibility)
        assertEquals(View.GONE, binding.rewardContainer.visibility)
        // The shown reward texts come from the 8.88 extra.
        assertEquals("8.88", binding.rewardText.text)
        assertEquals("8.88", binding.subTitleText.text.toString())
        // The activity's result code is set to 1 once the result shows.
        assertEquals(1, shadowOf(activity).resultCode)
        // rewardAmount comes from the backend's 8.888 at two decimals, 8.89.
        assertEquals("8.89", activity.rewardAmount)

        assertThrows(HandlerException::class.java) { binding.openButton.performClick() }
    }

    @Test
    fun newRedPacketShowsItsResultWithTheCoinsAndClosesOnceByItsClaimButtonOrItsCountdown() {
        var claimed = 0
        // Resets the counter and registers the observer before setup, so a claim sent during
        // creation is counted.
        fun launch(): NewRedPacketDialog {
            claimed = 0
            val controller = Robolectric.buildActivity(NewRedPacketDialog::class.java, Intent(app, NewRedPacketDialog::class.java))
            EventObserver.observe("", controller.get()) { claimed++ }
            val activity = controller.setup().get()
            idleUntil { claimed == 1 && adIn(activity.binding.adContainer) }
            return activity
        }

        // the backend's reward shows the result, whose showing claims the packet
        val clicked = launch().binding
        assertEquals(1, claimed)
        assertEquals(View.VISIBLE, clicked.resultLayout.visibility)
        assertEquals(View.GONE, clicked.countdownText.visibility)
        assertEquals("8.89", clicked.rewardTicker.text)
        // Only the first click goes on and throws; the second returns quietly, which shows the
        // close happens once.
        assertThrows(HandlerException::class.java) { clicked.claimButton.performClick() }
        clicked.claimButton.performClick()

        // left alone, the countdown runs out under the result and closes it the same way; then the button does nothing
        val waited = launch().binding
        // Five seconds end the countdown. Its close throws inside a coroutine, so the exception
        // reaches the uncaught handler instead of coming out of idleFor.
        assertTrue(uncaughtIn { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)) } is HandlerException)
        assertEquals("0", waited.countdownText.text.toString())
        assertEquals(View.VISIBLE, waited.resultLayout.visibility)
        // After the countdown has closed the dialog, the button does nothing and does not throw.
        waited.claimButton.performClick()
    }
}
