/*
 * Sets only its layout and extends AppCompatActivity directly, not BaseActivity; nothing here
 * reads its intent.
 */
package com.lorvaria.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.home.R

/** The feed-ad guide the home screen opens over a matching tab: a plain page. */
class HomeFeedAdGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_feed_ad_guide)
    }
}
