package com.lorvaria.home.newuser.redpacket

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.base.utils.CountDownTimer
import com.lorvaria.home.R
import com.lorvaria.home.databinding.DialogBigRedPacketBinding
import com.lorvaria.home.newuser.ad.AdLoadingViewModel
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import unnamed.AdWorkerFactory
import unnamed.AppContext
import unnamed.ChannelUtils
import unnamed.BaseGlobalSwitch
import com.lorvaria.base.utils.LogUtils
import unnamed.EventLogger
import unnamed.NewUserState
import unnamed.RewardRecordHelper
import unnamed.StringDecoder

/**
 * 大红包弹窗
 * - 展示时立即预加载广告内容组、激励视频和定时弹窗广告
 * - 激励视频展示后开始 9 秒倒计时，结束时弹出定时弹窗广告
 */
@Route(path = "/newuser/Dialog/BigRedPacketDialog")
class BigRedPacketDialog : AbstractActivity<DialogBigRedPacketBinding>() {

    /** 当前倒计时数字动画是否已放大展示 */
    private var animationShown = false

    /** 9 秒倒计时是否已结束 */
    private var readyToShowPlaque = false

    /** 广告内容组 */
    private var contentAdWorker: AdWorker? = null

    /** 激励视频广告 */
    private var rewardAdWorker: AdWorker? = null

    /** 激励视频展示后弹定时广告的 9 秒倒计时 */
    private var plaqueTimerJob: Job? = null

    /**
     * Cancelling both timer jobs before finishing stops their tick and end callbacks from touching
     * the binding or showing ads after the page closes. jumpToResultPage also closes the page
     * through here.
     */
    override fun finish() {
        countDownJob?.cancel()
        plaqueTimerJob?.cancel()
        super.finish()
    }

    /**
     * Set only in openRedPacket once the video has loaded, so a tap and the countdown end together
     * still show the reward video just once.
     */
    private var redPacketOpened = false

    /**
     * initView calls initLoadVideoWork before startRedPacketCountDown, so this is assigned before
     * any path can reach jumpToResultPage, which reads its adInfo.
     */
    private var adViewModel: AdLoadingViewModel? = null

    /** 定时弹窗广告 */
    private var plaqueWorker: AdWorker? = null

    /**
     * Holds the 5-tick red packet countdown so that finish can cancel it.
     */
    var countDownJob: Job? = null
        private set
    private val rewardTracker = RewardRecordHelper()
    /**
     * Used only by startPlaqueTimer; the red packet countdown is given its own MainScope instead.
     */
    private val coroutineScope = MainScope()


