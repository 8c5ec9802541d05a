/*
 * Holds a drawable resource id as a compile-time int constant.
 */
package com.huawei.android.hms.base;

public final class R$drawable {
    public static final int hms_cancel = 2131165802;

    private R$drawable() {
    }
}
