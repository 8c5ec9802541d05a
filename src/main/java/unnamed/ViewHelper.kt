/*
 * Null-tolerant view helpers: each function does nothing when given a null view.
 */
package unnamed

import android.view.View

/** The screens' view helpers: show, hide, fade in, and click actions. */
object ViewHelper {

    private const val FADE_MILLIS = 300L

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        // Uses GONE rather than INVISIBLE, so the view gives up its layout space.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun onClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }

    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        // Starts from alpha 0 even if the view was already visible, so each call replays the full
        // 300 ms fade.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }
}
