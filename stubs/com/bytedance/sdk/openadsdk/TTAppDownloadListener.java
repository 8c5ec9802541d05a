package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's app-download listener (see {@link TTAdSdk}). The placeholder ads
 * download no app, so it is never called.
 */
public interface TTAppDownloadListener {
}
