/*
 * The binding is stored before its root is returned to the framework. So initView and initData,
 * called once the view exists, can read it; setup waits until the framework has attached the view.
 */
package com.xmiles.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The fragments' base: shows the binding the fragment creates, then runs initView and initData. */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    /**
     * Reassigned each time the view is recreated, for example on return from the back stack, so it
     * points at the current view.
     */
    lateinit var binding: VB

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the framework finishes its own view setup before the hooks; initView
        // precedes initData.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
