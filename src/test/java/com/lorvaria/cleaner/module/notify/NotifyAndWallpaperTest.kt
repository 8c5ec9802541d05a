/*
 * Covers the persistent notification's trampoline and the wallpaper animation screen, both of
 * which forward to CleanerADStartActivity. The notification with id 30 is read back through the
 * shadow NotificationManager. The first test follows its lifecycle: tapping cancels it, and it is
 * posted again only once 30 seconds of main-looper time have passed after the screen is destroyed.
 * The wallpaper test checks that an extra value becomes a vertical bias for the background before
 * the launch screen is started.
 */
package com.lorvaria.cleaner.module.notify

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.module.home.wallpaper.WallpaperAnimActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyAndWallpaperTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A shadow view of the notification manager, used to look up notifications by id after the app
     * has posted them.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun tapOnTheNotificationHidesItAndShowsItAgainAfterTheScreenHasFinished() {
        // the application posted it at start; its tap opens the trampoline
        val tap = shadowOf(notifications.getNotification(30).contentIntent).savedIntent
        assertEquals(NotifyTransplantActivity::class.java.name, tap.component!!.className)

        val screen = Robolectric.buildActivity(NotifyTransplantActivity::class.java, tap).setup()
        // The trampoline finishes itself during setup; the notification only disappears once the
        // screen has been destroyed.
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        assertNull(notifications.getNotification(30))
        // 29 seconds of looper time leave it cancelled, and one more second reposts it, so the
        // delay is exactly 30 s counted from destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertNull(notifications.getNotification(30))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(notifications.getNotification(30))
    }

    @Test
    fun clickWithItsExtraGoesToTheClickHandlerWhichOpensTheApp() {
        val intent = Intent(app, NotifyTransplantActivity::class.java).putExtra("", 2)
        // The int value 2 must reach CleanerADStartActivity unchanged, and the trampoline finishes
        // after starting it.
        val activity = Robolectric.buildActivity(NotifyTransplantActivity::class.java, intent).setup().get()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CleanerADStartActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wallpaperScreenPlacesItsBackgroundThenOpensTheLaunchScreenWithItsExtras() {
        val intent = Intent(app, WallpaperAnimActivity::class.java).putExtra("", 300f)
        val activity = Robolectric.buildActivity(WallpaperAnimActivity::class.java, intent).setup().get()
        // The bias is the pixel value over the app's screen height; on a 2000-px-tall screen, 300
        // gives 0.15.
        val bias = (activity.findViewById<android.view.View>(R.id.view_bg).layoutParams as ConstraintLayout.LayoutParams).verticalBias
        assertEquals(300f / ScreenUtils.getAppScreenHeight(), bias, 0.0001f)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CleanerADStartActivity::class.java.name, next.component!!.className)
        // both extras are put under the hidden key "", so one survives
        assertEquals("", next.getStringExtra(""))
        assertTrue(activity.isFinishing)
    }
}
