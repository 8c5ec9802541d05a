/*
 * Thin wrappers over android.util.Log: log and d write debug lines, and i writes info lines.
 */
package com.lorvaria.base.utils;

import android.util.Log;

/** The app's log lines, under one tag unless given another. */
public final class LogUtils {

    private static final String TAG = "Cleaner";

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
