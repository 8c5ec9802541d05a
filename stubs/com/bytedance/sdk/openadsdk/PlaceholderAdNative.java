package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK stand-in's service (see {@link TTAdSdk}): answers every request, on the main thread
 * as the SDK does, with a placeholder ad. An express ad is a plain labelled box that reports
 * itself shown when it is put on screen; a reward video's show runs show, video complete, reward
 * verified and close through the caller's listener.
 */
final class PlaceholderAdNative implements TTAdNative {

    static final String LABEL = "Ad";
    private static final float DEFAULT_WIDTH_DP = 320f;
    private static final float DEFAULT_HEIGHT_DP = 100f;
    private static final int NOT_STARTED = 4000;
    private static final String NOT_STARTED_MESSAGE = "ad sdk not started";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(NOT_STARTED, NOT_STARTED_MESSAGE);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new ExpressAd(adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(NOT_STARTED, NOT_STARTED_MESSAGE);
                return;
            }
            RewardVideoAd ad = new RewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    private final class ExpressAd implements TTNativeExpressAd {
        private final AdSlot adSlot;
        private ExpressAdInteractionListener listener;
        private View view;

        ExpressAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        /**
         * Never calls onRenderFail, where the SDK reports template render errors through it.
         */
        @Override
        public void render() {
            mainHandler.post(() -> {
                float width = adSlot.getExpressViewAcceptedWidth() > 0 ? adSlot.getExpressViewAcceptedWidth() : DEFAULT_WIDTH_DP;
                float height = adSlot.getExpressViewAcceptedHeight() > 0 ? adSlot.getExpressViewAcceptedHeight() : DEFAULT_HEIGHT_DP;
                TextView box = new TextView(context);
                box.setText(LABEL);
                box.setGravity(Gravity.CENTER);
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                box.setTextColor(Color.BLACK);
                box.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
                box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        if (listener != null) {
                            listener.onAdShow(v, 0);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                box.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, 0);
                    }
                });
                view = box;
                if (listener != null) {
                    listener.onRenderSuccess(box, width, height);
                }
            });
        }

        @Override
        public void destroy() {
            view = null;
            listener = null;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return Collections.emptyMap();
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * The callback is dropped and never fires, unlike the SDK's express ad, whose dislike
         * button calls it.
         */
        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }
    }

    private final class RewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return Collections.emptyMap();
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * Ignores the activity, and with no listener set it shows nothing. Otherwise all callbacks
         * run at once in one main-thread task with a valid reward, where the SDK opens a
         * full-screen player and calls them as playback goes, including onSkippedVideo and
         * onVideoError, which never fire here.
         */
        @Override
        public void showRewardVideoAd(Activity activity) {
            RewardAdInteractionListener listener = this.listener;
            if (listener == null) {
                return;
            }
            mainHandler.post(() -> {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onAdClose();
            });
        }
    }
}
