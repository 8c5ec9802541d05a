package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which is not served: an ad
 * service that fills every request with a placeholder ad. {@link #init} starts it; requests made
 * before that fail as the real SDK's do.
 */
public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean initialized;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        // Counts as started at once for any non-null context and config.
        initialized = context != null && config != null;
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
