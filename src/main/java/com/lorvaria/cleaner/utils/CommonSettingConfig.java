/*
 * A singleton with one read: the back-confirm flag from PrefsStore.
 */
package com.lorvaria.cleaner.utils;

import unnamed.PrefsStore;

/** The app's common settings, kept in the app's store. */
public final class CommonSettingConfig {

    /** Store key of the setting: the home screen asks for a second back press before it exits. */
    public static final String BACK_CONFIRM = "common_setting_back_confirm";

    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    private CommonSettingConfig() {
    }

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBackConfirmEnabled() {
        // Returns false when the key has never been stored.
        return PrefsStore.getBoolean(BACK_CONFIRM, false);
    }
}
