/*
 * A single coroutine loop, and the end point of both of CountDownTimer's entry points.
 */
package com.lorvaria.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from [total] on the main thread: [onTick] gets total, total - 1, … 0 a second apart,
 * then [onFinish] runs. It runs in [coroutineScope], by default a scope of its own that no screen's
 * lifecycle ends, so the screen that starts it may finish first. Cancel the returned job to stop it.
 */
fun countDown(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    coroutineScope: CoroutineScope = MainScope()
): Job = coroutineScope.launch(Dispatchers.Main) {
    // A negative total makes the range empty, so there is no tick and onFinish runs at once. A
    // total of 0 gives one tick of 0 and then onFinish.
    for (left in total downTo 0) {
        onTick(left)
        // There is no delay after the 0 tick. With a total of 3 the ticks come at 0, 1, 2 and 3
        // seconds, and onFinish follows the last one at once.
        if (left > 0) delay(1000L)
    }
    onFinish()
}
