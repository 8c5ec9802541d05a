/*
 * Shows a sign-in reward screen as an activity. It has a four-column grid of sign-in days, a
 * banner ad and, when the ad switch is on, an exit ad. initData watches the sign query results,
 * which fill the adapter and pick between the sign-in and withdraw buttons. Any emission of the
 * sign result triggers a fresh query. The close button, the sign-in button after signing and the
 * back key all leave through the same three-way choice: the guide path, then the loaded exit ad,
 * then a plain finish.
 */
package com.lorvaria.home.newuser.sign

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.lorvaria.home.databinding.DialogSignInBinding
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity
import org.greenrobot.eventbus.EventBus
import unnamed.EventLogger
import unnamed.AdWorkerFactory
import unnamed.AppContext
import unnamed.StringDecoder
import unnamed.SwitchTabEvent

class SignInDialog : AbstractActivity<DialogSignInBinding>() {

    private var adapter: SignInAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var viewModel: SignInViewModel? = null
    private var bannerAdWorker: AdWorker? = null
    private var exitAdWorker: AdWorker? = null
    /**
     * Read from an intent extra in initView. When true, leaving always takes the guide path, which
     * sets a preference flag, logs an event and posts SwitchTabEvent(0), even if an exit ad is
     * ready.
     */
    private var fromGuide = false
    /**
     * Set to true only by the exit ad's onAdLoaded callback, so it stays false when the ad switch
     * is off or the ad has not loaded yet.
     */
    private var adReady = false;
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogSignInBinding {
        return DialogSignInBinding.inflate(layoutInflater)
    }

    override fun initView() {
        fromGuide = intent.getBooleanExtra(StringDecoder.decode(""), false)
        adapter = SignInAdapter()
        // Each row has four spans, and SpanSizeLook decides how many of them each item takes.
        layoutManager = GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false)
        layoutManager?.spanSizeLookup = SpanSizeLook()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.closeImageView.setOnClickListener {
            if (fromGuide) {
                SPUtils.getInstance().put(StringDecoder.decode(""), true)
                EventLogger.sendEvent(StringDecoder.decode(""), "")
                EventBus.getDefault().post(SwitchTabEvent(0))
                finish()
            } else if (AppContext.isAdSwitchOn() && adReady) {
                // The dialog stays open while the ad shows, and the exit ad's onAdClosed callback
                // finishes it.
                exitAdWorker?.show(this)
            } else {
                finish()
            }
        }
        binding.signInButton.setOnClickListener {
            // Acts only once isSign is 1. Before any result arrives, or with any other value, the
            // click does nothing.
            if (viewModel?.signQueryLiveData()?.value?.isSign == 1) {
                if (fromGuide) {
                    SPUtils.getInstance().put(StringDecoder.decode(""), true)
                    EventLogger.sendEvent(StringDecoder.decode(""), "")
                    EventBus.getDefault().post(SwitchTabEvent(0))
                    finish()
                } else if (AppContext.isAdSwitchOn() && adReady) {
                    exitAdWorker?.show(this)
                } else {
                    finish()
                }
            }
        }
        binding.withDrawButton.setOnClickListener {
            // Needs a query result to have arrived. It then opens the routed page and closes this
            // dialog.
            if (viewModel?.signQueryLiveData()?.value != null) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation()
                finish()
            }
        }
        binding.ruleTextView.setOnClickListener {
            startActivity(Intent(this@SignInDialog, SignInRuleDialog::class.java))
        }
        binding.ruleImageVIew.setOnClickListener {
            startActivity(Intent(this@SignInDialog, SignInRuleDialog::class.java))
        }

        // The banner shows itself inside adFrameLayout as soon as its load callback fires.
        bannerAdWorker = AdWorkerFactory.createAdWorker(this,
            StringDecoder.decode(""),
            binding.adFrameLayout, {
                bannerAdWorker?.show(this)
            })
        bannerAdWorker?.load()

        //初始化出口广告
        if (AppContext.isAdSwitchOn()) {
            // The exit ad is built only under the switch, so exitAdWorker stays null otherwise and
            // adReady never becomes true.
            exitAdWorker = AdWorkerFactory.createAdWorker(this,
                StringDecoder.decode(""),
                onAdLoaded = {
                    adReady = true;
                }, onAdClosed = {
                    finish()
                })
            //加载出口广告
            exitAdWorker?.load()
        }
    }

    override fun initData() {
        viewModel = getViewModel(this, SignInViewModel::class.java)
        viewModel?.signQueryLiveData()?.observe(this, {
            // The adapter gets the total sign count and the sign state, which decide how the grid
            // draws.
            adapter?.setSignData(it!!.signTotalNum, it.isSign)

            // For example, isSign 1 shows the sign-in button, while 0 or any other value shows the
            // withdraw button instead.
            if (it?.isSign == 1) {
                binding.signInButton.visibility = View.VISIBLE
                binding.withDrawButton.visibility = View.GONE
            } else {
                binding.withDrawButton.visibility = View.VISIBLE
                binding.signInButton.visibility = View.GONE
            }
        })

        viewModel?.signLiveData()?.observe(this, {
            // Re-querying after a sign refreshes both the grid and the button choice.
            viewModel?.querySignInfo()
        })
        // This is the first query, and it fills the screen on open.
        viewModel?.querySignInfo()
    }

    /**
     * 按返回键时,如果获取到了出口广告则展示出口广告
     */
    override fun onBackPressed() {
        if (fromGuide) {
            SPUtils.getInstance().put(StringDecoder.decode(""), true)
            EventLogger.sendEvent(StringDecoder.decode(""), "")
            EventBus.getDefault().post(SwitchTabEvent(0))
            // Unlike the click handlers, the guide path here leaves through the default back
            // handling instead of finish.
            super.onBackPressed()
        } else if (AppContext.isAdSwitchOn() && adReady) {
            // Back is consumed while the exit ad shows, and closing the ad finishes the activity.
            exitAdWorker?.show(this)
        } else {
            super.onBackPressed()
        }
    }


}
