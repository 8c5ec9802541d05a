/*
 * Copies the requesting worker's listener, params, session and position type from the builder onto
 * the loader, and writes its position and strategy ids into the loader's statistics. It then
 * builds a node whose wait time is the best-waiting value for that position type.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/** Makes a one-link chain around a loader that already exists (pooled or prepared) for a worker. */
public final class LoaderChainFactory {

    private LoaderChainFactory() {
    }

    public static AdLoaderNode create(LoaderRequestBuilder builder, AdLoader loader) {
        loader.setAdListener(builder.getAdListener());
        loader.setParams(builder.getParams());
        loader.setSessionId(builder.getSessionId());
        loader.setPositionType(builder.getAdPositionType());
        StatisticsAdBean bean = loader.getStatisticsAdBean();
        bean.setAdPosId(builder.getAdPositionId());
        bean.setStgId(builder.getStgId());
        // Looked up by the builder's position type, so that type must be set before create; if it
        // was never set, type 0 is used.
        long waitMillis = AdConfigManager.getInstance().getStratifyConfig(builder.getAdPositionType()).bestWaiting;
        AdLoaderNode node = new AdLoaderNode(builder.getWorker(), loader, builder.getSessionId(),
                builder.getPriorityFlag(), waitMillis, false);
        // HighEcpmPool.put sets this flag on every loader it stores, so loaders that passed
        // through that pool get the extra wrapper.
        return loader.isHighEcpmPoolCache() ? new HighEcpmLoaderWrapper(node) : node;
    }
}
