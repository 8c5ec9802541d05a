/*
 * Adapts ConfigManager's static state to the singleton calls the ad SDK makes. Product checks go
 * through the product-to-position map, and position and stratify settings pass straight through.
 * initialize triggers the load, and checks that depend on loading read isNotLoaded first, so
 * before the load they answer false.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** The ad SDK's view of its configuration (see {@link ConfigManager}): read, and asked of. */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * An id counts only when it is a key in that map; for an unknown id getPositionIdForProduct
     * gets null from the map.
     */
    public boolean isProductId(String id) {
        return ConfigManager.getProductPositions().containsKey(id);
    }

    public String getPositionIdForProduct(String productId) {
        return ConfigManager.getProductPositions().get(productId);
    }

    public boolean isAutoLoadEnabled() {
        // Before the load, the global config is not read at all, so auto-load stays off until
        // ConfigManager.load has run.
        GlobalConfigBean global = ConfigManager.isNotLoaded() ? null : ConfigManager.getGlobalConfig();
        return global != null && global.enableAutoLoadAd;
    }

    public boolean isInitialized() {
        return !ConfigManager.isNotLoaded();
    }

    public void initialize() {
        ConfigManager.load();
    }

    public PositionConfigBean getUnitSetting(String adPositionId) {
        return ConfigManager.getPositionConfig(adPositionId);
    }

    public StratifyConfig getStratifyConfig(int positionType) {
        return ConfigManager.getStratifyConfig();
    }

    /** How a position's chain is layered: how long (ms) each link waits for its ad. */
    public static class StratifyConfig {
        public int bestWaiting;
    }
}
