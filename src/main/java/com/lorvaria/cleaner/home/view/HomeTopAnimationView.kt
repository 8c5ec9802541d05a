/*
 * A FrameLayout with one refresh method and an optional listener.
 */
package com.lorvaria.cleaner.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.ViewCallback
import unnamed.ViewState

/** The home screen's top animation area: on refresh it redraws and tells its callback. */
class HomeTopAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var callback: ViewCallback? = null

    /**
     * The state is created once, so every callback gets the same ViewState instance.
     */
    private val state = ViewState()

    fun refresh() {
        requestLayout()
        invalidate()
        // A null callback is skipped, and the redraw is still requested.
        callback?.onChanged(state)
    }
}
