/*
 * Shows a routed full-screen red packet screen for new users. It binds view-model LiveData to the
 * layout, runs a five-step countdown once the packet is opened, loads an ad into the ad container,
 * and then shows the reward result and claims it. The view model drives the flow through its open
 * and result events, and the activity reacts by switching views and reloading the ad. Closing
 * through closeDialog reports events and takes one of two paths, depending on whether reward is
 * enabled. Ending the screen cancels the countdown job in finish and destroys the ad worker in
 * onDestroy.
 */
package com.lorvaria.home.newuser.redpacket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.base.utils.CountDownTimer
import com.lorvaria.home.R
import com.lorvaria.home.databinding.DialogNewRedPacketBinding
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.EventObserver
import unnamed.EventLogger
import unnamed.AdWorkerFactory
import com.blankj.utilcode.util.ToastUtils
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.ViewHelper
import unnamed.StatusBarUtils
import kotlinx.coroutines.MainScope

@Route(path = "/newuser/Dialog/NewRedPacketDialog") // 红包弹窗
class NewRedPacketDialog : AbstractActivity<DialogNewRedPacketBinding>() {
    val viewModel by viewModels<NewRedPacketViewModel>()

    // 防止多次点击关闭按钮
    private val finishing = AtomicBoolean(false)

    // 需要透传的来源标识
    @Autowired
    @JvmField
    var sourceTag = ""

    @Autowired
    @JvmField
    var channelTag = ""

    /**
     * Sent with the claim request in showRewardResult.
     */
    @Autowired
    @JvmField
    var packetId = ""

    // 自己内部使用的金币数量
    private var rewardCoin = ""

    /**
     * Loaded on the first playResultAnimation call and reused for later plays.
     */
    private val animation by lazy {
        return@lazy AnimationUtils.loadAnimation(this, R.anim.anim_red_packet_result)
    }

    // 倒计时
    @SuppressLint("")
    private var countDownTimer: Job? = null

    /**
     * Holds the current ad; loadFlowAd destroys the previous worker before replacing it, so only
     * the latest one is kept here.
     */
    private var adWorker: AdWorker? = null

    fun inflateBinding(inflater: LayoutInflater): DialogNewRedPacketBinding {
        return DialogNewRedPacketBinding.inflate(inflater)
    }

    /**
     * The base activity asks for the binding here, and this delegates to inflateBinding.
     */
    override fun createViewBinding(inflater: LayoutInflater): DialogNewRedPacketBinding {
        return inflateBinding(inflater)
    }

