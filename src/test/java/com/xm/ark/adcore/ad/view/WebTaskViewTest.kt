/*
 * Drives WebTaskView's progress and reward flow, with Robolectric's main looper as the clock. A
 * test marks the reward ready and feeds progress in milliseconds. Once enough progress has built
 * up with the reward ready, the view requests one award from the BackendStandIn server and shows
 * the answer's coin name. Later progress requests nothing more.
 */
package com.xm.ark.adcore.ad.view

import android.app.Activity
import android.os.Looper
import android.view.View
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebTaskViewTest {

    private val backend = BackendStandIn.start()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = WebTaskView(activity).also { activity.setContentView(it) }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper for a while of animation time. */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits for the backend's answer, which comes from a background thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            // Uses idleFor rather than idle, so animations and delayed runnables advance by 10 ms
            // of clock on each try.
            idleFor(10)
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun twentySecondsWithTheRewardReadyRequestOneAwardAndShowIt() {
        backend.answerData("{\"awardCoin\":30,\"coinName\":\"gold\"}")
        // Three seconds of looper time pass before any progress is added.
        idleFor(3000)
        view.markRewardReady()
        view.addProgress(10_000)
        idleFor(1000)
        // No request yet, because the progress so far falls short of what triggers the award.
        assertEquals(0, backend.received().size)

        view.addProgress(5_000)
        idleUntil { view.rewardGroup.visibility == View.VISIBLE }
        assertEquals(1, backend.received().size)
        assertEquals(View.VISIBLE, view.redEnvelopeBigParent.visibility)
        assertEquals("gold", view.rewardItemText.text.toString())
        // A single toast accompanies the award.
        assertEquals(1, ShadowToast.shownToastCount())

        view.addProgress(5_000)
        idleFor(1000)
        // Still one request, so progress after the award asks for no second one.
        assertEquals(1, backend.received().size)
    }

    @Test
    fun rewardReadyAfterTheBarIsFullRequestsThenAndRetriesWhenNoAnswerCame() {
        // Stopping the backend leaves the award request without an answer.
        backend.stop()
        idleFor(3000)
        // The progress is added before the reward is ready, so the request waits for
        // markRewardReady.
        view.addProgress(20_000)
        idleFor(1000)
        view.markRewardReady()
        // waitingNetwork turns true once the request has gone unanswered.
        idleUntil { view.waitingNetwork }

        val next = BackendStandIn.start()
        try {
            // Further progress retries the request, which now reaches the new server exactly once.
            view.addProgress(1_000)
            idleUntil { next.received().isNotEmpty() }
            assertEquals(1, next.received().size)
        } finally {
            next.stop()
        }
    }
}
