/*
 * Shows a screen whose background view can be moved down by an offset passed in the launching
 * intent, then hands off at once to the app's configured launch activity and closes itself. The
 * offset is applied by cloning the root ConstraintLayout's constraints, changing the vertical bias
 * of view_bg and applying them back. findCachedView serves both root lookups from an id-keyed map,
 * so the hierarchy is searched once.
 */
package com.lorvaria.cleaner.module.home.wallpaper

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import kotlinx.coroutines.launch
import unnamed.AppConfigHolder
import unnamed.StringDecoder

class WallpaperAnimActivity : BaseActivity() {

    /**
     * Views found by id are kept here so repeated lookups skip findViewById; a lookup that returns
     * null is not stored and is searched again next time.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_anim)
        // A missing extra gives 0f, which leaves the layout exactly as inflated from XML.
        val wallpaperBgTopMargin = intent.getFloatExtra(StringDecoder.decode(""), 0f)
        if (wallpaperBgTopMargin != 0f) {
            // Cloning the root's current constraints and applying them back changes only the bias
            // of view_bg and keeps every other constraint as inflated.
            val cSet = ConstraintSet().also {
                it.clone(findCachedView(R.id.rootView) as ConstraintLayout?)
            }
            // Bias is a fraction of the available vertical space, so the pixel offset is divided
            // by screen height: 480 over 1920 gives 0.25.
            cSet.setVerticalBias(
                R.id.view_bg,
                wallpaperBgTopMargin / ScreenUtils.getAppScreenHeight()
            )
            cSet.applyTo(findCachedView(R.id.rootView) as ConstraintLayout?)
        }
        // Starting the next activity and finishing this one from the lifecycle scope means this
        // screen shows only until the coroutine runs.
        lifecycleScope.launch {
            startActivity(
                Intent(
                    this@WallpaperAnimActivity,
                    AppConfigHolder.getInstance().getConfig().getLaunchActivityClass()
                ).apply {
                    putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                    putExtra(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            )
            finish()
            if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    fun findCachedView(res: Int): View? {
        var view = viewCache[res]
        if (view == null) {
            view = findViewById<View>(res)
            if (view != null) {
                viewCache[res] = view
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return view
    }
}
