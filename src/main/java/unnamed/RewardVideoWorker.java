/*
 * Loads and shows a rewarded video ad through the TT ad SDK on top of BaseAdLoader. loadAd
 * requests the ad; a load error hands control to loadNext and records a failure stat, while a
 * successful load stores the ad, attaches a download listener, builds an interaction listener that
 * relays playback events to adListener, and only then reports onAdLoaded. doShow and
 * getAdvertisersInformation read the stored ad, so they depend on a prior successful load. Show
 * failures go through notifyShowFailed, which picks the callback form the listener supports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoWorker extends BaseAdLoader {

    /**
     * Both fields stay null until onRewardVideoAdLoad runs; that callback sets them together, and
     * doShow reads both.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                             IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    public void loadAd() {
        // buildAdSlot comes from the base loader, and getBidToken builds its own slot through the
        // same call.
        getAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = RewardVideoWorker.this + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // A load error passes control to loadNext in the base loader and then records the
                // code and message as a load-failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            // Both cache callbacks do nothing, so readiness is reported from onRewardVideoAdLoad
            // instead of after caching.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                String msg = RewardVideoWorker.this + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                rewardVideoAd = ad;
                // The ad's media extra info goes to the base loader's handleMediaExtraInfo before
                // any listener is attached.
                handleMediaExtraInfo(ad.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoWorker.this));
                // The listener is kept in a field so that doShow can attach it again right before
                // each show.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String msg = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip shows the tip text from params, or an empty string when
                        // params is null.
                        VideoAdFloatController.getIns(application).showTip(
                                params != null ? params.getVideoTips() : ""
                        );
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String msg = RewardVideoWorker.this + StringDecoder.decode("");

                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed, so the listener
                            // learns the reward flow ended before it learns the ad closed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String msg = RewardVideoWorker.this + StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion and onVideoError both hide the floating tip that onAdShow
                        // opened.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        String msg = RewardVideoWorker.this
                                + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        VideoAdFloatController.getIns(application).hideTip();
                        showFailStat(StringDecoder.decode(""));
                        // A playback error is recorded as a show-failure stat and reported with
                        // code -500.
                        notifyShowFailed(-500,
                                StringDecoder.decode(""));
                    }

                    // This callback does nothing; the listener gets its reward signal only from
                    // onRewardVerify, and only when rewardVerify is true.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        String msg = StringDecoder.decode("");
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // onAdLoaded is sent last, so the ad and its interaction listener are already set
                // when the listener hears the ad is ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Nothing happens and nothing is reported when no ad has loaded or the activity is null.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    public boolean isVideo() {
        // Always true, so callers treat this loader as a video ad.
        return true;
    }

    // Reads the advertiser data from an internal field of the loaded ad via reflection.
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // A null rewardVideoAd, a missing field or a missing method throws here, and callers must
        // handle the Throwable.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object obj = field.get(rewardVideoAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(obj);
    }

    /**
     * With a null adListener nothing is sent; an IAdListener2 gets an ErrorInfo carrying the code
     * and message, and any other listener gets only the no-argument onAdShowFailed.
     */
    public final void notifyShowFailed(int code,String msg){
        if (adListener != null) {
            if (adListener instanceof IAdListener2){
                IAdListener2 listener = (IAdListener2) adListener;
                listener.onAdShowFailed(new ErrorInfo(code,msg));
            }else {
                adListener.onAdShowFailed();
            }
        }
    }
}
