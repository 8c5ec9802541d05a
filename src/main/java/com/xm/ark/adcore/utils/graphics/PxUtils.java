/*
 * Both conversions read the system display density and round by adding 0.5 before the int cast.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/** Converts between pixels and density-independent pixels of the device's screen. */
public final class PxUtils {

    private PxUtils() {
    }

    public static int px2dip(int px) {
        // At density 3.0, 100 px gives 33.33 + 0.5 = 33.83, cast to 33; adding 0.5 and then
        // truncating rounds to nearest only for non-negative values.
        return (int) (px / density() + 0.5f);
    }

    public static int dip2px(float dip) {
        return (int) (dip * density() + 0.5f);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
