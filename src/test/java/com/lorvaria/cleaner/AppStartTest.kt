package com.lorvaria.cleaner

import android.content.Intent
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppConfigHolder

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherIntentStartsThroughTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, CleanerApplication.getInstance())
        assertEquals(
            CleanerADStartActivity::class.java,
            AppConfigHolder.getInstance().config.launchActivityClass
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(CleanerADStartActivity::class.java.name, launch.component!!.className)
    }
}
