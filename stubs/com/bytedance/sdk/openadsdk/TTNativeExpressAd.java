package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** Stand-in for the ad SDK's express (template) ad (see {@link TTAdSdk}): a view the SDK draws. */
public interface TTNativeExpressAd {

    /**
     * Lacks the SDK's other members, such as getInteractionType and setSlideIntervalTime.
     */
    View getExpressAdView();

    void render();

    void destroy();

    Map<String, Object> getMediaExtraInfo();

    void setDownloadListener(TTAppDownloadListener listener);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
