package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

/** Stand-in for the ad SDK's manager (see {@link TTAdSdk}): hands out request objects and bid tokens. */
public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    /** A token the caller sends to its bidding server; the stand-in's is unique per call. */
    public String getBiddingToken(AdSlot adSlot, boolean isSplash, int adType) {
        // Arguments unread; a random UUID after init, null before.
        return TTAdSdk.isInitSuccess() ? UUID.randomUUID().toString() : null;
    }
}
