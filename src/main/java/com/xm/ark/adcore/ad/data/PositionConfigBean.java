/*
 * Read-only holder of one position's ad settings. Its nested items list the ad units, and isEmpty
 * is the check for a position with no unit to load. makeCommonStatisticsAdBean copies its module,
 * name and type fields into a statistics event. AdLoader reads the priority, weight and ecpm of
 * its own item.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;

/**
 * The ad configuration of one position: its virtual position, type and strategy, and the ad
 * units (each with the loader that requests it) the worker's chain goes through, in order.
 */
public class PositionConfigBean {

    private String vAdPosId;
    private String cpAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    private String moduleId;
    private String moduleName;
    private String stgId;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean localCacheConfig;
    private boolean cache;
    /**
     * May be null; isEmpty treats null and an empty list alike.
     */
    private ArrayList<PositionConfigItem> adConfig;

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getStgId() {
        return stgId;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    /** The config was read from the configuration kept with the app, not fetched. */
    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    /** The strategy comes from the kept (local) configuration. */
    public boolean isCache() {
        return cache;
    }

    /**
     * Returns the list itself, so a caller that changes it changes this config.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * True when adConfig is null or has no item; a null list is never touched.
     */
    public boolean isEmpty() {
        return adConfig == null || adConfig.isEmpty();
    }

    /** One ad unit of the position: the loader class that requests it, its code id and rank. */
    public static class PositionConfigItem {
        private String adLoader;
        private String sourceType;
        /**
         * AdLoader copies this into its positionId once, at construction.
         */
        private String positionId;
        /**
         * AdLoader reports this as the statistics priority in text form, so 2 becomes "2".
         */
        private int priorityS;
        private long weightL;
        /**
         * AdLoader uses this as both the configured ecpm and the starting true ecpm in its
         * statistics.
         */
        private double ecpm;

        public String getAdLoader() {
            return adLoader;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getPositionId() {
            return positionId;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public long getWeightL() {
            return weightL;
        }

        public double getEcpm() {
            return ecpm;
        }
    }
}
