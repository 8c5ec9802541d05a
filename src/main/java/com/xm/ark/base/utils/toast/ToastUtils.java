/*
 * Keeps the last toast in a static field so that the next call can cancel it before showing its
 * own.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** One toast at a time: a new message replaces the one showing. */
public final class ToastUtils {

    private static Toast current;

    private ToastUtils() {
    }

    public static void showSingleToast(Context context, String message) {
        if (current != null) {
            current.cancel();
        }
        // Using the application context keeps the static toast from holding on to an activity.
        current = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        current.show();
    }
}
