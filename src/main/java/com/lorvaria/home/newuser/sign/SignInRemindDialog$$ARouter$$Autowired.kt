/*
 * Injects an int intent extra into SignInRemindDialog.currentProgress when ARouter calls inject on
 * the target activity.
 */
package com.lorvaria.home.newuser.sign

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

// ARouter finds this injector through its class name.
class `SignInRemindDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SignInRemindDialog
        // The field's current value is the default, so a missing extra leaves it as it was, 0
        // unless set earlier.
        substitute.currentProgress = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.currentProgress)
    }
}
