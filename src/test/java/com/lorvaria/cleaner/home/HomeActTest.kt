/*
 * Checks HomeAct as the launcher reaches it: CleanerADStartActivity forwards its extras and
 * finishes, and HomeAct is built from the intent it started. launchHome pretends the device runs
 * API 24 before setting up, which keeps the start path clear of shortcut creation; the last test
 * sets up without that override to see where the start stops. HomeAct listens on the shared
 * default EventBus, so tearDown unregisters whichever activity the test built. The tests then
 * cover tab selection, ChangeMainTabEvent, BadgeEvent's red point and the back-press behaviour
 * behind CommonSettingConfig.BACK_CONFIRM.
 */
package com.lorvaria.cleaner.home

import android.os.Build
import android.view.View
import com.alibaba.android.arouter.exception.HandlerException
import com.blankj.utilcode.util.AppUtils
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.nature.fragment.NatureHomeFragment
import com.lorvaria.cleaner.utils.CommonSettingConfig
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.BadgeEvent
import unnamed.ChangeMainTabEvent
import unnamed.PrefsStore

@RunWith(RobolectricTestRunner::class)
class HomeActTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can reach the activity the test built, including one whose setup threw.
     */
    private var controller: ActivityController<HomeAct>? = null

    /** The launcher's start: CleanerADStartActivity hands its extras on to HomeAct, which is built from that intent. */
    private fun startFromLauncher(): ActivityController<HomeAct> {
        // The tabId of 1 is a marker, used to check that extras pass unchanged through the start
        // screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("tabId", 1)
        val start = Robolectric.buildActivity(CleanerADStartActivity::class.java, launch).setup().get()
        assertTrue(start.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeAct::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("tabId", -1))
        // The controller is returned without setup, so each caller decides when setup runs and
        // whether it is expected to throw.
        return Robolectric.buildActivity(HomeAct::class.java, next).also { controller = it }
    }

    /**
     * The app as a device below API 25 runs it: there HomeAct adds no app shortcuts, whose labels
     * are hidden strings (see [onApi25AndUpTheStartStopsAtTheHiddenShortcutLabel]).
     */
    private fun launchHome(): HomeAct {
        // The SDK level is overwritten by reflection before setup, because HomeAct checks it
        // during creation.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
        return startFromLauncher().setup().get()
    }

    @After
    fun tearDown() {
        // The isRegistered check matters when setup threw before the activity registered. The
        // default EventBus is shared across tests, so an activity left registered would receive
        // posts from later tests.
        controller?.get()?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }
    }

    @Test
    fun launcherOpensHomeWithItsTabBarOverTheFirstPage() {
        val home = launchHome()
        // The first tab and page are current at start even though the intent carried tabId 1.
        assertEquals(2, home.binding.tabLayout.tabCount)
        assertTrue(home.binding.tabLayout.getTabAt(0)!!.customView!!.isSelected)
        assertEquals(0, home.binding.viewPager.currentItem)
        val page = home.supportFragmentManager.fragments.first() as NatureHomeFragment
        assertTrue(page.isResumed && page.view!!.isShown)
        assertEquals(View.GONE, home.binding.topLayout.loadingView.visibility)
        // the entrance opens a page whose route is a hidden string: ARouter's build("") throws
        assertThrows(HandlerException::class.java) { home.binding.entranceView.performClick() }
    }

    @Test
    fun selectingATabOrPostingChangeMainTabEventSwitchesThePage() {
        val home = launchHome()
        home.binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(1, home.binding.viewPager.currentItem)
        EventBus.getDefault().post(ChangeMainTabEvent(0))
        assertEquals(0, home.binding.viewPager.currentItem)
        // Index 2 is past the last of the two tabs, so the event is ignored and page 0 stays.
        EventBus.getDefault().post(ChangeMainTabEvent(2))
        assertEquals(0, home.binding.viewPager.currentItem)
    }

    @Test
    fun badgeEventShowsTheRedPointUntilItsTabIsSelectedThatDay() {
        val home = launchHome()
        val redPoint = home.binding.redPoint
        assertEquals(View.GONE, redPoint.visibility)
        EventBus.getDefault().post(BadgeEvent())
        assertEquals(View.VISIBLE, redPoint.visibility)
        home.binding.tabLayout.getTabAt(1)!!.select()
        // Selecting tab 0 again clears the point. A badge posted later the same day stays hidden.
        home.binding.tabLayout.getTabAt(0)!!.select()
        assertEquals(View.GONE, redPoint.visibility)
        EventBus.getDefault().post(BadgeEvent())
        assertEquals(View.GONE, redPoint.visibility)
    }

    @Test
    fun withBackConfirmOnTheFirstBackPressWarnsAndASecondWithinTwoSecondsExits() {
        // The flag is stored before launch because HomeAct reads it when the back button is
        // pressed.
        PrefsStore.putBoolean(CommonSettingConfig.BACK_CONFIRM, true)
        val home = launchHome()
        home.onBackPressed()
        // On the first press the toast shows the app's name and the activity keeps running. A
        // second press within the window finishes it.
        assertEquals(AppUtils.getAppName(), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun withBackConfirmOffOneBackPressCloses() {
        val home = launchHome()
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun onApi25AndUpTheStartStopsAtTheHiddenShortcutLabel() {
        // No SDK override here, so creation reaches the shortcut builder. The top two stack frames
        // show that setupAppShortcuts is the caller of ShortcutInfoCompat.Builder.build, which
        // throws.
        val home = startFromLauncher()
        val e = assertThrows(IllegalArgumentException::class.java) { home.setup() }
        val frames = e.stackTrace.map { it.className + "." + it.methodName }
        assertEquals("androidx.core.content.pm.ShortcutInfoCompat\$Builder.build", frames[0])
        assertEquals(HomeAct::class.java.name + ".setupAppShortcuts", frames[1])
    }
}
