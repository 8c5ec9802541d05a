/*
 * Shows the user's account tab: it fills text views with the view model's coin count and
 * withdrawable amount, hides or shows a widget-reward row, sends taps on its rows to settings,
 * about, feedback, help, withdraw and widget-guide screens, and runs two ad workers. onViewCreated
 * finds the views, then initView wires the clicks and initData attaches the observers. onResume
 * and setUserVisibleHint ask the view model to fetch again, and the observers copy the results
 * into the views. The flowAdLoaded flag is shared between the ad callbacks and both refresh paths,
 * so the in-page ad is loaded again only until one has actually been shown.
 */
package com.lorvaria.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.cleaner.R as CleanerR
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.home.R
import com.lorvaria.home.activity.AboutusActivity
import com.lorvaria.home.activity.SettingActivity
import com.lorvaria.home.activity.WidgetGuideActivity
import com.lorvaria.home.viewmodel.MineViewModel
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.support.functions.FunctionEntrance
import com.xmiles.tool.utils.permission.PermissionGuideActivity

import unnamed.EventLogger
import unnamed.AdWorkerFactory
import unnamed.AppPrefs
import unnamed.AppStopper
import unnamed.EventObserver
import unnamed.FlagHelper
import unnamed.PermissionUtils
import unnamed.PrefsStore
import unnamed.SessionHelper
import unnamed.SettingsNavigator
import unnamed.StringDecoder
import unnamed.UrlHelper
import unnamed.ViewHelper

/**
 * All view fields are filled in onViewCreated and read with safe calls, so a missing id leaves
 * that feature inert rather than crashing.
 */
@SuppressLint("NonConstantResourceId")
class MineFrag : LazyAndroidXFragment() {

    private var amountText: TextView? = null
    private var cashBeanText: TextView? = null

    private var plaqueAdWorker: AdWorker? = null
    private var flowAdWorker: AdWorker? = null
    /**
     * Set to true only by the onAdShowed callback and set back to false by the failure callback,
     * so each visit retries the in-page ad until one is displayed.
     */
    private var flowAdLoaded = false
    /**
     * Scoped to this fragment, so the data and LiveData values survive view recreation within the
     * same fragment instance.
     */
    private val mineViewModel by viewModels<MineViewModel>()

    private var withdrawLayout: ViewGroup? = null
    private var settingIcon: ImageView? = null
    private var coinLayout: ViewGroup? = null
    private var aboutUsLayout: ViewGroup? = null
    private var feedbackLayout: ViewGroup? = null
    private var questionLayout: ViewGroup? = null
    private var addWidgetLayout: ViewGroup? = null
    private var flowAdContainer: ViewGroup? = null
    private var widgetCoinLayout: LinearLayout? = null
    private var chargeNotifyLayout: RelativeLayout? = null
    private var closeChargeNotify: ImageView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both ad workers with the fragment itself, not with its view, since the workers
        // are kept across view lifecycles.
        flowAdWorker?.destroy()
        plaqueAdWorker?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches all five data sources; results arrive asynchronously through the
        // observers set up in initData.
        mineViewModel.getUserGoldBeanNum()
        mineViewModel.getUserInfo()
        mineViewModel.getWithdrawMoney()
        mineViewModel.getAddWidgetSuccessRedpack()
        mineViewModel.reportExternalAccount()

