/*
 * Drives the app like a launch on a device under Robolectric. launch walks the chain of started
 * activities, and start renders the last live one and lists its texts.
 */
package com.lorvaria.cleaner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The program's start (README): the host's part and no more. It starts the backend stand-in, launches the manifest's
 * MAIN/LAUNCHER intent, follows each activity the app starts as Android would, then saves the
 * resumed screen to target/screen.png and prints its visible texts. Not a test: surefire's
 * default pattern leaves it out. The device it models runs API 24 (the manifest's minSdk is 21):
 * from API 25 on, HomeAct's start adds app shortcuts whose labels are hidden empty strings, and
 * the platform refuses an empty label (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        BackendStandIn.start()
        val screen = launch()
        if (screen == null) {
            println("SCREEN: none resumed")
            return
        }
        println("SCREEN: " + screen.javaClass.name)
        val root = screen.window.decorView
        // Sizes have a floor of 1 because createBitmap rejects a zero width or height, as a view
        // that was never laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        texts(root).forEach { println("TEXT: $it") }
    }

    companion object {
        /** Launches the app from its launcher intent and returns the activity left resumed. */
        fun launch(): Activity? {
            // Set before the first activity is built, so every version check during the launch
            // already reads 24.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val controllers = ArrayList<ActivityController<out Activity>>()
            // Follows the chain: build one activity, run its pending main-looper work, then take
            // the next intent it started, until there is none.
            while (intent != null) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                // setup runs create, start, post-create, resume and visible, as a real launch
                // would.
                controllers.add(Robolectric.buildActivity(cls, intent).setup())
                // Runs main-looper tasks due within one second, so delayed startActivity calls are
                // caught.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                intent = shadowOf(app).nextStartedActivity
            }
            // Picks the newest activity still alive; for example, a splash screen that finished
            // after starting the home screen is passed over.
            return controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }
        }

        fun texts(view: View): List<String> = when {
            // An invisible or gone parent hides all its children, so the whole subtree is cut
            // here.
            view.visibility != View.VISIBLE -> emptyList()
            // getGlobalVisibleRect is false for views clipped entirely off screen, and blank texts
            // are dropped too.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
