/*
 * Hosts a full-screen ad, then a timed overlay ad, before routing onward. initView loads the main
 * ad and shows it once it loads. Its close, failure and skip callbacks all call
 * navigateToNextPage. When the main ad shows, it records ecpm and starts the countdown in
 * startPlaqueTimer. Meanwhile loadTimerPlaque loads the overlay ad, and two shared flags make it
 * appear only after both its load and the countdown have finished, whichever comes second.
 */
package com.lorvaria.home.newuser.ad

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.lorvaria.base.utils.CountDownTimer
import com.lorvaria.home.databinding.DialogPacketLoadingBinding
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.AdWorkerFactory
import unnamed.AppContext
import unnamed.AppFlags
import unnamed.PrefsStore
import unnamed.RewardRecordHelper
import unnamed.PermissionChecker
import unnamed.PermissionRequester
import unnamed.StringDecoder

@Route(path = "/app/NewPacketAdLoading")
class PacketLoadingDialog : AbstractActivity<DialogPacketLoadingBinding>() {

    private var viewModel: AdLoadingViewModel? =null
    private var adWorker: AdWorker? = null

    /**
     * Set by the overlay's load callback and read by the countdown's finish callback, so either
     * event can trigger the show.
     */
    private var plaqueAdLoaded = false
    private var readyToShowPlaque = false

    private var plaqueAdWorker: AdWorker? = null
    private var countDownJob: Job? = null

    private var rewardTracker: RewardRecordHelper = RewardRecordHelper()

    /**
     * Main-thread scope that runs the countdown coroutine.
     */
    private val scope = MainScope()

    override fun createViewBinding(inflater: LayoutInflater): DialogPacketLoadingBinding {
        return DialogPacketLoadingBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = getViewModel(this, AdLoadingViewModel::class.java)

        // Each exit path of the main ad goes through navigateToNextPage, which ends this activity.
        adWorker = AdWorkerFactory.createAdWorker(
            this,
            StringDecoder.decode(""),
            onAdLoaded = {
               adWorker?.show(this)
            },
            onAdClosed = {
                navigateToNextPage()
            },
            onAdFailed = { _: String ->
                navigateToNextPage()
            },
            onAdShowed = {
                if (!PermissionChecker.isGranted(AppContext.getContext())){
                    PermissionRequester.requestPermissionAgain()
                }
                viewModel?.recordEcpm(adWorker?.getAdInfo(), StringDecoder.decode(""))
                startPlaqueTimer()
            },
            onVideoFinish = {
                if (!PermissionChecker.isGranted(AppContext.getContext())){
                    PermissionRequester.requestPermission()
                }
            },
            onSkippedVideo = {
                navigateToNextPage()
            })

        adWorker?.load()

        // Starts loading the overlay right away, in parallel with the main ad, so it may already
        // be ready when the countdown ends.
        loadTimerPlaque()
    }

    /*加载定时浮层广告，倒计时已结束时加载完成即展示*/
    fun loadTimerPlaque() {

        // Clears both flags so a new load cannot reuse the readiness state of an earlier round.
        plaqueAdLoaded = false
        readyToShowPlaque = false

        // Binds to whichever activity is on top at this moment, not necessarily this one.
        val worker = AdWorkerFactory.createAdWorker(
            ActivityUtils.getTopActivity(),
            StringDecoder.decode(""),
            onAdLoaded = {
                if (readyToShowPlaque) {
                    StringDecoder.decode("")
                    plaqueAdWorker?.show(ActivityUtils.getTopActivity())
                }
                plaqueAdLoaded = true
            },
            onAdShowed = {
                StringDecoder.decode("")
            }
        )

        worker.load()
        // The load callback shows through this field, not the local worker.
        plaqueAdWorker = worker
    }

    /*开屏展示后开始倒计时，倒计时结束时若浮层广告已加载则展示*/
    fun startPlaqueTimer() {
        scope.launch {
            // A count of 9 is passed to CountDownTimer and the job is kept in countDownJob; the
            // tick lambda's result is not used here.
            countDownJob = CountDownTimer.start(9, this, {
                StringDecoder.decode("") + it
            }, onFinish = {
                if (plaqueAdLoaded){
                  StringDecoder.decode("")
                  plaqueAdWorker?.show(ActivityUtils.getTopActivity())
                }
                StringDecoder.decode("")
                readyToShowPlaque = true
            })
        }
    }
    fun navigateToNextPage(){
        AppFlags.setFlag(true)
        if (!PermissionChecker.isGranted(AppContext.getContext())){
            PermissionRequester.requestPermission()
        }
        // Logs a record with the ad info held by the view model, using 0 for the other two
        // arguments.
        rewardTracker.record(0, viewModel?.adInfo!!, 0)
        PrefsStore.putString(StringDecoder.decode(""), "")

        ARouter.getInstance().build(StringDecoder.decode(""))
            .navigation()
        // Closes this activity after starting navigation so back does not return here.
        finish()
    }


    override fun initData() {
    }

}
