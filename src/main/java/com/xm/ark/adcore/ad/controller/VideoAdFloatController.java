/*
 * Keeps one process-wide controller that holds the application context and at most one toast.
 * showTip replaces any tip already showing, and hideTip cancels it.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the page's tip (what watching the video earns) while a reward video plays. */
public final class VideoAdFloatController {

    private static VideoAdFloatController instance;

    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        // Keeps the application context so the singleton holds no page; the given context is used
        // only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            instance = new VideoAdFloatController(context);
        }
        return instance;
    }

    public void showTip(String text) {
        // Cancelled before the empty check, so an empty text just clears the current tip.
        hideTip();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tip = Toast.makeText(context, text, Toast.LENGTH_LONG);
        tip.show();
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
