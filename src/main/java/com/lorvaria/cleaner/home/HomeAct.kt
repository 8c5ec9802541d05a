/*
 * Drives the home screen: a ViewPager of fragments with a TabLayout whose tabs come from
 * HomeViewModel's tab LiveData. initViewModel subscribes to that data and starts loading. initData
 * builds the adapter, the tab listeners and the intent handling. When data arrives,
 * onTabDataLoaded fills fragments, titles and custom tab views, then runs the selection passes: by
 * tab bean id (tabId), by intent extras, and by title. Tab requests that arrive before the data
 * are kept in tabId and retried later. EventBus subscriptions, launcher shortcuts, double-press
 * exit and a lazily created AdWorker round out the screen.
 */
package com.lorvaria.cleaner.home

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.defianttech.diskdiggerpro.R
import com.lorvaria.base.base.fragment.BaseFragment
import com.lorvaria.cleaner.adapter.HomeFragmentAdapter
import com.lorvaria.cleaner.app.databinding.ActivityHomeBinding
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.home.data.NewTabDataBean
import com.lorvaria.cleaner.home.data.TabData
import com.lorvaria.cleaner.home.utils.HomeNoActionInsertPageUtil
import com.lorvaria.cleaner.home.vm.HomeViewModel
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.TableSecurityUtil
import com.lorvaria.cleaner.utils.sensor.SensorTabStayManager
import com.lorvaria.home.activity.HomeFeedAdGuideActivity
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xmiles.tool.base.activity.AbstractActivity

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import unnamed.AdEventCallback
import unnamed.AdRefreshEvent
import unnamed.AppAdapterHelper
import unnamed.AppContext
import unnamed.AppPrefs
import unnamed.AppState
import unnamed.BadgeEvent
import unnamed.ChangeMainTabEvent
import unnamed.Config
import unnamed.DeepLinkRouter
import unnamed.EventLogger
import unnamed.EventObserver
import unnamed.FeatureFlags
import unnamed.ForegroundState
import unnamed.HomeKeyEvent
import unnamed.IconLoader
import unnamed.DateUtil
import unnamed.IntentKeys
import unnamed.NetworkHelper
import unnamed.PrefsStore
import unnamed.PermissionChecker
import unnamed.PrivacyDialog
import unnamed.SdkInitializer
import unnamed.StartupTask
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.SwitchTabEvent
import unnamed.TabStyler
import unnamed.ThreadHelper
import unnamed.UserSession
import unnamed.ViewCallback
import unnamed.ViewState
import unnamed.WithdrawDialogs
import unnamed.WithdrawSuccessEvent

@Route(path = "/homepage/HomeActivity")
class HomeAct : AbstractActivity<ActivityHomeBinding>() {

    /**
     * Replaced by each tab data delivery; getFragment indexes it by page position, so it must line
     * up with the tab bean list.
     */
    private var fragments: List<Fragment> = ArrayList()
    /**
     * Appended to on every tab data delivery; onTabSelected reads the title at the selected tab's
     * position.
     */
    private var tabTitles: ArrayList<String> = ArrayList()
    private var tabs: List<NewTabDataBean> = mutableListOf()
    private var adapter: HomeFragmentAdapter? = null
    /**
     * Time of the last back press that showed the exit hint; onNewIntent resets it to 0 so the
     * next press shows the hint again.
     */
    private var lastBackPressTime: Long = 0
    private val backPressIntervalMs: Long = 2000

    /**
     * Holds a tab bean id, not a page position; -1 means no pending request. selectTabByIntent
     * resets it to -1 once a tab with that id is found.
     */
    @JvmField
    @Autowired(name = "tabId")
    var tabId: Int = -1

    @JvmField
    @Autowired(name = "tabName")
    var tabName: String? = null

    @JvmField
    @Autowired(name = "source")
    var source: String? = null

    @JvmField
    @Autowired(name = "fromStartPage")
    var fromStartPage: Boolean = false

    @JvmField
    @Autowired(name = "withdraw")
    var withdraw: Boolean = false

    @JvmField
    @Autowired(name = "fromPage")
    var fromPage: String? = null

    @JvmField
    @Autowired(name = "fromHomeAction")
    var fromHomeAction: String? = null

    /**
     * Passed to the first visible fragment as fromTag when tab data arrives.
     */
    @JvmField
    @Autowired(name = "from")
    var from: String = ""

