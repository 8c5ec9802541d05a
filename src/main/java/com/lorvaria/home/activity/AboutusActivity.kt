/*
 * Reads the version from the package manager when the screen is created.
 */
package com.lorvaria.home.activity

import android.os.Bundle
import android.widget.TextView
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.home.R

/** About us: the app's name and version. */
class AboutusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutus)
        // Flags of 0 ask for the basic package info, which carries versionName.
        findViewById<TextView>(R.id.tv_about_version).text =
            packageManager.getPackageInfo(packageName, 0).versionName
    }
}
