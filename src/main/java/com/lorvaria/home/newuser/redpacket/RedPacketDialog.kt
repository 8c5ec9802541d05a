/*
 * Runs a routed activity that shows a red packet reward flow driven by RedPacketViewModel.
 * initView binds ViewModel LiveData to views and wires the close, help and open buttons; initData
 * hands the injected rewardId to the ViewModel and reacts to the reward it loads. Three LiveData
 * streams select the stage: one starts the open stage with its ad and countdown, one completes the
 * reward, and one shows the result. Two AdWorker instances fill adView and bottomAdView, and
 * closing the bottom ad plays the open animation. The countdown job is cancelled in finish, and
 * the ad workers are destroyed in onDestroy.
 */
package com.lorvaria.home.newuser.redpacket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.base.utils.CountDownTimer
import com.lorvaria.home.R
import com.lorvaria.home.databinding.DialogRedPacketBinding
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity

import kotlin.jvm.JvmField

import unnamed.AdWorkerFactory
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Job
import unnamed.EventLogger
import kotlinx.coroutines.MainScope
import unnamed.NumberFormatter
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.ViewHelper

@Route(path = "/newuser/Dialog/RedPacketDialog")
class RedPacketDialog : AbstractActivity<DialogRedPacketBinding>() {

    /**
     * Holds the reward formatted by NumberFormatter once newPeopleRewardLiveData emits; until then
     * the open button sends the empty initial value as its extra.
     */
    var rewardAmount = ""

    /**
     * Bottom ad worker; loadFlowAd destroys the previous one before creating a replacement, and
     * onDestroy releases the last one.
     */
    var flowAd: AdWorker? = null

    /**
     * Ad worker for adView, created by loadRedPacketOpenFlowAd and released in onDestroy.
     */
    var openFlowAd: AdWorker? = null

    @SuppressLint("")
    var countDownJob: Job? = null

    /**
     * The generated ARouter syringe fills these three fields from intent extras; the empty
     * defaults remain when an extra is absent.
     */
    @JvmField
    @Autowired(name = "")
    var rewardId: String = ""

    @JvmField
    @Autowired(name = "")
    var tipText: String = ""

    @JvmField
    @Autowired(name = "")
    var rewardValue: String = ""

    /**
     * Activity-scoped ViewModel created on first access, so it survives configuration changes.
     */
    private val viewModel by viewModels<RedPacketViewModel>()
    /**
     * Loaded on the first showOpenAd call and reused after that.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.anim_red_packet_result
        )
    }

    override fun createViewBinding(inflater: LayoutInflater): DialogRedPacketBinding {
        return DialogRedPacketBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setTranslucentStatusBar(this, false)
        binding.rewardText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // For the flow, show and hide streams the emitted value is not read, so every emission
        // runs its handler.
        viewModel.run {
            flowVisibleLiveData().observe(this@RedPacketDialog) { isOpenVisible ->
                processRedPacketOpen()
            }
            showLiveData().observe(this@RedPacketDialog) { isShow ->
                completeReward()
            }
            hideLiveData().observe(this@RedPacketDialog) { isHide ->
                showResult()
            }
            // Each emission is a pair of text and an animate flag, passed straight to the reward
            // text view.
            tipLiveData().observe(this@RedPacketDialog) { (tip, animate) ->
                binding.rewardText.setText(tip, animate)
            }
            countVisibilityLiveData().observe(this@RedPacketDialog) { visibility ->
                binding.progressView.visibility = visibility
            }
            // One visibility value drives both the reward container and the ad container.
            adVisibilityLiveData().observe(this@RedPacketDialog) { visibility ->
                binding.rewardContainer.visibility = visibility
                binding.adContainer.visibility = visibility
            }
            contentVisibilityLiveData().observe(this@RedPacketDialog) { visibility ->
                binding.resultContainer.visibility = visibility
            }
            titleTextLiveData().observe(this@RedPacketDialog) { title ->
                binding.titleText.text = title
            }
            subTitleTextLiveData().observe(this@RedPacketDialog) { subTitle ->
                binding.subTitleText.text = subTitle
            }
            bottomVisibleLiveData().observe(this@RedPacketDialog) { visibility ->
                binding.bottomContainer.visibility = visibility
            }
        }

        // Both ViewModel callbacks run before finish, which also cancels the countdown.
        ViewHelper.onClick(binding.closeButton) {
            viewModel.onCloseClick()
            viewModel.onBackPressed()
            finish()
        }
        // Cancelling the countdown here stops its onFinish from reporting and resetting the reward
        // id; the dialog stays open.
        ViewHelper.onClick(binding.helpButton) {
            viewModel.reportShow(StringDecoder.decode(""))
            countDownJob?.cancel()
            StringDecoder.decode("")
        }
        ViewHelper.onClick(binding.openButton) {
            // When available, it routes onward with rewardAmount as an extra and logs the event;
            // when unavailable, it only reports and logs. Either way the dialog then closes.
            if (viewModel.isAvailable()) {
                // 可用
                viewModel.reportClick(StringDecoder.decode(""))
                viewModel.reportShow(StringDecoder.decode(""))
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), rewardAmount)
                    .navigation()

                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            } else {
                // 不可用
                viewModel.reportShow(StringDecoder.decode(""))

                EventLogger.sendEvent(StringDecoder.decode(""), "")

                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            finish()
        }
    }

    override fun initData() {
        // The injected rewardId goes to the ViewModel before the observers below are attached.
        viewModel.setRewardId(rewardId)
        viewModel.run {
            toastLiveData().observe(this@RedPacketDialog) { tip ->
                ToastUtils.showShort(tip)
            }
            newPeopleRewardLiveData().observe(this@RedPacketDialog) { reward ->
                rewardAmount =
                    NumberFormatter.format(reward.rewardCoid, 2)
                viewModel.saveAmount(rewardAmount)
                if (viewModel.isAvailable()) {
                    viewModel.navigateNext()
                } else {
                    viewModel.showUnavailable()
                }

                // 埋点
                EventLogger.sendEvent(StringDecoder.decode(""), "")
            }
            finishLiveData().observe(this@RedPacketDialog) { result ->
                if (result) setResult(1)
            }
        }
    }

    override fun finish() {
        // MainScope() is not bound to this activity's lifecycle, so the countdown would keep
        // ticking against the binding unless cancelled here.
        super.finish()
        countDownJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe calls, so ad workers that were never created are skipped.
        flowAd?.destroy()
        openFlowAd?.destroy()
    }

    /**
     * Swaps to the reward container, starts loading the open ad and starts a countdown from 7 on a
     * fresh MainScope. Each tick writes the tick value plus a suffix into countText. On finish the
     * job is cancelled, a show is reported and the ViewModel gets a new reward id.
     */
    private fun processRedPacketOpen() {
        binding.rewardContainer.visibility = View.VISIBLE
        binding.resultContainer.visibility = View.GONE
        loadRedPacketOpenFlowAd()
        countDownJob = CountDownTimer.start(
            start = 7,
            coroutineScope = MainScope(),
            onTick = {
                val countText = StringDecoder.decode("") + it +
                        StringDecoder.decode("")
                binding.countText.text = "$it" + StringDecoder.decode("")
            },
            onFinish = {
                countDownJob?.cancel()
                viewModel.reportShow(StringDecoder.decode(""))
                viewModel.setRewardId(StringDecoder.decode(""))
            })
    }

