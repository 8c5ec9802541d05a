/*
 * Built on onResume and onPause alone, with one flag per instance.
 */
package com.lorvaria.cleaner.base.fragment

import androidx.fragment.app.Fragment

/**
 * A pager page that loads its data the first time it is shown, and hears when it is shown and
 * hidden: on resume and pause, and from the host when it switches pages.
 */
abstract class LazyAndroidXFragment : Fragment() {

    var fromTag: String? = null

    private var loaded = false

    override fun onResume() {
        super.onResume()
        // On the first resume onLazyLoad runs before onVisible. Later resumes skip it, because
        // loaded stays true for this fragment instance.
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    open fun onVisible() {}

    open fun onInvisible() {}

    abstract fun onLazyLoad()
}