        if (!flowAdLoaded) {
            loadFlowAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withdrawLayout = view.findViewById(R.id.mine_layout_withdraw)
        settingIcon = view.findViewById(R.id.mine_iv_setting)
        coinLayout = view.findViewById(R.id.mine_layout_coin)
        amountText = view.findViewById(R.id.mine_tv_amount)
        flowAdContainer = view.findViewById(R.id.mine_layout_flow_ad)
        cashBeanText = view.findViewById(R.id.mine_tv_cash_bean_num)
        aboutUsLayout = view.findViewById(R.id.mine_layout_about_us)
        questionLayout = view.findViewById(R.id.mine_layout_question)
        feedbackLayout = view.findViewById(R.id.mine_layout_feedback)
        addWidgetLayout = view.findViewById(R.id.mine_layout_add_widget)
        widgetCoinLayout = view.findViewById(R.id.ll_widget_coin)
        chargeNotifyLayout = view.findViewById(R.id.rl_close_charge_notify)
        closeChargeNotify = view.findViewById(R.id.iv_close_charge_notify)



        // initData must follow view lookup because its observers write into these fields and bind
        // to viewLifecycleOwner, which exists only once the view is created.
        initView()
        initData()
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        ViewHelper.onClick(withdrawLayout) {
            // Routes through ARouter with one int extra of 0 and one boolean extra of true, then
            // navigates immediately.
            ARouter.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 0).withBoolean(StringDecoder.decode(""), true).navigation()
        }

        ViewHelper.onClick(settingIcon) {
            requireContext().startActivity(Intent(requireContext(), SettingActivity::class.java))
        }

        ViewHelper.onClick(coinLayout) {
            SettingsNavigator.openSettings(context, StringDecoder.decode(""), true, StringDecoder.decode(""))
        }

        ViewHelper.onClick(aboutUsLayout) {
            requireContext().startActivity(Intent(requireContext(), AboutusActivity::class.java))
        }

        ViewHelper.onClick(feedbackLayout) {
            openFeedback()
        }

        ViewHelper.onClick(questionLayout) {
            AppStopper.openWebPage(UrlHelper.getUrl(StringDecoder.decode("")), getString(R.string.setting_question))
        }

