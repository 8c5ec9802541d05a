/*
 * Checks AdWorker's load and show chain against the ad SDK as it runs under Robolectric. Each test
 * makes a worker for a SceneAdRequest and AdWorkerParams, then polls the main looper until the
 * callback has recorded events, because the config answer arrives on a background thread. With a
 * banner container the chain settles on a NativeExpressAdLoader and shows the ad inside that
 * container. Without one it settles on a RewardVideoWorker, whose show runs through video end,
 * reward and close. When the service has no ad, the chain ends in a single failure.
 */
package com.xm.ark.adcore.core

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.xm.ark.base.common.ad.SceneAdRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdEventCallback
import unnamed.NativeExpressAdLoader
import unnamed.RewardVideoWorker

@RunWith(RobolectricTestRunner::class)
class AdWorkerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Callback events in order, one name per call, so tests can compare whole sequences.
     */
    private val events = mutableListOf<String>()
    private val callback = object : AdEventCallback() {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(msg: String?) { events += "failed" }
        override fun onAdShowed() { events += "showed" }
        override fun onVideoFinish() { events += "videoFinish" }
        override fun onStimulateSuccess() { events += "reward" }
        override fun onAdClosed() { events += "closed" }
    }

    /** The config answer comes from a background thread; the ad SDK's on the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        // 200 tries with 10 ms sleeps, about two seconds at most.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search for the first TextView reading "Ad" under group, or null when there is
     * none.
     */
    private fun placeholderIn(group: ViewGroup): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text == "Ad") return child
            if (child is ViewGroup) placeholderIn(child)?.let { return it }
        }
        return null
    }

    @Test
    fun expressAdLoadsAndShowsInsideTheBannerContainer() {
        val params = AdWorkerParams().apply { bannerContainer = container }
        val worker = AdWorker(activity, SceneAdRequest(""), params, callback)
        worker.load()
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)
        // currentLoader is the loader the chain settled on, and a container leads to the express
        // loader.
        assertTrue(worker.currentLoader is NativeExpressAdLoader)

        worker.show(activity)
        idleUntil { "showed" in events }
        // The shown ad placed its "Ad" text somewhere inside the container's tree.
        assertNotNull(placeholderIn(container))
        assertEquals(listOf("loaded", "showed"), events)
    }

    @Test
    fun reloadOfALoadedUnshownChainReportsItLoadedAgain() {
        val worker = AdWorker(activity, SceneAdRequest(""), AdWorkerParams().apply { bannerContainer = container }, callback)
        worker.load()
        idleUntil { events.isNotEmpty() }
        val loaded = worker.currentLoader

        worker.reload()
        // Waits for a second event; a reload of a loaded chain that was never shown reports loaded
        // again.
        idleUntil { events.size == 2 }
        assertEquals(listOf("loaded", "loaded"), events)
        // The loader is the same instance, so reload did not start a new chain.
        assertSame(loaded, worker.currentLoader)
    }

    @Test
    fun rewardVideoWithoutContainerRunsToItsRewardAndClose() {
        val worker = AdWorker(activity, SceneAdRequest(""), AdWorkerParams(), callback)
        worker.load()
        idleUntil { events.isNotEmpty() }
        assertTrue(worker.currentLoader is RewardVideoWorker)

        worker.show(activity)
        idleUntil { "closed" in events }
        // The full event order for a reward video that is watched to the end.
        assertEquals(listOf("loaded", "showed", "videoFinish", "reward", "closed"), events)
    }

    @Test
    fun noAdFromTheServiceEndsTheChainInOneFailure() {
        // With a null config the service returns no ad; the finally restores a default built
        // config so later tests load normally.
        TTAdSdk.init(activity, null)
        try {
            AdWorker(activity, SceneAdRequest(""), AdWorkerParams(), callback).load()
            idleUntil { events.isNotEmpty() }
            assertEquals(listOf("failed"), events)
        } finally {
            TTAdSdk.init(activity, TTAdConfig.Builder().build())
        }
    }
}
