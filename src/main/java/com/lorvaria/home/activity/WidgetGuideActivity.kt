/*
 * Reads one boolean extra when the screen is created to decide whether the hint shows.
 */
package com.lorvaria.home.activity

import android.os.Bundle
import android.view.View
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.home.R
import unnamed.StringDecoder

/** How to add the app's widget; the red-packet hint shows while the packet is not taken yet. */
class WidgetGuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_guide)
        // A missing extra counts as false, so the hint shows.
        val redPackTaken = intent.getBooleanExtra(StringDecoder.decode(""), false)
        // GONE also frees the hint's space in the layout.
        findViewById<View>(R.id.tv_widget_guide_red_pack).visibility = if (redPackTaken) View.GONE else View.VISIBLE
    }
}
