/*
 * Holds one layout resource id as a compile-time int constant.
 */
package com.huawei.android.hms.base;

public final class R$layout {
    public static final int hms_download_progress = 2131493218;

    private R$layout() {
    }
}
