/*
 * Maps string resource names to int ids so callers refer to strings by field rather than by
 * number. The values form one consecutive run, ordered the same as the field names, with one id
 * per field.
 */
package com.huawei.android.hms.base;

public final class R$string {
    public static final int hms_abort = 2131820821;
    public static final int hms_abort_message = 2131820822;
    public static final int hms_bindfaildlg_message = 2131820823;
    public static final int hms_bindfaildlg_title = 2131820824;
    public static final int hms_cancel = 2131820825;
    public static final int hms_check_failure = 2131820826;
    public static final int hms_check_no_update = 2131820827;
    public static final int hms_checking = 2131820828;
    public static final int hms_confirm = 2131820829;
    public static final int hms_download_failure = 2131820830;
    public static final int hms_download_no_space = 2131820831;
    public static final int hms_download_retry = 2131820832;
    public static final int hms_downloading = 2131820833;
    public static final int hms_downloading_new = 2131820834;
    public static final int hms_install = 2131820835;
    public static final int hms_install_message = 2131820836;
    public static final int hms_retry = 2131820837;
    public static final int hms_update = 2131820838;
    public static final int hms_update_message = 2131820839;
    public static final int hms_update_message_new = 2131820840;
    public static final int hms_update_title = 2131820841;

    /**
     * The private constructor keeps this a constants-only holder; the class itself never creates
     * an instance.
     */
    private R$string() {
    }
}
