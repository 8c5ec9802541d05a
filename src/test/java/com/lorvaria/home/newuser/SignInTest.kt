/*
 * Drives the sign-in calendar and the sign-in reminder screens under Robolectric, starting each
 * one from an explicit intent while a BackendStandIn server answers the screen's requests. Each
 * test builds the activity, then polls the main looper with idleUntil. It stops once the
 * background answers and the ad have reached the views, and only then asserts on the binding. The
 * calendar test checks cell colours against the backend's signed count and the grid's column
 * spans. The guide test listens on the default EventBus for the tab switch. The reminder test runs
 * the generated autowired injector before setup.
 */
package com.lorvaria.home.newuser

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import backend.BackendStandIn
import com.alibaba.android.arouter.exception.HandlerException
import com.lorvaria.home.R
import com.lorvaria.home.newuser.sign.SignInDialog
import com.lorvaria.home.newuser.sign.SignInRemindDialog
import com.lorvaria.home.newuser.sign.`SignInRemindDialog$$ARouter$$Autowired`
import com.lorvaria.home.newuser.sign.SignInRuleDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import unnamed.SwitchTabEvent

/** The sign-in calendar and the sign-in reminder, launched by intent as ARouter (or the app) would. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** Stands for HomeAct, which subscribes on the same bus. */
    class TabSwitches {
        /**
         * Every SwitchTabEvent position in arrival order, so a test can tell one switch to tab 0
         * apart from none or several.
         */
        val positions = mutableListOf<Int>()

        /**
         * EventBus finds this handler by its annotation once an instance is registered; an
         * unregistered instance never receives events.
         */
        @Subscribe
        fun onSwitchTabEvent(event: SwitchTabEvent) {
            positions += event.position
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and tearDown
     * stops it.
     */
    private val backend = BackendStandIn.start()

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Idles the main looper up to 300 times with 10 ms sleeps between, about three seconds at
     * most, and returns early once done holds. It never fails by itself, so a timeout shows up as
     * the caller's next failing assert.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search for a TextView whose text is exactly "Ad", which is the text the shown ad
     * leaves in its container; any other leaf gives false.
     */
    private fun adIn(view: View): Boolean = when (view) {
        is TextView -> view.text == "Ad"
        is ViewGroup -> (0 until view.childCount).any { adIn(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun calendarShowsTheBackendsSignInsAndItsButtonsRunTheirPaths() {
        // signTotalNum 3 with isSign 1 means the first three day cells take the signed colour and
        // today counts as signed in.
        backend.answerData("{\"signTotalNum\":3,\"isSign\":1}")
        val activity = Robolectric.buildActivity(SignInDialog::class.java, Intent(app, SignInDialog::class.java)).setup().get()
        val binding = activity.binding
        // Waits until the sign button is shown, all seven day cells are laid out and the ad loaded
        // with the screen is present.
        idleUntil { binding.signInButton.visibility == View.VISIBLE && binding.recyclerView.childCount == 7 && adIn(binding.adFrameLayout) }
        assertEquals(View.GONE, binding.withDrawButton.visibility)
        // Casting every child assumes the grid holds exactly seven TextView cells in day order.
        val cells = (0 until 7).map { binding.recyclerView.getChildAt(it) as TextView }
        assertEquals((1..7).map { it.toString() }, cells.map { it.text.toString() })
        val signed = ContextCompat.getColor(app, R.color.newuser_day_signed)
        // Only cells 0 to 2 match the signed colour, which agrees with signTotalNum 3.
        assertEquals(listOf(true, true, true, false, false, false, false), cells.map { (it.background as ColorDrawable).color == signed })
        // four columns; the week's last day spans two
        assertEquals(cells[3].top, cells[0].top)
        assertEquals(cells[6].top, cells[4].top)
        // A cell spanning one column would fail this width check, so it proves the last day spans
        // two.
        assertTrue(cells[6].width > cells[4].width * 2)

        binding.ruleTextView.performClick()
        // The rule text opens SignInRuleDialog as a new activity; nextStartedActivity takes that
        // intent off the shadow's queue.
        assertEquals(SignInRuleDialog::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // signed in: the button shows the exit ad (loaded with the screen), whose close ends the screen
        binding.signInButton.performClick()
        // The screen is not finishing right after the click, because it ends from the ad's close
        // callback, which arrives later on the looper.
        assertFalse(activity.isFinishing)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fromTheGuideClosingTellsHomeToSwitchToItsFirstTabAndWithdrawGoesToItsHiddenRoute() {
        val tabs = TabSwitches()
        // Registered before the activity starts so the close event has a subscriber; the finally
        // unregisters it so later tests on the shared default bus see no leftover subscriber.
        EventBus.getDefault().register(tabs)
        try {
            // The true boolean extra marks a launch from the guide, which is what shows the
            // withdraw button and makes closing post the tab switch.
            val activity = Robolectric.buildActivity(SignInDialog::class.java,
                Intent(app, SignInDialog::class.java).putExtra("", true)).setup().get()
            val binding = activity.binding
            idleUntil { binding.withDrawButton.visibility == View.VISIBLE }
            // The withdraw click reaches ARouter navigation, which throws HandlerException here,
            // and the screen stays open.
            assertThrows(HandlerException::class.java) { binding.withDrawButton.performClick() }
            assertFalse(activity.isFinishing)

            binding.closeImageView.performClick()
            // Exactly one switch, to position 0.
            assertEquals(listOf(0), tabs.positions)
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(tabs)
        }
    }

    @Test
    fun reminderShowsItsProgressAndAdAndConfirmFinishesIt() {
        // 40 is the value the injector puts into the screen's field and the progress bar later
        // shows.
        val controller = Robolectric.buildActivity(SignInRemindDialog::class.java,
            Intent(app, SignInRemindDialog::class.java).putExtra("", 40))
        // what ARouter's injector does on a device (the JVM can't find it)
        `SignInRemindDialog$$ARouter$$Autowired`().inject(controller.get())
        // setup runs after the injection, so onCreate already sees the injected value.
        val activity = controller.setup().get()
        assertEquals(40, activity.binding.guideProgress.progress)
        idleUntil { adIn(activity.binding.adFrameLayout) }
        assertTrue(adIn(activity.binding.adFrameLayout))

        activity.binding.confirmButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
