/*
 * Copies values from the launching intent into a HomeAct's autowired fields. Each field's current
 * value is the fallback when its extra is absent. inject first looks up a SerializationService
 * through ARouter and keeps it. It then reads int and boolean fields straight from the intent, and
 * string fields from the intent's extras bundle, leaving the string fields untouched when there is
 * no bundle at all.
 */
package com.lorvaria.cleaner.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import unnamed.StringDecoder

public class `HomeAct$$ARouter$$Autowired` : ISyringe {
    /**
     * Assigned on every inject call; the shown code never reads it.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        // The cast throws ClassCastException when inject is handed anything other than a HomeAct.
        val substitute = target as HomeAct
        // The field's current value is the default, so with no extra tabId keeps whatever it held
        // before, e.g. -1 on first launch.
        substitute.tabId =
                substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabId)
        // The null check on getExtras guards the !! below, so a missing bundle keeps tabName
        // rather than throwing.
        substitute.tabName = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.tabName else
                substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.tabName)
        substitute.source = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.source else
                substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.source)
        // getBooleanExtra reads the intent directly and falls back to the current field value, so
        // no bundle check is needed here.
        substitute.fromStartPage = substitute.getIntent().getBooleanExtra(
                StringDecoder.decode(""),
                substitute.fromStartPage
        )
        substitute.withdraw =
                substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.withdraw)
        substitute.fromPage = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.fromPage else
                substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.fromPage)
        substitute.fromHomeAction = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.fromHomeAction else
                substitute.getIntent().getExtras()!!.getString(
                        StringDecoder.decode(""),
                        substitute.fromHomeAction
                )
        substitute.from = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.from else
                substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.from)
        // tabIndex is read the same way as tabId, with its current value (initially -1) as the
        // default.
        substitute.tabIndex =
                substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabIndex)
        substitute.deepLink = if (substitute.getIntent()
                        .getExtras() == null
        ) substitute.deepLink else
                substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""), substitute.deepLink)
    }
}
