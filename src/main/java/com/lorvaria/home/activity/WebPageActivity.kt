/*
 * Callers put the page address and the title under EXTRA_URL and EXTRA_TITLE, and onCreate reads
 * both and loads the address once.
 */
package com.lorvaria.home.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.home.R

/** A web page under its title. */
class WebPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra(EXTRA_TITLE)
        // A missing url becomes an empty string, not null, before loadUrl.
        findViewById<WebView>(R.id.web_page).loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }
}
