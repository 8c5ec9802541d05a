package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's start settings (see {@link TTAdSdk}); the app sets none of them. */
public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static final class Builder {
        /**
         * No setters, unlike the SDK builder's appId and others.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
