/*
 * A horizontal ProgressBar whose setCurrentProgress sets progress, which ProgressBar clamps into
 * its min-to-max range.
 */
package com.lorvaria.home.newuser.sign

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The sign-in guide's progress bar (a horizontal bar, 0 to 100). */
class GuideProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setCurrentProgress(progress: Int) {
        this.progress = progress
    }
}
