/*
 * A plain View whose only addition is show.
 */
package com.lorvaria.cleaner.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A prompt over the tab bar, hidden until shown. */
class HomePromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Sets the view to VISIBLE; nothing here hides it again.
     */
    fun show() {
        visibility = VISIBLE
    }
}
