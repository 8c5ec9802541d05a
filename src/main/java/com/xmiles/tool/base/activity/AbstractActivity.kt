/*
 * Subclasses supply only the binding and override the hooks they need. The whole sequence runs on
 * every onCreate, so a recreated screen injects, binds and initializes again. View models are
 * therefore in place before initView reads them, and initData runs last, on a finished view.
 */
package com.xmiles.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The screens' base: injects the route's extras, shows the binding the screen creates, then runs
 * its hooks in order: initViewModel, initView, initData.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set only when createViewBinding returns non-null; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    protected abstract fun createViewBinding(inflater: LayoutInflater): VB?

    open fun initViewModel() {}

    open fun initView() {}

    open fun initData() {}

    /**
     * Builds a new provider on each call, but the owner's store hands back the same instance per
     * class, so passing this gives a screen-scoped model.
     */
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T =
        ViewModelProvider(owner).get(modelClass)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the hooks, so fields filled from the route's extras are ready in
        // initView and initData.
        ARouter.getInstance().inject(this)
        // A null binding skips setContentView, so the subclass must set its own layout.
        createViewBinding(layoutInflater)?.let {
            binding = it
            setContentView(it.root)
        }
        initViewModel()
        initView()
        initData()
    }
}
