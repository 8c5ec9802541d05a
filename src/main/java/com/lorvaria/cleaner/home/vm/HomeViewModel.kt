/*
 * Holds the home screen's tab list as LiveData and a weak reference to the screen. attach must
 * come before exitApp and showWithdrawGuide, which do nothing without it. resume or loadTabs fills
 * in the tabs that the screen observes through getTabData. The paused flag, set by the screen,
 * only gates the withdraw guide.
 */
package com.lorvaria.cleaner.home.vm

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvaria.cleaner.home.data.NewTabDataBean
import com.lorvaria.cleaner.home.data.TabData
import com.lorvaria.cleaner.nature.fragment.NatureHomeFragment
import com.lorvaria.home.fragment.MineFrag
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.viewmodel.AbstractViewModel
import java.lang.ref.WeakReference
import unnamed.StringDecoder
import unnamed.WithdrawDialogs

/** The home screen's tabs, the screen it serves, and leaving the app from it. */
class HomeViewModel : AbstractViewModel() {

    private val tabData = MutableLiveData<TabData?>()
    private var activity: WeakReference<Activity>? = null
    private var paused = false
    private var adWorker: AdWorker? = null

    /** Where the screen keeps a value the model hands it. */
    var persistCallback: ((String?) -> Unit)? = null

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun getTabData(): LiveData<TabData?> = tabData

    /** One tab per page, in the order of [tabFragments]; titles and icons are the code's hidden values. */
    fun loadTabs() {
        val fragments = tabFragments()
        // Ids are the page positions, every type is 1 and every url is empty. Two pages give tabs
        // 0 and 1, and getCurrentTab then returns 0.
        val tabs = fragments.indices.map {
            NewTabDataBean(it, 1, StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))
        }
        // This uses setValue, so it must run on the main thread.
        tabData.value = TabData(tabs, fragments)
    }

    /** The tab pages the app holds, one line each. */
    private fun tabFragments(): List<Fragment> = listOf(
        NatureHomeFragment(),
        MineFrag(),
    )

    /** Leaves the app: closes every screen of its task. */
    fun exitApp() {
        // Nothing happens when no screen is attached or the screen has been collected.
        activity?.get()?.finishAffinity()
    }

    /** The position of the tab the home screen opens on (the first), -1 before the tabs are loaded. */
    fun getCurrentTab(): Int = if (tabData.value?.tabArray.isNullOrEmpty()) -1 else 0

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** The screen is back: loads the tabs if they are not there yet. */
    fun resume() {
        // After the first load the value is never null again, so later resumes keep the existing
        // tabs.
        if (tabData.value == null) {
            loadTabs()
        }
    }

    /** Shows the withdraw guide unless the screen is paused. */
    fun showWithdrawGuide() {
        if (!paused) {
            activity?.get()?.let { WithdrawDialogs.show(it) }
        }
    }

    /** The model's own ad; it loads none in this build, so there is none to release. */
    fun getAdWorker(): AdWorker? = adWorker
}
