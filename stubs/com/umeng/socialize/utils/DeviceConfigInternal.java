package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for Umeng's social SDK (sign-in; not served): the context the SDK was given. */
public final class DeviceConfigInternal {

    public static Context context;

    private DeviceConfigInternal() {
    }
}
