/*
 * Shows a reminder activity that displays a progress value and a banner ad, and leaves when
 * confirmed. currentProgress is filled by ARouter's generated injector and handed to the
 * guideProgress view in initView. The confirm button logs an event and finishes. The banner ad
 * loads into adFrameLayout and shows itself once loaded. initData does nothing.
 */
package com.lorvaria.home.newuser.sign

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.home.databinding.DialogSignInRemindBinding
import com.xm.ark.adcore.core.AdWorker
import com.xmiles.tool.base.activity.AbstractActivity
import unnamed.AdWorkerFactory
import unnamed.EventLogger
import unnamed.StringDecoder

@Route(path = "/signin/Dialog/SignInRemindDialog")
class SignInRemindDialog : AbstractActivity<DialogSignInRemindBinding>() {
    @JvmField
    @Autowired
    var currentProgress = 0
    private var adWorker: AdWorker? = null
    override fun createViewBinding(layoutInflater: LayoutInflater): DialogSignInRemindBinding {
        return DialogSignInRemindBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.guideProgress.setCurrentProgress(currentProgress)
        binding.confirmButton.setOnClickListener {
            EventLogger.sendEvent(StringDecoder.decode(""), "")
            finish()
        }
        adWorker = AdWorkerFactory.createAdWorker(this,
            StringDecoder.decode(""),
            binding.adFrameLayout, {
                // The ad is shown from its own load callback, so nothing appears if loading fails.
                adWorker?.show(this)
            })
        adWorker?.load()
    }

    override fun initData() {}
}
