/*
 * Injects routed extras into RedPacketDialog. When ARouter calls inject, it looks up
 * SerializationService, casts the target, then copies three string extras from the launching
 * intent into rewardId, tipText and rewardValue. A field keeps its current value when the intent
 * has no extras or lacks that key, since getString falls back to the default it is given.
 */
package com.lorvaria.home.newuser.redpacket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import unnamed.StringDecoder

class `RedPacketDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than a
        // RedPacketDialog.
        val substitute = target as RedPacketDialog
        substitute.rewardId = if (null == substitute.intent.extras
        ) substitute.rewardId else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.rewardId
        )
        substitute.tipText = if (null == substitute.intent.extras
        ) substitute.tipText else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.tipText
        )
        substitute.rewardValue = if (null == substitute.intent.extras
        ) substitute.rewardValue else substitute.intent.extras!!.getString(
            StringDecoder.decode(""), substitute.rewardValue
        )
    }
}
