/*
 * start packs five texts into one string array extra, and onCreate lays them onto five TextViews
 * in the same order.
 */
package com.lorvaria.cleaner.module.home.resultpage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import unnamed.StringDecoder

/** The page shown when a function is done: the texts it is started with. */
class NewResultPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_result_page)
        // Without the array extra the layout keeps its own texts.
        val texts = intent.getStringArrayExtra(StringDecoder.decode("")) ?: return
        val views = intArrayOf(
            R.id.tv_result_title, R.id.tv_result_sub_title, R.id.tv_result_desc,
            R.id.tv_result_tip, R.id.tv_result_content
        )
        // Fewer than five strings leave the remaining views with null text, which shows as empty.
        // Strings past the fifth are ignored.
        views.forEachIndexed { i, id -> findViewById<TextView>(id).text = texts.getOrNull(i) }
    }

    companion object {

        /** Which function the next result page is for. */
        @JvmStatic
        var sourceType = 0

        @JvmStatic
        fun start(
            type: Int,
            title: String,
            subTitle: String,
            desc: String,
            tip: String,
            content: String,
            context: Context,
            flag: Boolean
        ) {
            // Only the five texts go into the intent, under the key that onCreate reads.
            context.startActivity(
                Intent(context, NewResultPageActivity::class.java)
                    .putExtra(StringDecoder.decode(""), arrayOf(title, subTitle, desc, tip, content))
            )
        }
    }
}
