/*
 * Exercises VideoDialogRewardActivity, covering its reward video, the granted claim and the close
 * button, while a BackendStandIn server records every request. Before each test ARouter gets its
 * own route group. After each test the backend stops, the account's user info is cleared and
 * ARouter's Warehouse is emptied by reflection, so routes do not carry over between tests. Tests
 * build the screen through launch and poll the main looper until the ad config and backend
 * answers, which arrive on background threads, have taken effect.
 */
package com.lorvaria.home.videoReward

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.lorvaria.home.R
import com.lorvaria.home.data.account.AccountDataManager
import com.lorvaria.home.data.account.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdEventCallback
import unnamed.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDialogRewardActivityTest {

    private val backend = BackendStandIn.start()

    @Before
    fun addArouterServices() {
        // A device's ARouter finds its own services (the one that runs a screen's $$ARouter$$Autowired
        // injector) by scanning the dex at init; on the JVM its route group is added here.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
    }

    @After
    fun tearDown() {
        backend.stop()
        // The second test sets user info on the process-wide AccountDataManager, which would
        // otherwise leak into later tests.
        AccountDataManager.setUserInfo(null)
        // Warehouse.clear is not public, hence the reflection; without it, route groups added by
        // earlier tests would stay registered.
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
    }

    // Every @Autowired key is a hidden string (""): awardCoin, taskId, sceneId and rewardType all read this extra.
    private fun launch() = Robolectric.buildActivity(VideoDialogRewardActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoDialogRewardActivity::class.java)
            .putExtra(StringDecoder.decode(""), 50))

    /** Ad config and backend answers come from background threads. */
    private fun idleUntil(tries: Int = 500, done: () -> Boolean) {
        // By default 500 tries with 10 ms sleeps, about five seconds; a test passes a smaller
        // count when it expects done never to hold.
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun rewardButtonShowsTheVideoAndTheGrantedClaimClosesThePage() {
        val activity = launch().setup().get()
        assertEquals("50", activity.findViewById<TextView>(R.id.tv_award_coin).text.toString())
        // nothing in the tree sets AccountDataManager's user info: no balance line
        assertEquals("", activity.findViewById<TextView>(R.id.tv_my_coins).text.toString())
        assertNotNull(activity.findViewById<ViewGroup>(R.id.fl_ad_container).findViewById(R.id.adMarqueeView))
        // Back is ignored on this screen, so the activity does not finish.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        idleUntil { activity.adReady }
        // Marks the request count so far; the claim must be the only request after this mark.
        val requests = backend.received().size
        val events = mutableListOf<String>()
        // The listener is added after the video loaded, so events record only the show and close
        // caused by the click below.
        activity.rewardAdWorker.addListener(object : AdEventCallback() {
            override fun onAdShowed() { events += "showed" }
            override fun onAdClosed() { events += "closed" }
        })
        // About half a second of idling with the screen still open proves that a loaded video
        // alone triggers no claim.
        idleUntil(50) { activity.isFinishing } // a loaded video claims nothing
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.ll_get_reward_btn).performClick()
        idleUntil { activity.isFinishing }
        assertEquals(listOf("showed", "closed"), events)
        // The claim is one request whose JSON body carries the award 50 as a string.
        assertEquals("{\"\":\"50\"}", backend.received().drop(requests).single().body)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeButtonClosesAndHiddenNamesStopTheCoinFlightAndTheBalance() {
        val activity = launch().setup().get()
        // pendingMarqueeShow turns true once the marquee ad has loaded and is waiting on the coin
        // animation.
        idleUntil { activity.pendingMarqueeShow } // the marquee ad has loaded and waits for the coin
        // the WindowManager's service name is a hidden string: getSystemService("") is null, addView throws
        assertThrows(NullPointerException::class.java) {
            // Advancing the clock by 100 ms runs the delayed coin flight, which is where the
            // exception comes from.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // After the throw, no rotation animation was ever created, no ad may show, and the ad
        // container still holds its single child.
        assertNull(activity.rotateAnimation)
        assertFalse(activity.canShowAd)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.fl_ad_container).childCount)
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)

        // with a user's info, the balance line stops at the hidden colour: Color.parseColor("")
        AccountDataManager.setUserInfo(UserInfo().apply { coin = 12345 })
        assertThrows(StringIndexOutOfBoundsException::class.java) { launch().setup() }
    }
}