        ViewHelper.onClick(addWidgetLayout) {
            // Skips the tap when the fragment is detached, since requireContext below would throw.
            if (activity == null) {
                return@onClick
            }

            // redPack holds a Boolean; when no value has arrived yet the guide is opened with
            // true, otherwise with the current value.
            if (mineViewModel.redPack.value == null) {
                requireContext().startActivity(Intent(context, WidgetGuideActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), true)
                })
            } else {
                requireContext().startActivity(Intent(context, WidgetGuideActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), mineViewModel.redPack.value!!)
                })
            }

        }


        // The close-charge row is made visible only when night mode is off and FlagHelper reports
        // no support; otherwise it keeps its inflated visibility.
        if (!AppPrefs.isNightModeEnabled(context) && !FlagHelper.isSupported()) {
            chargeNotifyLayout?.visibility = View.VISIBLE
        }
        closeChargeNotify?.setOnClickListener {
            // Toggle the stored flag, refresh the icon and report the previous state
            val opened = PrefsStore.getBoolean(StringDecoder.decode(""), false)
            PrefsStore.putBoolean(StringDecoder.decode(""), !opened)
            refreshLocationIcon()
            val logMsg = StringDecoder.decode(if (opened) "" else "")
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), logMsg)
        }
    }

    private fun initData() {
        // Each observer is bound to the view lifecycle, so updates stop when the view is destroyed
        // and resume with the latest value on the next view.
        mineViewModel.gold.observe(viewLifecycleOwner) {
            cashBeanText?.text = it.coin.toString()
        }
        mineViewModel.amount.observe(viewLifecycleOwner) {
            amountText?.text = it
            // Every new amount also refreshes the session against the host activity, but only
            // while the fragment is attached.
            activity?.let { host -> SessionHelper.instance.refresh(host) }
        }
        mineViewModel.addWidgetSuccess.observe(viewLifecycleOwner) {
            loadPlaqueAd()
        }
        mineViewModel.redPack.observe(viewLifecycleOwner) {
            // A true redPack hides the widget-coin row; false shows it.
            widgetCoinLayout?.visibility = if (it) View.GONE else View.VISIBLE
        }
        // User-change events from EventObserver are routed to onUserChanged for as long as the
        // view lives.
        EventObserver.observe(StringDecoder.decode(""), viewLifecycleOwner) {
            onUserChanged(it)
        }
    }

    private fun onUserChanged(userId: String?) {
        // Null or empty ids are ignored, so only a concrete id can trigger a refresh.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // Only a match with the decoded value refetches, and this path skips
        // reportExternalAccount, unlike onResume.
        if (userId == StringDecoder.decode("")) {
            mineViewModel.getUserGoldBeanNum()
            mineViewModel.getUserInfo()
            mineViewModel.getWithdrawMoney()
            mineViewModel.getAddWidgetSuccessRedpack()
        }
    }

    fun openFeedback() {
        // With the permission already held the feedback screen opens directly; otherwise
        // PermissionGuideActivity asks first and reports back through the callback.
        if (PermissionUtils.hasPermission(StringDecoder.decode(""))) {//有权限，跳转
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
        } else {
            PermissionGuideActivity.launch(
                requireActivity(), resources.getString(R.string.write_permission_tips),
                { isAllGranted: Boolean, deniedForever: List<String?>?, granted: List<String?>? ->
                    onFeedbackPermissionResult(isAllGranted, deniedForever, granted)
                },
                StringDecoder.decode("")
            )
        }
    }

    private fun onFeedbackPermissionResult(isAllGranted: Boolean, deniedForever: List<String?>?,
                                           granted: List<String?>?) {
        // Opens feedback whatever the grant result, then records the permission as already asked.
        FunctionEntrance.launchUserFeedBackActivity(requireActivity())
        PermissionUtils.markPermissionAsked(StringDecoder.decode(""), true)
    }

    private fun loadFlowAd() {
        val activity = requireActivity()
        // Any previous worker is destroyed before a new one replaces it, so at most one in-page ad
        // worker is held.
        flowAdWorker?.destroy()
        flowAdWorker = AdWorkerFactory.createAdWorker(activity, StringDecoder.decode(""),
            flowAdContainer, {
                ViewHelper.show(flowAdContainer)
                StringDecoder.decode("")
                // Copies the field into a local so the non-null check and the show call use the
                // same reference; if the field is still null the ad is not shown.
                val flowAdWorker = flowAdWorker ?: return@createAdWorker
                flowAdWorker.show(requireActivity())
            }, {
                ViewHelper.hide(flowAdContainer)
                // On failure the container is hidden and the flag is cleared, so the next resume
                // or visibility change loads again.
                flowAdLoaded = false
            }, onAdShowed = {
                flowAdLoaded = true
            }).also {
            // load starts inside also, before createAdWorker's result is assigned to the field.
            it.load()
        }
    }

    private fun loadPlaqueAd() {
        // Triggered by each addWidgetSuccess update; the worker shows itself as soon as its ad
        // loads.
        plaqueAdWorker = AdWorkerFactory.createAdWorker(requireActivity(), StringDecoder.decode(""),
            onAdLoaded = {
                StringDecoder.decode("")
                val plaqueAdWorker = plaqueAdWorker ?: return@createAdWorker
                plaqueAdWorker.show(requireActivity())

            }).also {
            it.load()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible refetches three of the data sources and retries the in-page ad if none
        // has been shown yet.
        if (isVisibleToUser) {
            mineViewModel.reportExternalAccount()
            mineViewModel.getUserGoldBeanNum()
            mineViewModel.getUserInfo()
            if (!flowAdLoaded) {
                loadFlowAd()
            }
        } else {
            // Hiding the tab destroys and drops the pending plaque worker so it cannot show while
            // the tab is hidden.
            plaqueAdWorker?.destroy()
            plaqueAdWorker = null
        }
    }

    private fun refreshLocationIcon() {
        // The stored flag picks the icon: true gives the close icon and false the open icon, so a
        // tap that flips the flag also swaps the image.
        val (iconRes, opened) = if (PrefsStore.getBoolean(StringDecoder.decode(""), false)) {
            Pair(CleanerR.drawable.icon_location_close, true)
        } else {
            Pair(CleanerR.drawable.icon_location_open, false)
        }
        closeChargeNotify?.setImageResource(iconRes)
    }

    /**
     * Nothing is deferred to lazy loading; the lifecycle callbacks above do all fetching.
     */
    override fun onLazyLoad() {}
}
