/*
 * Chooses between running a task inline on the main thread and posting it through ThreadHelper
 * with zero delay.
 */
package com.xm.ark.base.utils.thread;

import android.os.Looper;

import unnamed.ThreadHelper;

/** Runs work on the main (UI) thread. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** With {@code runNowOnMainThread} false the work is always posted, to run after the current one. */
    public static void runInUIThread(Runnable runnable, boolean runNowOnMainThread) {
        // Comparing loopers tells whether the caller is on the main thread; a background caller,
        // or one that passes false, always goes through the post.
        if (runNowOnMainThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadHelper.postDelayed(runnable, 0L);
        }
    }
}
