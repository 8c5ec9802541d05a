/*
 * onShown is an empty hook that a subclass overrides to act when shown.
 */
package com.lorvaria.base.base.fragment

import androidx.fragment.app.Fragment

/** A tab page the home screen tells when it is shown. */
abstract class BaseFragment<T> : Fragment() {

    open fun onShown() {}
}
