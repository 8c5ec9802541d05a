/*
 * Each observe call adds an entry under a key, holding the type a value must match and a lambda
 * that casts the value and forwards it. post schedules delivery through ThreadHelper and walks a
 * copy of the key's entries, so callbacks that add or remove observers do not disturb the walk.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The app's keyed bus: a value posted under a key reaches, on the main thread, each live observer
 * of that key whose type it is. An observer leaves when its owner is destroyed.
 */
object EventObserver {

    interface Callback<T> {
        fun onEvent(data: T?)
    }

    private class Entry(val owner: LifecycleOwner, val type: Class<*>, val deliver: (Any?) -> Unit)

    private val observers = HashMap<String, MutableList<Entry>>()

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, type: Class<T>, callback: Callback<T>) {
        /**
         * javaObjectType turns a primitive class such as int into Integer, so boxed posted values
         * still pass isInstance.
         */
        @Suppress("UNCHECKED_CAST")
        add(key, owner, (type as Class<Any>).kotlin.javaObjectType) { callback.onEvent(it as T?) }
    }

    @JvmStatic
    fun observe(key: String, owner: LifecycleOwner, callback: (String?) -> Unit) {
        add(key, owner, String::class.java) { callback(it as String?) }
    }

    @JvmStatic
    fun post(key: String, value: Any?) {
        ThreadHelper.postDelayed({
            observers[key]?.toList()?.forEach { entry ->
                if (value == null || entry.type.isInstance(value)) {
                    entry.deliver(value)
                }
            }
        }, 0L)
    }

    private fun add(key: String, owner: LifecycleOwner, type: Class<*>, deliver: (Any?) -> Unit) {
        // An owner that is already destroyed never gets ON_DESTROY, so its entry would never be
        // removed; it is skipped instead.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val entry = Entry(owner, type, deliver)
        observers.getOrPut(key) { ArrayList() }.add(entry)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes this exact entry; the list stays in the map even when it is empty.
                    observers[key]?.remove(entry)
                }
            }
        })
    }
}
