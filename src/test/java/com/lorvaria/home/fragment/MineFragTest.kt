/*
 * Checks the Mine tab, MineFrag, as shown on HomeAct's second page, against a local backend
 * started before launch so the launch's own requests reach it. The shown values arrive on
 * background threads and the ad views on the main looper, so idleUntil pumps the looper and polls
 * for up to about five seconds. The tests cover the backend figures, observers on MineViewModel
 * following the fragment's view, serialising the stored user info, the flow ad, the entry screens,
 * the permission guide before feedback, and the charge-notify toggle. tearDown unregisters the
 * activity from EventBus and stops the backend, so nothing leaks into the next test.
 */
package com.lorvaria.home.fragment

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.alibaba.android.arouter.exception.HandlerException
import com.lorvaria.cleaner.StartApp
import com.lorvaria.cleaner.home.HomeAct
import com.lorvaria.cleaner.R
import com.lorvaria.home.activity.AboutusActivity
import com.lorvaria.home.activity.SettingActivity
import com.lorvaria.home.activity.WebPageActivity
import com.lorvaria.home.data.account.AccountDataManager
import com.lorvaria.home.viewmodel.MineViewModel
import com.xm.ark.support.functions.feedback.UserFeedBackActivity
import com.xmiles.tool.utils.permission.PermissionGuideActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PrefsStore

@RunWith(RobolectricTestRunner::class)
class MineFragTest {

    /**
     * Started before the activity field so requests made during launch are answered.
     */
    private val backend = BackendStandIn.start()
    /** The Mine tab as the app shows it: HomeAct's second page, selected. */
    private val activity = (StartApp.launch() as HomeAct).also {
        // Selecting tab 1 and idling creates and resumes MineFrag, so the field below can find it.
        it.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MineFrag>().single()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(activity)
        backend.stop()
    }

    /**
     * requireView throws if the fragment's view is gone, for example while it is detached.
     */
    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /** The backend answers on a background thread, the ad SDK stand-in on the main looper. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * A depth-first search for any TextView reading "Ad" in the container's subtree.
     */
    private fun hasAdBox(group: ViewGroup): Boolean = (0 until group.childCount).any {
        val child = group.getChildAt(it)
        child is TextView && child.text == "Ad" || child is ViewGroup && hasAdBox(child)
    }

    @Test
    fun showsTheCoinsAndAmountTheBackendAnswers() {
        // the stand-in answers data {}: a UserInfo with 0 coins, worth 0.00
        assertTrue(idleUntil { view<TextView>(R.id.mine_tv_cash_bean_num).text.isNotEmpty() &&
                view<TextView>(R.id.mine_tv_amount).text.isNotEmpty() })
        // An empty data object gives 0 coins, shown as "0", and an amount of "0.00".
        assertEquals("0", view<TextView>(R.id.mine_tv_cash_bean_num).text.toString())
        assertEquals("0.00", view<TextView>(R.id.mine_tv_amount).text.toString())
        // Launch and resume together must send at least four requests.
        assertTrue(backend.received().size >= 4)
    }

    @Test
    fun theTabsViewTakesItsObserversAlongWhenItGoes() {
        // The provider returns the fragment-scoped instance the fragment already uses, so its gold
        // LiveData is the one being observed.
        val model = ViewModelProvider(fragment).get(MineViewModel::class.java)
        val pages = activity.supportFragmentManager
        // Detaching destroys the view, and observers bound to the view's lifecycle go with it;
        // attaching recreates the view and observes again.
        pages.beginTransaction().detach(fragment).commitNow()
        assertFalse(model.gold.hasObservers())
        pages.beginTransaction().attach(fragment).commitNow()
        assertTrue(model.gold.hasObservers())
    }

    @Test
    fun theUserInfoWithItsEntrancesCanBeSerialized() {
        // Sets the data object the backend returns from now on, here with one entrance in
        // myViewConfigList.
        backend.answerData("""{"myViewConfigList":[{"title":"t","index":1}]}""")
        // back on the tab, its resume asks the backend again
        activity.binding.tabLayout.getTabAt(0)!!.select()
        activity.binding.tabLayout.getTabAt(1)!!.select()
        assertTrue(idleUntil { AccountDataManager.getUserInfo()?.myViewConfigList != null })
        // writeObject throws NotSerializableException if any object reachable from the user info,
        // including the entrance items, is not serializable.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(AccountDataManager.getUserInfo())
    }

    @Test
    fun flowAdPlaceholderShowsInItsContainer() {
        val container = view<ViewGroup>(R.id.mine_layout_flow_ad)
        assertTrue(idleUntil { hasAdBox(container) })
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun entriesOpenTheirScreens() {
        view<View>(R.id.mine_layout_about_us).performClick()
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutusActivity::class.java.name, about.component!!.className)
        val aboutScreen = Robolectric.buildActivity(AboutusActivity::class.java, about).setup().get()
        assertEquals("1.0", aboutScreen.findViewById<TextView>(R.id.tv_about_version).text.toString())

        view<View>(R.id.mine_iv_setting).performClick()
        val setting = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, setting.component!!.className)
        // The settings screen is only set up, which checks that it opens without throwing.
        Robolectric.buildActivity(SettingActivity::class.java, setting).setup()

        view<View>(R.id.mine_layout_question).performClick()
        // The FAQ entry starts its screen through the application, so the application's shadow
        // records it rather than the activity's.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, web.component!!.className)
        val webScreen = Robolectric.buildActivity(WebPageActivity::class.java, web).setup().get()
        assertEquals("FAQ", webScreen.findViewById<TextView>(R.id.tv_web_title).text.toString())

        // the withdraw route is a hidden string: ARouter's build("") throws
        assertThrows(HandlerException::class.java) { view<View>(R.id.mine_layout_withdraw).performClick() }
    }

    @Test
    fun feedbackWithoutThePermissionGoesThroughTheGuide() {
        // The permission has not been granted, so feedback goes to the guide first.
        view<View>(R.id.mine_layout_feedback).performClick()
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)
        val guideScreen = Robolectric.buildActivity(PermissionGuideActivity::class.java, guide).setup().get()
        // the permission's name is a hidden string (decode("") gives "")
        val asked = shadowOf(guideScreen).lastRequestedPermission
        assertArrayEquals(arrayOf(""), asked.requestedPermissions)
        // A denied result is fed back by hand. The guide then finishes, and the activity still
        // goes on to start UserFeedBackActivity.
        guideScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(guideScreen.isFinishing)
        val feedback = shadowOf(activity).nextStartedActivity
        assertEquals(UserFeedBackActivity::class.java.name, feedback.component!!.className)
    }

    @Test
    fun chargeNotifyToggleFlipsItsFlagAndIcon() {
        val toggle = view<ImageView>(R.id.iv_close_charge_notify)
        // Two passes flip the flag both ways from whatever value it starts with. A flag that was
        // true ends up showing the open icon, and a false one the close icon.
        for (i in 0 until 2) {
            val before = PrefsStore.getBoolean("", false)
            toggle.performClick()
            assertEquals(!before, PrefsStore.getBoolean("", false))
            val icon = if (before) R.drawable.icon_location_open else R.drawable.icon_location_close
            assertEquals(icon, shadowOf(toggle.drawable).createdFromResId)
        }
    }
}
