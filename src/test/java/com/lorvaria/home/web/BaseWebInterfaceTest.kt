/*
 * Calls BaseWebInterface's bridge methods directly, as a page script would, using a plain WebView
 * inside a Robolectric activity. Each argument is a JSONObject with one value under one key, built
 * by page, and asynchronous results are collected in completed through a CompletionHandler.
 */
package com.lorvaria.home.web

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder
import wendu.dsbridge.CompletionHandler

@RunWith(RobolectricTestRunner::class)
class BaseWebInterfaceTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val bridge = BaseWebInterface(WebView(activity))
    private val completed = mutableListOf<String>()
    private val handler = CompletionHandler { completed += it }

    /** The page's JSON argument: its one value under the (hidden) key. */
    private fun page(value: Any) = JSONObject().put(StringDecoder.decode(""), value)

    /** The ad config answer comes from a background thread; the ad SDK's on the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun setItemThenGetItemRoundTripsAValue() {
        // Before setItem the stored value reads as empty, so the later read proves the write.
        assertEquals("", bridge.getItem(page("v1")))
        assertTrue(bridge.setItem(page("v1")))
        assertEquals("v1", bridge.getItem(page("v1")))
    }

    @Test
    fun getStatusBarHeightCompletesWithANumber() {
        bridge.getStatusBarHeight(page(""), handler)
        // The handler completes once, synchronously, with JSON whose number is the status bar
        // height, and that number must be positive.
        assertTrue(JSONObject(completed.single()).getInt(StringDecoder.decode("")) > 0)
    }

    @Test
    fun showAdShowsTheLoadedRewardVideoAndTheHandlerGetsItsEnd() {
        bridge.loadAdSdk(page(""), handler)
        // Polls the whole budget of 200 tries, about two seconds, so the ad can load; loading
        // alone completes nothing.
        idleUntil { false }
        assertEquals(emptyList<String>(), completed)

        bridge.showAd(page(""))
        idleUntil { completed.isNotEmpty() }
        // Closing the shown video completes the handler once, with true under the same key.
        assertEquals(listOf(page(true).toString()), completed)
    }
}
