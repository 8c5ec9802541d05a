/*
 * Base for ad loaders that request ads from the ad SDK, built on the ad core's AdLoader.
 * Subclasses get their request from buildAdSlot, which starts from positionId and lets
 * configureAdSlot add fields. They pass the SDK's media extra info back through
 * handleMediaExtraInfo so that the request id is recorded in the statistics bean.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

import org.json.JSONObject;

/** A loader over the bytedance ad SDK: builds its request slot and reads what the SDK answers. */
public abstract class BaseAdLoader extends AdLoader {

    /** The CSJ media extra key under which the SDK gives its request id. */
    private static final String REQUEST_ID = "request_id";

    /** A bidding server's answer for this unit, sent with the request when there is one. */
    protected String bidResponse;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** The token the SDK gives for server bidding on this unit. */
    public abstract String getBidToken();

    /** The advertiser's data of the loaded ad. */
    public abstract JSONObject getAdvertisersInformation() throws Throwable;

    /**
     * Creates a new TTAdNative from the SDK's ad manager on each call, using the application.
     */
    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(application);
    }

    /** This unit's request: its code id plus what every request of this loader carries. */
    public AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId);
        configureAdSlot(builder);
        return builder.build();
    }

    /**
     * An override that does not call super stops the scene ad id from being sent as the media
     * extra.
     */
    protected void configureAdSlot(AdSlot.Builder builder) {
        builder.setMediaExtra(sceneAdId);
    }

    /**
     * A null map or a missing key leaves the statistics unchanged; any value that is present is
     * stored in its string form.
     */
    protected void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        Object requestId = mediaExtraInfo != null ? mediaExtraInfo.get(REQUEST_ID) : null;
        if (requestId != null) {
            getStatisticsAdBean().setCsjRequestId(String.valueOf(requestId));
        }
    }
}
