/*
 * Loads and shows one Pangle template (express) ad for an ad position. loadAd builds an AdSlot and
 * takes the first returned ad. It attaches an interaction listener and renders the ad, and only a
 * successful render stores the view and its size and reports the ad as loaded. Errors, an empty
 * result and render failures all call loadNext. doShow re-attaches the listeners, adds a dislike
 * callback that removes the view, and places the view in a centered FrameLayout inside the banner
 * container. destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板广告
 */
public class NativeExpressAdLoader extends BaseAdLoader {

    /**
     * expressAd is set by a successful load and cleared by destroy. expressView and both sizes are
     * set by onRenderSuccess, with the sizes in pixels.
     */
    public TTNativeExpressAd expressAd;
    public View expressView;
    public int expressWidth;
    public int expressHeight;
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams params,
                                 String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        // A null activity ends the call early, because the dislike callback and the wrapping
        // FrameLayout both need it.
        if (activity == null) {
            StringDecoder.decode("");
            return;
        }
        // The interaction listener is set again here and the dislike callback is added only now,
        // because the callback needs the activity that is passed in at show time.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Removes the rendered view from its parent when the user dismisses the ad,
                    // then reports the ad as closed.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        // Adding the view only when it has no parent keeps a repeated doShow from attaching it a
        // second time, since Android rejects a child that already has a parent.
        if (expressView != null && expressView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup bannerView = params.getBannerContainer();
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                frameParams.gravity = Gravity.CENTER;
                bannerView.addView(frameLayout, frameParams);
                // With a rendered size, the view is laid out at that exact pixel size, centered;
                // otherwise it gets FrameLayout's default layout parameters.
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    frameLayout.addView(expressView, layoutParams);
                } else {
                    frameLayout.addView(expressView);
                }

            }
        }
    }

    public final AdSlot buildAdSlot() {
        // 320 is the fallback width whenever there is no banner container or its inner width is
        // zero or less, for example before layout.
        int acceptedWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerView = params.getBannerContainer();
            // Inner width is width minus horizontal padding, so a 1000 px container with 20 px
            // padding on each side gives 960 px, which px2dip then converts.
            int width = bannerView.getWidth() - bannerView.getPaddingLeft() - bannerView.getPaddingRight();
            if (width > 0) {
                acceptedWidth = PxUtils.px2dip(width);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(acceptedWidth, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);

        // A bid response is attached only when non-empty, so non-bidding loads send a plain slot.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        // configureAdSlot runs after the defaults above, so anything it sets replaces them.
        configureAdSlot(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(code + StringDecoder.decode("") + message);
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled like a load error and moves on to the next
                // source.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                StringDecoder.decode("");
                //获取返回的广告
                expressAd = ads.get(0);
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(NativeExpressAdLoader.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        String errorMessage = StringDecoder.decode("") + msg;
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The render size arrives in dp and is converted with dip2px for doShow's
                        // layout parameters.
                        expressView = view;
                        expressWidth = PxUtils.dip2px(width);
                        expressHeight = PxUtils.dip2px(height);
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The ad is reported as loaded only after a successful render, not
                            // when the ad object arrives.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    @Override
    public String getBidToken() {
        AdSlot adSlot = buildAdSlot();
        // The token comes from the same slot that loadAd would build, so the container width and
        // bid settings match.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Returns null before any ad has loaded or after destroy.
        if (null == expressAd) {
            return null;
        }
        Class clazz = expressAd.getClass().getSuperclass();
        Class[] interfaces = clazz.getInterfaces();

        // the field sits on the ad class itself when its superclass implements TTNativeExpressAd directly
        if (interfaces != null
                && interfaces.length > 0
                && interfaces[0] == TTNativeExpressAd.class
        ) {
            clazz = expressAd.getClass();
        }
        Field field = clazz.getDeclaredField(
                StringDecoder.decode(""));
        // Private members are read through reflection; a missing field or method, or a null field
        // value, raises an exception that propagates to the caller as Throwable.
        field.setAccessible(true);
        Object o = field.get(expressAd);
        Method method = o.getClass().getDeclaredMethod(
                StringDecoder.decode(""));
        return (JSONObject) method.invoke(o);
    }
}
