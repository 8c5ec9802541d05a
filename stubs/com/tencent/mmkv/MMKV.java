package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MMKV, whose native library can't load on the JVM: {@link #initialize} sets up its
 * root folder under the app's files, as the real library does, and returns its path.
 */
public final class MMKV {

    private MMKV() {
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
