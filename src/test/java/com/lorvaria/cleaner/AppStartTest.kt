/*
 * A Robolectric test that the application starts and publishes its config, and that the launcher
 * intent ends on the home screen.
 */
package com.lorvaria.cleaner

import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.home.HomeAct
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppConfigHolder

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherIntentStartsTheHomeScreenThroughTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        // The test runtime must create the app's own Application class, registered as its
        // singleton.
        assertSame(app, CleanerApplication.getInstance())
        // the config the application built is the one its readers get back
        assertEquals(CleanerADStartActivity::class.java, AppConfigHolder.getInstance().config.launchActivityClass)
        val screen = StartApp.launch()
        assertTrue(screen is HomeAct)
        // The default EventBus outlives the test, so dropping the screen's registration keeps it
        // from receiving later tests' events.
        EventBus.getDefault().unregister(screen)
    }
}
