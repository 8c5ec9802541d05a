/*
 * Holds view resource ids as int fields that callers use in place of raw numbers.
 */
package com.huawei.android.hms.base;

public final class R$id {
    public static final int download_info_progress;
    public static final int hms_message_text = 2131297051;
    public static final int hms_progress_bar = 2131297052;
    public static final int hms_progress_text;

    static {
        download_info_progress = 2131296821;
        hms_progress_text = 2131297053;
    }

    private R$id() {
    }
}
