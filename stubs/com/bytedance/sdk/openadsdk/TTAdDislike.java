package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's "not interested" dialog (see {@link TTAdSdk}): its callback. */
public interface TTAdDislike {

    /**
     * Only the callback; the SDK's TTAdDislike also has showDislikeDialog.
     */
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