    override fun createViewBinding(inflater: LayoutInflater): DialogBigRedPacketBinding {
        return DialogBigRedPacketBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {

        // 曝光大红包时，立即预加载广告内容组
        contentAdWorker = AdWorkerFactory.createAdWorker(
            this,
            StringDecoder.decode(""),
            binding.adContainer,
            onAdLoaded = {
                contentAdWorker?.show(this)
            }
        )
        // Loading starts as soon as the page is built, and the onAdLoaded callback shows the
        // content inside binding.adContainer.
        contentAdWorker?.load()

        // 曝光大红包时，立即预加载激励视频
        initLoadVideoWork()
        binding.openButton.setOnClickListener {
            openRedPacket()
        }
        // Started after the reward worker exists, so the countdown end can rely on videoLoaded.
        startRedPacketCountDown()
    }

    private fun initLoadVideoWork() {
        adViewModel = getViewModel(this, AdLoadingViewModel::class.java)

        // When the video loads, videoLoaded is set so openRedPacket may proceed. When it is shown,
        // the callback reports exposure, records eCPM and starts the 9-second plaque timer. When
        // the video finishes, the user goes to the result page.
        rewardAdWorker = AdWorkerFactory.createAdWorker(
            this,
            StringDecoder.decode(""),
            onAdLoaded = {
                videoLoaded = true
            },
            onVideoFinish = {
                jumpToResultPage()
            },
            onAdFailed = {
            },
            onAdShowed = {
                if (!BaseGlobalSwitch.shouldSkipReport(ChannelUtils.getChannel(AppContext.getContext()))) {
                    // The event is skipped when the global switch says so for the current channel.
                    // The click event and the result page event use the same check.
                    EventLogger.sendEvent(StringDecoder.decode(""))
                }
                adViewModel?.recordEcpm(rewardAdWorker?.getAdInfo(), StringDecoder.decode(""))
                startPlaqueTimer()
            },
            onAdClicked = {
                if (!BaseGlobalSwitch.shouldSkipReport(ChannelUtils.getChannel(AppContext.getContext()))) {
                    EventLogger.sendEvent(StringDecoder.decode(""))
                }
            },
            onSkippedVideo = {
            },
        )
        // Loading begins well before any tap, so the video is usually ready when openRedPacket
        // checks videoLoaded.
        rewardAdWorker?.load()
        // 预加载定时弹窗广告
        loadTimerPlaque()
    }

    /**
     * Stays false if loading fails, because onAdFailed does nothing. A tap then only shows a
     * toast, and the countdown end jumps straight to the result page.
     */
    private var videoLoaded = false

    private fun startRedPacketCountDown() {
        // 红包倒计时
        var remainingCount = 5
        countDownJob = CountDownTimer.start(
            5,
            MainScope(),
            { count ->
                remainingCount -= 1
                // remainingCount starts at 5 and drops by one per tick, reaching 1 on the fourth
                // tick, when the scale animation starts. animationShown keeps the animation from
                // restarting on later ticks.
                if (!animationShown && remainingCount < 2) {
                    binding.scaleView.animation = AnimationUtils.loadAnimation(this@BigRedPacketDialog, R.anim.scale_big)
                    binding.scaleView.visibility = View.VISIBLE
                    animationShown = true
                }
                val content = StringDecoder.decode("") + count + StringDecoder.decode("")
                // A zero count leaves the previous text on screen rather than showing zero.
                if (count != 0) {
                    binding.countDownText.text = count.toString() + StringDecoder.decode("")
                }
            }
        ) {
            // 倒计时结束仍未打开：视频未加载好直接跳转，否则打开红包
            if (!redPacketOpened) {
                // With no video to show, opening would only show a toast, so the user is sent to
                // the result page instead.
                if (!videoLoaded) {
                    jumpToResultPage()
                } else {
                    openRedPacket()
                }
            }
            countDownJob?.cancel()
        }
    }

    /**
     * Called from the open button and from the countdown end.
     */
    fun openRedPacket() {
        if (redPacketOpened) {
            return
        }
        // The opened flag stays false here, so a later tap or the countdown end can try again.
        if (!videoLoaded) {
            ToastUtils.showShort(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }
        redPacketOpened = true
        // 点击打开 → 弹激励视频
        LogUtils.log(StringDecoder.decode(""))
        rewardAdWorker?.show(this)
    }

    private fun startPlaqueTimer() {
        coroutineScope.launch {
            // The returned job is stored so finish can cancel the 9-second countdown.
            plaqueTimerJob = CountDownTimer.start(9, this, { count ->
                StringDecoder.decode("") + count
            }) {
                // If the plaque ad has already loaded, it is shown here. Otherwise
                // readyToShowPlaque lets onAdLoaded in loadTimerPlaque show it once loading
                // completes.
                if (plaqueAdLoaded) {
                    // 倒计时结束时已有缓存，先弹定时弹窗广告
                    StringDecoder.decode("")
                    // Shown on the current top activity rather than on this page.
                    plaqueWorker?.show(ActivityUtils.getTopActivity())
                }
                StringDecoder.decode("")
                readyToShowPlaque = true
            }
        }
    }

    private var plaqueAdLoaded = false
    private fun loadTimerPlaque() {
        // Both flags are reset before the new worker is created.
        plaqueAdLoaded = false
        readyToShowPlaque = false
        val plaqueWorker = AdWorkerFactory.createAdWorker(
            ActivityUtils.getTopActivity(),
            StringDecoder.decode(""),
            onAdLoaded = {
                if (readyToShowPlaque) {
                    // 倒计时已结束，定时弹窗广告加载完立即展示
                    StringDecoder.decode("")
                    // Reads the field, which is assigned right after load() is called below.
                    this@BigRedPacketDialog.plaqueWorker?.show(ActivityUtils.getTopActivity())
                }
                plaqueAdLoaded = true
            },
            onAdShowed = {
                StringDecoder.decode("")
            }
        )
        plaqueWorker.load()
        // 定时广告弹窗
        this.plaqueWorker = plaqueWorker
    }

    /**
     * Marks the new-user state finished, calls rewardTracker.record with zeros and adViewModel's
     * ad info, sends the report events, routes to the result page and closes this page through
     * finish, which cancels both timers.
     */
    private fun jumpToResultPage() {
        NewUserState.setFinished(true)
        if (!BaseGlobalSwitch.shouldSkipReport(ChannelUtils.getChannel(AppContext.getContext()))) {
            EventLogger.sendEvent(StringDecoder.decode(""))
        }
        // 大红包页已确保有结果
        rewardTracker.record(
            0,
            adViewModel?.adInfo!!,
            0
        )
        EventLogger.sendEvent(StringDecoder.decode(""), "")
        ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .navigation()
        finish()
    }

    /**
     * The back press is swallowed without calling super, so the page closes only through
     * jumpToResultPage.
     */
    override fun onBackPressed() {
        // 大红包页拦截返回键
    }
}
