package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Stand-in for the ad SDK's request interface (see {@link TTAdSdk}). */
public interface TTAdNative {

    /**
     * Lacks the SDK's other loads, such as loadSplashAd and loadFullScreenVideoAd.
     */
    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