    /**
     * A page position, applied directly to the ViewPager by readIntentExtras when it is not -1.
     */
    @JvmField
    @Autowired(name = "tabIndex")
    var tabIndex = -1

    /**
     * When non-empty after readIntentExtras, it is handed to DeepLinkRouter 200 ms later.
     */
    @JvmField
    @Autowired
    var deepLink: String = ""
    /**
     * Not reassigned in this class, so it stays 0: page 0 gets the selected icon and is the
     * fragment made visible on data arrival.
     */
    private var currentTabIndex: Int = 0
    /**
     * The page last handled by onPageSelected; the fragment at this index receives onInvisible
     * when another page is selected.
     */
    private var currentPosition = 0
    /**
     * Lets observeViewModel request tabs only once; onNewIntent sets it back to false.
     */
    private var observerRegistered = false
    /**
     * Debounce for selectInitialTab: set when the feed guide is opened and cleared 2000 ms later.
     */
    private var jumpScheduled = false
    private var adWorker: AdWorker? = null
    /**
     * Makes selectPendingTab act at most once per activity instance, even though it is called from
     * initData and every data delivery.
     */
    private var tabSelectionApplied = false

    private var viewModel: HomeViewModel? = null
    override fun createViewBinding(inflater: LayoutInflater): ActivityHomeBinding =
            ActivityHomeBinding.inflate(inflater)

    override fun initViewModel() {
        // A null model leaves viewModel null, and every later viewModel?. call then does nothing.
        val model = getViewModel(this, HomeViewModel::class.java)
        viewModel = model
        model?.attach(this)
        observeViewModel()
    }

    override fun initData() {
        NetworkHelper.init()
        TableSecurityUtil.initialize()
        // Any state change from the animation view clears its background.
        binding.topLayout.animationView.callback = object : ViewCallback {
            override fun onChanged(state: ViewState?) {
                binding.topLayout.animationView.background = null
            }

        }
        binding.topLayout.animationView.refresh()
        SdkInitializer.init(this, null)

        StatusBarUtils.setTranslucentStatusBar(this, AppPrefs.isLaunchFlagSet(applicationContext))
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this)
        // The adapter must be on the ViewPager before setupTabLayout, because setupWithViewPager
        // builds its tabs from the pager's adapter.
        setupViewPager()
        setupTabLayout()
        // May set the current page from tabIndex and route a deep link before any tab data exists.
        readIntentExtras()
        handleShortcutIntent(intent)
        showPrivacyDialogIfNeeded()

        // Asks other EventBus subscribers to refresh ads when the feature flag is on.
        if (FeatureFlags.getInstance().isEnabled) {
            EventBus.getDefault().post(AdRefreshEvent())
        }

        PrefsStore.putBoolean(StringDecoder.decode(""), true)

        // Debug builds show a diagnostic toast
        if (Config.isDebugBuild()) {
            val message = String.format(StringDecoder.decode(""), AppPrefs.isFlagEnabled(this))

            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        lifecycle.addObserver(HomeNoActionInsertPageUtil)
        HomeNoActionInsertPageUtil.attach(this)

        // The channel flag is stored lowercased using the default locale.
        val channel = AppAdapterHelper.getChannelFlag(StringDecoder.decode(""))
        AppContext.setChannel(channel.lowercase(Locale.getDefault()))
        AppContext.init(this)

        setupAppShortcuts()

        // Sends the event only when the intent carries this boolean extra as true.
        if (intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false)) {
            EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
        }

        StartupTask().run()

        binding.entranceView.setOnClickListener { view ->
            openCleanPage(view)
        }

