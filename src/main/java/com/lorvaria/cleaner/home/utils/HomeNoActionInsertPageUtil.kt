/*
 * Works only once it is added as an observer to the screen's lifecycle; attach alone does not
 * register it.
 */
package com.lorvaria.cleaner.home.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Follows the home screen's life: holds the screen it is attached to while that screen lives and
 * lets go of it when it is destroyed.
 */
object HomeNoActionInsertPageUtil : LifecycleEventObserver {

    /**
     * The reference is weak, so this process-wide object never keeps a finished screen in memory.
     */
    private var activity: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The owner is compared by identity, so another owner's destroy leaves the held screen in
        // place.
        if (event == Lifecycle.Event.ON_DESTROY && activity?.get() === source) {
            activity = null
        }
    }
}