    /**
     * Switches to the result container and shows tipText without animation. It then resets the
     * ViewModel status, reloads the bottom ad and passes rewardValue to setRewardParams.
     */
    private fun showResult() {
        binding.resultContainer.visibility = View.VISIBLE
        binding.rewardContainer.visibility = View.GONE

        showTipText(tipText, false)
        viewModel.resetStatus()
        loadFlowAd()

        viewModel.setRewardParams(StringDecoder.decode(""), rewardValue)
    }

    /**
     * Shows the default tip text and stops the ad container animation. It then tells the ViewModel
     * the reward was shown, asks it to load the reward and reloads the bottom ad.
     */
    private fun completeReward() {
        showTipText()
        binding.adContainer.cancelAnimation()
        viewModel.onRewardShown()
        viewModel.loadReward()

        loadFlowAd()
    }

    private fun showTipText(text: String = StringDecoder.decode(""), animate: Boolean = false) {
        // Duration and interpolator are set before setText so they apply when animate is true.
        binding.rewardText.setAnimationDuration(1500L)
        binding.rewardText.setAnimationInterpolator(FastOutSlowInInterpolator())
        binding.rewardText.setText(text, animate)
    }

    private fun clearState() {
    }

    /**
     * Creates a bottom ad for viewModel.posId in bottomAdView; when that ad closes, clearState
     * runs and then showOpenAd plays the open animation.
     */
    private fun loadFlowAd() {
        // Destroying the old worker first keeps only one bottom ad alive per call.
        flowAd?.destroy()
        AdWorkerFactory.createAdWorker(
            activity = this,
            posId = viewModel.posId,
            adContainer = binding.bottomAdView,
            onAdLoaded = {
                ViewHelper.show(binding.bottomAdView)
                flowAd?.show(this@RedPacketDialog)
            },
            onAdFailed = { error ->
                val message = StringDecoder.decode("") + viewModel.posId + "  " + error
            },
            onAdClosed = {
                val message = StringDecoder.decode("") + viewModel.posId + "  "
                clearState()
                showOpenAd()
            },
            onAdShowFailed = {
                val message = StringDecoder.decode("") + viewModel.posId + "  "
            },
        ).run {
            // flowAd is assigned before load(), so the onAdLoaded callback's flowAd?.show reaches
            // this worker.
            flowAd = this
            load()
        }
    }

    private fun loadRedPacketOpenFlowAd() {
        AdWorkerFactory.createAdWorker(
            activity = this,
            posId = StringDecoder.decode(""),
            adContainer = binding.adView,
            onAdLoaded = {
                StringDecoder.decode("")
                ViewHelper.show(binding.adView)
                openFlowAd?.show(this@RedPacketDialog)
            }
        ).run {
            // openFlowAd is set before load() so onAdLoaded can show this worker.
            openFlowAd = this
            load()
        }
    }

    private fun showOpenAd() {
        // Starts the open button animation, then plays redPacketView and makes it visible.
        binding.openButton.startAnimation(animation)
        binding.redPacketView.playAnimation()
        ViewHelper.show(binding.redPacketView)
    }

}