        // Returns early until tab data is present; onTabDataLoaded calls it again once the data
        // arrives.
        selectPendingTab()
    }


    @SensorsDataInstrumented
    fun openCleanPage(view: View) {
        // Navigates to a route with the int extra 5, then reports the click to Sensors analytics.
        ARouter.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 5).navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun routeToDeepLink() {
        DeepLinkRouter.route(deepLink, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1001, one event is logged on every return, and a second only when
        // PermissionChecker reports the permission granted.
        if (requestCode == 1001) {
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            if (PermissionChecker.isGranted(this)) {
                EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }

    override fun onBackPressed() {
        // When blocked or in safe mode, back finishes this activity at once, with no confirmation.
        if (!AppState.isBlocked() && !AppState.isSafeMode()) {
            if (CommonSettingConfig.getInstance().isBackConfirmEnabled()) {
                // Double-press exit: presses at t=0 and t=1500 ms show the hint, then call
                // exitApp. Presses at t=0 and t=2500 ms show the hint twice, because the gap
                // exceeds 2000 ms.
                if (System.currentTimeMillis() - lastBackPressTime > backPressIntervalMs) {
                    val message = SpanUtils.with(null).append(StringDecoder.decode(""))
                            .append(AppUtils.getAppName()).create().toString()
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    viewModel?.exitApp()
                }
            } else {
                // With confirmation disabled, the default back handling runs.
                super.onBackPressed()
            }
        } else {
            finish()
        }
    }

    private fun setupAppShortcuts() {

        // Shortcuts are not registered while blocked or in safe mode.
        if (AppState.isBlocked() || AppState.isSafeMode()) {
            return
        }
        // Dynamic launcher shortcuts exist only from API 25 (N_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // ids, tags, types and icons are parallel arrays indexed by the same i; each id
            // doubles as the shortcut's short label.
            val ids = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val tags = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val types = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val icons = intArrayOf(R.drawable.ic_shutcut_powsaver, R.drawable.ic_shutcut_clear, R.drawable.ic_shutcut_boot)
            val shortcuts = ArrayList<ShortcutInfoCompat>()
            for (i in ids.indices) {
                // Each shortcut opens CleanerADStartActivity in a new task, with its type and tag
                // as extras.
                val intent = Intent(StringDecoder.decode(""), null, this, CleanerADStartActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                intent.putExtra(StringDecoder.decode(""), types[i])
                intent.putExtra(StringDecoder.decode(""), tags[i])
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val shortcutInfo = ShortcutInfoCompat.Builder(this, ids[i])
                        .setShortLabel(ids[i])
                        .setIcon(IconCompat.createWithResource(this, icons[i]))
                        .setIntent(intent)
                        .build()
                shortcuts.add(shortcutInfo)
            }


            ShortcutManagerCompat.addDynamicShortcuts(this, shortcuts)
        }
    }

    private fun observeViewModel() {
        // Every tab data emission, including later reloads, goes to onTabDataLoaded.
        viewModel?.getTabData()?.let { liveData ->
            liveData.observe(this, Observer { data ->
                onTabDataLoaded(data)
            })
        }
        // Starts the tab load only when no load has been requested yet, or after onNewIntent
        // clears the flag.
        if (!observerRegistered) {
            viewModel?.loadTabs()
            observerRegistered = true
        }

        // Two keyed boolean channels: the first can show the prompt view, the second jumps to the
        // tab with bean id 127.
        EventObserver.observe(StringDecoder.decode(""), this, Boolean::class.java, object : EventObserver.Callback<Boolean> {
            override fun onEvent(data: Boolean?) {
                onFlagChanged(data)
            }
        })
        EventObserver.observe(StringDecoder.decode(""), this, Boolean::class.java, object : EventObserver.Callback<Boolean> {
            override fun onEvent(data: Boolean?) {
                onWithdrawFlagChanged(data)

            }
        })
    }

    private fun onWithdrawFlagChanged(data: Boolean?) {
        // The !! throws when the event carries null; false does nothing.
        if (data!!) {
            // 127 is passed as a tab bean id, not a page position.
            setTabIndex(127)
        }
    }


    private fun onTabDataLoaded(data: TabData?) {
        // Both !! throw if the data or its tab array is null.
        val list = data!!.tabArray
        fragments = data.fragments
        tabs = list!!
        for (i in list.indices) {
            tabTitles.add(tabs!![i].title)
        }
        adapter?.setFragments(fragments)

        // Keeps every page alive: 5 fragments give a limit of 4. With 0 or 1 fragment the value
        // drops below 1, which ViewPager replaces with its default of 1.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        // Custom tab views are built before the selection passes below, so those passes act on
        // finished tabs.
        setupTabs(list)

        if (fragments.size > 0) {
            // The first fragment (currentTabIndex 0) is told it is visible, because onPageSelected
            // does not fire for the initial page.
            val fragment = getFragment(currentTabIndex)

            if (fragment is LazyAndroidXFragment) {
                fragment.fromTag = from
                fragment.onVisible()
            }

            if (fragment is BaseFragment<*>) {
                fragment.onShown()
            }
        }
        // Three passes in turn: bean id from tabId, target and tab extras, then a one-time title
        // match.
        selectTabByIntent()
        handleIntentTab(intent)
        selectPendingTab()
    }

    fun onTabChanged(tabId: Int) {
    }

    private fun onFlagChanged(enabled: Boolean?) {
        if (enabled == true) {
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            binding.promptView.show()
        }
    }


    private fun getFragment(index: Int): Fragment? {
        // Throws IndexOutOfBoundsException for an index outside fragments; the nullable return
        // never yields null here.
        return fragments[index]
    }

    private fun clearJumpScheduled() {
        jumpScheduled = false
    }

    private fun selectPendingTab() {
        // All five guards must pass: adapter, view model, loaded data, not blocked, and not yet
        // applied.
        if (adapter == null) {
            return
        }
        if (viewModel == null) {
            return
        }
        if (viewModel?.getTabData()?.value == null) {
            return
        }
        if (AppState.isBlocked()) {
            return
        }
        if (tabSelectionApplied) {
            return
        }
        tabSelectionApplied = true
        // Selects the first tab whose title contains the decoded text. A null title makes the !!
        // throw.
        val size = viewModel?.getTabData()?.value?.tabArray?.size!!
        for (i in 0 until size) {
            if (viewModel?.getTabData()?.value?.tabArray?.get(i)?.title?.contains(StringDecoder.decode(""))!!) {
                binding.viewPager.currentItem = i
                break
            }
        }
    }


    private fun handleShortcutIntent(newIntent: Intent?) {
        // Only a non-empty SHORTCUT_KEY equal to SHORTCUT_ACTION acts, moving to page 0.
        if (newIntent == null) return
        val shortcutKey = newIntent.getStringExtra(IntentKeys.SHORTCUT_KEY)
        if (TextUtils.isEmpty(shortcutKey)) return
        if (shortcutKey == IntentKeys.SHORTCUT_ACTION) {
            binding.viewPager.currentItem = 0
            // Overwriting the extra with an empty string stops the same intent from switching
            // pages again when it is handled later.
            newIntent.putExtra(IntentKeys.SHORTCUT_KEY, "")
            EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
        }
    }

    private fun handleIntentTab(intent: Intent) {
        val target = intent.getStringExtra(StringDecoder.decode(""))
        val tab = intent.getStringExtra(StringDecoder.decode(""))
        // Acts only on a matching target extra and when the adapter has at least 4 pages. The tab
        // extra then selects page 2 or page 0; any other tab value does nothing.
        if (!TextUtils.isEmpty(target) && target == StringDecoder.decode("")) {
            if (adapter != null) {
                val count = adapter?.count!!
                // Before tab data arrives the adapter has no pages, so the call from
                // readIntentExtras does nothing and the call in onTabDataLoaded applies it.
                if (count >= 4) {
                    if (tab == StringDecoder.decode("")) {
                        binding.viewPager.currentItem = 2
                        EventLogger.sendEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        )
                    } else if (tab == StringDecoder.decode("")) {
                        binding.viewPager.currentItem = 0
                        EventLogger.sendEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        )
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeKeyEvent(homeKeyEvent: HomeKeyEvent?) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    private fun setupViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
        // other pages stop at STARTED.
        adapter = HomeFragmentAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


            override fun onPageSelected(position: Int) {
                // Selections that arrive after destruction are ignored.
                if (!isDestroyed) {
                    // The labeled run lets return@tabSwitch skip the rest of the per-tab handling
                    // while still running the url check after the block.
                    run tabSwitch@{
                        // Reselecting the current page skips visibility changes and per-tab
                        // handling.
                        if (currentPosition != position) {
                            val before = getFragment(currentPosition)
                            before?.let {
                                if (it is LazyAndroidXFragment) {
                                    it.onInvisible()
                                }
                            }
                            currentPosition = position
                            val current = getFragment(currentPosition)
                            current?.let {
                                if (it is LazyAndroidXFragment) {
                                    it.onVisible()
                                }
                            }
                            // The !! throws if tab data is missing when a page is selected.
                            val bean = viewModel?.getTabData()?.value?.tabArray?.get(position)!!
                            // For bean id 3, source is reported (or a decoded default when empty)
                            // and then cleared, so it is reported only on the first visit.
                            if (bean.id == 3) {
                                EventLogger.reportTwoValues(
                                        StringDecoder.decode(""),
                                        if (TextUtils.isEmpty(source)) StringDecoder.decode("") else source)
                                if (source != null) {
                                    source = null
                                }
                            }
                            onTabChanged(bean.id)
                            // Type 1 with id 0 only logs; every other bean goes through the url
                            // and ad checks.
                            if (bean.type == 1 && bean.id == 0) {
                                EventLogger.sendEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                )
                            } else {
                                if (!TextUtils.isEmpty(bean.url)) {
                                    val jumpStr = bean.url
                                    // A url containing the marker logs, writes a preference and
                                    // skips the ad check.
                                    if (jumpStr.contains(StringDecoder.decode(""))) {
                                        EventLogger.sendEvent(
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode("")
                                        )
                                        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                                        PrefsStore.putString(StringDecoder.decode(""), StringDecoder.decode(""))
                                        return@tabSwitch
                                    }
                                }
                                if (bean.type == 1) {
                                    when (bean.id) {
                                        // Type 1 beans with id 89 or 127 request an interstitial
                                        // through loadAd.
                                        89, 127 -> {
                                            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                                            loadAd()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every selection, including a reselect of the current page.
                    val selected = viewModel?.getTabData()?.value?.tabArray?.get(position)!!
                    val url = selected.url
                    if (url != null && url.isNotEmpty()) {
                        if (selected.url.contains(StringDecoder.decode(""))) {
                            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setupTabLayout() {
        // Builds the tabs from the ViewPager's adapter before the custom views replace their
        // content in setupTabs.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // The title of the tab being left is passed to the stay-time tracker; it
                        // is null when tab data is missing.
                        SensorTabStayManager.getIns().changeLastTab(viewModel?.getTabData()?.value?.tabArray?.get(tab.position)?.title)
                    }

                    @SensorsDataInstrumented
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Selecting the view model's current tab logs, and hides a visible red
                        // point. The stored hide time keeps onBadgeEvent from showing it again the
                        // same day.
                        if (viewModel != null && viewModel?.getCurrentTab() == tab.position) {
                            EventLogger.sendEvent(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                            )
                            if (binding.redPoint.visibility == View.VISIBLE) {
                                binding.redPoint.visibility = View.GONE
                                PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
                            }
                        }
                        try {
                            val data = JSONObject()
                            // Only JSONException is caught; the lookup expects tabTitles to have
                            // an entry at tab.position.
                            data.put(StringDecoder.decode(""), tabTitles[tab.position])
                            EventLogger.sendJson(StringDecoder.decode(""), data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // TabStyler restyles the layout for the new position, and the stay-time
                        // tracker gets the new title.
                        TabStyler.style(binding.tabLayout, binding.tabContainer, tab.position)
                        SensorTabStayManager.getIns().changeCurTab(viewModel?.getTabData()?.value?.tabArray?.get(tab.position)?.title)
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }

                }
        )
    }

    private fun setupTabs(list: List<NewTabDataBean>) {
        binding.topLayout.loadingView.visibility = View.GONE
        for (i in list.indices) {
            val bean = list[i]
            // The !! requires the TabLayout to have at least as many tabs as the list, i.e. the
            // adapter already reflects the new fragments.
            val tab = binding.tabLayout.getTabAt(i)!!
            setupTabView(bean, tab, i)
        }
    }

    private fun setupTabView(bean: NewTabDataBean?, tab: TabLayout.Tab?, index: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.home_tab_item_layout, null)
        val icon = view.findViewById<LottieAnimationView>(R.id.tab_item_icon)
        val badge = view.findViewById<TextView>(R.id.tab_item_badge)
        val title = view.findViewById<TextView>(R.id.tab_item_text)
        if (viewModel?.getTabData()?.value?.tabArray != null) {
            // 5 or more tabs use 12sp titles, fewer use 14sp; 14sp is also used when no tab array
            // is loaded.
            if (viewModel?.getTabData()?.value?.tabArray?.size!! >= 5) {
                title.textSize = 12.0f
            } else {
                title.textSize = 14.0f
            }
        } else {
            title.textSize = 14.0f
        }
        badge.visibility = View.GONE
        val bigIcon = view.findViewById<ImageView>(R.id.iv_big_icon)
        if (bean != null) {
            // Only the tab at currentTabIndex gets the selected icon; all others get the
            // unselected one.
            if (index == currentTabIndex) {
                IconLoader.load(this, icon, bean.iconSelected)
            } else {
                IconLoader.load(this, icon, bean.iconUnSelect)
            }
            title.text = bean.title
            bigIcon.visibility = View.INVISIBLE
            // With a null bean the view is inflated but never attached to the tab.
            if (tab != null) {
                tab.setCustomView(view)
                tab.setTag(bean)
            }
        }
    }

    private fun readIntentExtras() {
        val intent = getIntent()

        // fromStartPage and fromHomeAction are reread from the intent here, overriding what
        // ARouter injected.
        fromStartPage = intent.getBooleanExtra(StringDecoder.decode(""), false)
        fromHomeAction = intent.getStringExtra(StringDecoder.decode(""))
        // deepLink is replaced only when the extra is present; otherwise it keeps its previous
        // value and is routed again below.
        if (intent.getStringExtra(StringDecoder.decode("")) != null) {
            deepLink = intent.getStringExtra(StringDecoder.decode(""))!!
        }
        val markRedBadge = intent.getBooleanExtra(StringDecoder.decode(""), false)
        // tabIndex is a page position, unlike tabId, so it is applied directly to the pager.
        if (tabIndex != -1) {
            binding.viewPager.currentItem = tabIndex
        }
        handleIntentTab(intent)
        if (StringDecoder.decode("") == fromHomeAction) {
            EventLogger.sendEvent(StringDecoder.decode(""))
        }
        if (markRedBadge) {
            EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
        }
        if (viewModel != null) {
            // Lets the view model save a string through persistValue.
            viewModel!!.persistCallback = { value -> persistValue(value) }
        }
        if (!StringUtils.isEmpty(deepLink)) {
            // The deep link is routed 200 ms later.
            ThreadHelper.postDelayed({ routeToDeepLink() }, 200L)
        }
    }

    private fun persistValue(value: String?) {
        PrefsStore.putString(
                StringDecoder.decode(""),
                value
        )
    }

    private fun selectInitialTab() {
        // Scans every page and keeps the last one whose fragment class name contains the decoded
        // text, since the loop does not break.
        if (adapter == null) return
        val count = adapter!!.count

        var index = -1
        for (i in 0 until count) {
            val fragment = adapter!!.getItem(i)
            // getItem can return null, and the !! then throws.
            if (fragment?.javaClass?.simpleName?.contains(StringDecoder.decode(""))!!) {
                index = i
            }
        }

        if (index >= 0) {
            // A second trigger within 2000 ms of the first is ignored, so the guide opens once per
            // burst.
            if (!jumpScheduled) {
                jumpScheduled = true
                val position = index

                // runOnUiThread matters because onSwitchTabEvent can run on the posting thread.
                runOnUiThread { openFeedAdGuide(position) }


                binding.viewPager.postDelayed({ clearJumpScheduled() }, 2000)
            }
        }
    }

    private fun openFeedAdGuide(position: Int) {
        // Switches to the matched page before opening the guide activity over it.
        binding.viewPager.currentItem = position
        startActivity(Intent(this, HomeFeedAdGuideActivity::class.java))
    }

    fun setTabIndex(tabIndex: Int) {
        // Despite the name, the argument is stored as a tab bean id, not a page position.
        tabId = tabIndex
        selectTabByIntent()
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // setIntent must come before inject so ARouter reads the new intent's extras.
        setIntent(newIntent)
        ARouter.getInstance().inject(this) // 调用重新注入
        lastBackPressTime = 0
        readIntentExtras()
        handleShortcutIntent(newIntent)
        if (tabId == -1) {
            StatusBarUtils.setTranslucentStatusBar(this, AppPrefs.isLaunchFlagSet(applicationContext))

        }

        // Retries a requested tab at once if tab data is already loaded; otherwise tabId waits for
        // onTabDataLoaded.
        selectTabByIntent()
        observerRegistered = false
        if (fragments.isNotEmpty()) {
            val currentItem = binding.viewPager.currentItem
            if (currentItem == 0) {
                val fragment = fragments[currentItem]
            }
        }

        if (newIntent != null) {
            if (newIntent.getBooleanExtra(StringDecoder.decode(""), false)) {
                EventLogger.sendEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                )
            }
        }
    }

    private fun selectTabByIntent() {
        // No pending request means nothing to do.
        if (tabId == -1) return
        // Requesting bean id 0 with withdraw set clears the stored withdraw value.
        if (withdraw && tabId == 0) {
            clearWithdrawFlag()
        }
        // A matching tabName goes to the class-name search and returns, leaving tabId set.
        if (tabName?.equals(StringDecoder.decode("")) == true) {
            selectInitialTab()
            return
        }
        if (viewModel?.getTabData()?.value == null) return
        val tabArray = viewModel?.getTabData()?.value?.tabArray
        if (tabArray == null) return
        if (tabArray.isEmpty()) return

        // Example: tabId 89 with bean ids [0, 3, 89] selects page 2 and resets tabId to -1. With
        // no match, tabId stays and a later call retries.
        val range = viewModel?.getTabData()?.value?.tabArray?.indices!!
        for (i in range) {
            val id = viewModel?.getTabData()?.value?.tabArray?.get(i)!!.id
            if (tabId == id) {
                binding.viewPager.currentItem = i
                tabId = -1
                break
            }
        }
    }

    override fun onStart() {
        // The tracker is notified before the superclass start runs.
        SensorTabStayManager.getIns().handleHomeStart()
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        viewModel?.setPaused(true)
        // Cleared so the withdraw guide in onResume appears only on the first resume after a
        // start-page launch.
        fromStartPage = false
    }

    override fun onResume() {
        super.onResume()

        // The global foreground flag is consumed by this resume.
        if (ForegroundState.foreground) {
            ForegroundState.foreground = false
        }
        viewModel?.setPaused(false)
        viewModel?.resume()
        if (fromStartPage) {
            viewModel?.showWithdrawGuide()
        }
    }

    @Subscribe
    fun onSwitchTabEvent(switchTabEvent: SwitchTabEvent) {
        if (switchTabEvent.position == 0) {
            selectInitialTab()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainTabEvent(changeMainTabEvent: ChangeMainTabEvent) {
        val position = changeMainTabEvent.position
        // Out-of-range positions, including any before fragments load, are ignored.
        if (position >= 0 && position < fragments.size) {
            binding.viewPager.currentItem = position
        }
    }

    private fun clearWithdrawFlag() {
        PrefsStore.putString(StringDecoder.decode(""), "")
        withdraw = false
    }

    // 弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pointThreeWithdrawSuccess(eventNoti: WithdrawSuccessEvent?) {
        if (eventNoti != null) {
            StringDecoder.decode("")
            WithdrawDialogs.show(this)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeEvent(badgeEvent: BadgeEvent?) {
        // Shows the red point only when the stored hide time (default 0) is not today and the view
        // model reports a current tab other than -1. The !! throws if viewModel is null.
        if (!DateUtil.isSameDay(
                        PrefsStore.getLong(StringDecoder.decode(""), 0L),
                        System.currentTimeMillis()
                )
        ) {
            if (viewModel!!.getCurrentTab() != -1) {
                binding.redPoint.setVisibility(View.VISIBLE)
            } else {
                binding.redPoint.setVisibility(View.GONE)
            }
        } else {
            binding.redPoint.setVisibility(View.GONE)
        }
    }

    private fun showPrivacyDialogIfNeeded() {
        // Shows the dialog when the session's user id equals the decoded value and the brand flag
        // is unset, then sets the enabled flag.
        val shouldShowPrivacy = UserSession.getInstance().userId == StringDecoder.decode("") && !AppPrefs.isBrandFlagSet()
        if (shouldShowPrivacy) {
            PrivacyDialog.show(this)
            AppPrefs.setEnabledFlag(true)
        }
    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy.
        lifecycle.removeObserver(HomeNoActionInsertPageUtil)
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }


        if (viewModel != null) {
            // Both the view model's ad worker and this activity's own worker are destroyed.
            viewModel!!.getAdWorker()?.destroy()
        }
        adWorker?.destroy()
    }

    private fun loadAd() {
        if (AppState.isBlocked()) return
        // Skipped while blocked or when an ad was already shown today, as recorded by onAdShowed.
        if (DateUtil.isSameDay(
                        PrefsStore.getLong(StringDecoder.decode("")),
                        System.currentTimeMillis()
                )
        ) return
        // The worker is created once and reused; each call starts a new load.
        if (adWorker == null) {
            adWorker = AdWorker(
                    this,
                    SceneAdRequest(StringDecoder.decode("")),
                    AdWorkerParams(),
                    object : AdEventCallback() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // A loaded ad is shown at once on this activity.
                            adWorker?.show(this@HomeAct)
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
                        }
                    }
            )
        }
        adWorker?.load()
    }
}
