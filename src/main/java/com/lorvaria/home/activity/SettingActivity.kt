/*
 * Only sets its layout on top of BaseActivity; no setting is read or written here.
 */
package com.lorvaria.home.activity

import android.os.Bundle
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.home.R

/** The settings screen the Mine tab's setting icon opens. */
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }
}
