/*
 * Two entry points that take their parameters in different orders and both reorder them into the
 * top-level countDown.
 */
package com.lorvaria.base.utils

import com.lorvaria.base.utils.ktx.countDown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The screens' countdowns, under the two names they call: both count down from the given number
 * a second apart on the main thread in the given scope (see [countDown]), then finish.
 * Cancel the returned job to stop one.
 */
object CountDownTimer {

    /**
     * For example, start(3, …) ticks 3, 2, 1 and 0 about a second apart and then finishes.
     */
    fun start(start: Int, coroutineScope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        countDown(start, onTick, onFinish, coroutineScope)

    /**
     * The call inside resolves to the top-level countDown, not to this member, because its
     * arguments come in the top-level order.
     */
    fun countDown(count: Int, scope: CoroutineScope, processIntervalBlock: (Int) -> Unit, finishBlock: () -> Unit): Job =
        countDown(count, processIntervalBlock, finishBlock, scope)
}