    /**
     * The observers use the activity as LifecycleOwner, so updates are delivered only while it is
     * active. The open event starts the countdown and the ad flow, and the result event switches
     * to the result views.
     */
    override fun initView() {
        StatusBarUtils.setTranslucentStatusBar(this, false)
        binding.rewardTicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)) // 设置动画粗体
        viewModel.run {
            openEvent().observe(this@NewRedPacketDialog) {
                processRedPacketOpen()
                startRedPacketFlow()
            }
            resultEvent().observe(this@NewRedPacketDialog) {
                showRewardResult()
            }
            rewardText().observe(this@NewRedPacketDialog) {
                // The pair carries the text and the animate flag, in the same order that
                // setRewardText passes them.
                binding.rewardTicker.setText(it.first, it.second)
            }
            resultVisibility().observe(this@NewRedPacketDialog) {
                binding.resultLayout.visibility = it
            }

            title().observe(this@NewRedPacketDialog) {
                binding.titleText.text = it
            }
            desc().observe(this@NewRedPacketDialog) {
                binding.descText.text = it
            }
            tipVisibility().observe(this@NewRedPacketDialog) {
                binding.tipView.visibility = it
            }

        }
        // 关闭按钮
        ViewHelper.onClick(binding.closeButton) {
            // The close button does not go through closeDialog, so it skips the atomic guard and
            // the navigation; finish still cancels the countdown.
            viewModel.onCloseClick()
            viewModel.release()
            finish()
        }
        //红包点击领取
        ViewHelper.onClick(binding.claimButton) {
            // Shares the one-time close path with the countdown expiry.
            closeDialog()
        }
    }

    /**
     * Resets the ticker text without animation, then hides the close button so the screen cannot
     * be left during the countdown. It also shows the countdown and loads an ad.
     */
    private fun startRedPacketFlow() {
        setRewardText()
        viewModel.reportFlowStart(StringDecoder.decode(""))
        viewModel.startFlow()
        ViewHelper.hide(binding.closeButton)
        ViewHelper.fadeIn(binding.countdownText)
        viewModel.requestFlow()
        loadFlowAd(binding.adContainer)
    }

    private fun playResultAnimation() {
        binding.claimButton.startAnimation(animation)
        // 领取动画
        binding.claimAnimView.playAnimation()
        ViewHelper.show(binding.claimAnimView)
    }


    /**
     * A new worker is built per call. Loading shows the container and the ad, and a finished video
     * triggers onRewardReady and the result animation. load must run after the callbacks are
     * attached at creation.
     */
    private fun loadFlowAd(adContainer: ViewGroup) {
        adWorker?.destroy()
        adWorker = AdWorkerFactory.createAdWorker(this, viewModel.adPosition(), adContainer, onAdLoaded = {
            // 显示广告
            ViewHelper.show(binding.adContainer)
            adWorker?.show(this)
        }, onAdFailed = { s ->
            val message = "${StringDecoder.decode("")}${viewModel.adPosition()} $s "
        }, onVideoFinish = {
            val message = "${StringDecoder.decode("")}${viewModel.adPosition()}  "
            onRewardReady()
            playResultAnimation()
        }, onAdClicked = {
            val message = "${StringDecoder.decode("")}${viewModel.adPosition()}  "
        })
        adWorker?.load()
    }

    private fun onRewardReady() {
    }


    /**
     * The source tag is handed to the view model before the observers are registered.
     */
    override fun initData() {
        viewModel.setSource(sourceTag)

        viewModel.run {
            message().observe(this@NewRedPacketDialog) {
                ToastUtils.showShort(it)
            }
            reward().observe(this@NewRedPacketDialog) {
                // Formatted with argument 2 and kept for the navigation extra in closeDialog; the
                // reward-enabled check then picks handleReward or handleNoReward.
                rewardCoin = NumberFormatter.format(it.rewardCoid, 2)
                if (viewModel.isRewardEnabled()) {
                    viewModel.handleReward()
                } else {
                    viewModel.handleNoReward()
                }

                EventLogger.sendEvent(StringDecoder.decode(""), "")
            }

            claimResult().observe(this@NewRedPacketDialog) {
                // Posts an event only when the claim succeeded.
                if (it) {
                    EventObserver.post(StringDecoder.decode(""), "")
                }
            }


        }
    }

    // 拆红包流程
    private fun processRedPacketOpen() {
        // Hides the result views so only the countdown is shown while it runs.
        binding.resultLayout.visibility = View.GONE
        // Counts from 5 on the main scope and writes each tick into countdownText. On expiry it
        // cancels the job, reports the close and calls closeDialog, so a timeout closes the same
        // way as the claim button.
        countDownTimer = CountDownTimer.countDown(
            5,
            MainScope(),
            processIntervalBlock = {
                val message = "${StringDecoder.decode("")}$it${StringDecoder.decode("")}"
                binding.countdownText.text = "$it${StringDecoder.decode("")}"
            }, finishBlock = {
                countDownTimer?.cancel()
                viewModel.reportClose(StringDecoder.decode(""))
                closeDialog()
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        adWorker?.destroy()
    }

    override fun finish() {
        super.finish()
        // Cancelling here stops the countdown on every path that finishes, including the close
        // button.
        countDownTimer?.cancel()

    }

    /**
     * Shows the result layout, hides the countdown and brings back the close button. It then loads
     * a fresh ad, which destroys the earlier worker, and claims the packet by packetId.
     */
    private fun showRewardResult() {
        binding.resultLayout.visibility = View.VISIBLE
        ViewHelper.hide(binding.countdownText)
        ViewHelper.fadeIn(binding.closeButton)
        // 修改文案
        setRewardText(StringDecoder.decode(""), animate = false)
        viewModel.onResultShown()
        loadFlowAd(binding.adContainer)
        viewModel.claimReward(StringDecoder.decode(""), packetId)
    }

    // 只处理第一次关闭
    private fun closeDialog() {
        // Only the first caller gets past this check; a later countdown expiry or claim tap does
        // nothing.
        if (finishing.compareAndSet(false, true)) {
            // With reward enabled, it cancels the countdown, reports both closes, opens the next
            // route carrying rewardCoin and logs. Otherwise it reports the close, posts an event
            // and logs. Both branches then finish.
            if (viewModel.isRewardEnabled()) {
                countDownTimer?.cancel()
                viewModel.reportRewardClose(StringDecoder.decode(""))
                viewModel.reportClose(StringDecoder.decode(""))
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), rewardCoin)
                    .navigation()

                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            } else {
                viewModel.reportClose(StringDecoder.decode(""))
                EventObserver.post(StringDecoder.decode(""), "")
                EventLogger.sendEvent(StringDecoder.decode(""), "")

                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            }
            finish()
        }
    }

    /**
     * Every call sets a 1500 ms fast-out-slow-in animation. animate defaults to false, so the text
     * changes at once unless a caller asks for the ticker animation.
     */
    private fun setRewardText(text: String = StringDecoder.decode(""), animate: Boolean = false) {
        binding.rewardTicker.setAnimationDuration(1500)
        binding.rewardTicker.setAnimationInterpolator(FastOutSlowInInterpolator())
        binding.rewardTicker.setText(text, animate)
    }

}
