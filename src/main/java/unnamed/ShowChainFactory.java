/*
 * Builds each unit's loader by reflection, filters it by kind and sets it up for the worker. The
 * kept loaders are linked into a singly linked AdLoaderNode chain, and create returns its head and
 * keeps no state.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.lang.reflect.Constructor;

/**
 * Makes a worker's loader chain from its position config: one link per configured ad unit, in the
 * config's order, each with the loader class the unit names. A page that gives a container shows
 * the ad inside it, so its chain keeps the units whose loaders draw into one (not video); a page
 * without a container shows a full-screen video, so its chain keeps the video units.
 */
public final class ShowChainFactory {

    private ShowChainFactory() {
    }

    public static AdLoaderNode create(Builder builder) {
        PositionConfigBean config = builder.positionConfig;
        // No config or no units gives no chain, so callers must handle a null head.
        if (config == null || config.isEmpty()) {
            return null;
        }
        AdWorkerParams params = AdWorker.getParamsOf(builder.worker);
        // Missing params count as no container, so the chain then keeps the video units.
        boolean inContainer = params != null && params.getBannerContainer() != null;
        // One wait time, from the stratify config of this position type, is shared by every node.
        long waitMillis = AdConfigManager.getInstance().getStratifyConfig(config.getAdPositionType()).bestWaiting;
        // Without a request the worker's position id is used, so builder.worker must be set.
        String sceneAdId = builder.request != null ? builder.request.getAdProductId() : builder.worker.getAdPositionId();
        AdLoaderNode head = null;
        AdLoaderNode tail = null;
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdLoader loader = createLoader(builder.context, item, AdWorker.getAdListenerOf(builder.worker), params, sceneAdId);
            // Drops units whose loader can't be built and units of the other kind: video loaders
            // when there is a container, the rest when there isn't.
            if (loader == null || loader.isVideo() == inContainer) {
                continue;
            }
            loader.setTargetWorker(builder.worker);
            loader.setSessionId(builder.sessionId);
            loader.setPositionType(config.getAdPositionType());
            AdStatistics.fillStatisticsFromConfig(loader.getStatisticsAdBean(), config);
            // The priority argument is 1 for any nonzero getPriorityS, such as 5, and 0 otherwise.
            AdLoaderNode node = new AdLoaderNode(builder.worker, loader, builder.sessionId,
                    item.getPriorityS() != 0 ? 1 : 0, waitMillis, builder.cacheFlow);
            if (head == null) {
                head = node;
            } else {
                tail.setNext(node);
            }
            tail = node;
        }
        return head;
    }

    private static AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                         IAdListener listener, AdWorkerParams params, String sceneAdId) {
        try {
            // The named class needs a public constructor taking exactly these six types, in this
            // order.
            Constructor<?> constructor = Class.forName(item.getAdLoader()).getConstructor(Context.class,
                    AdSource.class, PositionConfigBean.PositionConfigItem.class, IAdListener.class,
                    AdWorkerParams.class, String.class);
            return (AdLoader) constructor.newInstance(context, new AdSource(item.getSourceType()), item, listener,
                    params, sceneAdId);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public static class Builder {
        public String sessionId;
        public boolean cacheFlow;
        public Context context;
        public AdWorker worker;
        public PositionConfigBean positionConfig;
        public SceneAdRequest request;
        public long wasteTime;
    }
}
