/*
 * Mutable record that a reporter fills field by field. Most fields can only be written here; only
 * the request ids, source, placement, priority, ecpm, share flag, timing and event data can be
 * read back. makeCommonStatisticsAdBean starts a bean with the position-wide fields, and AdLoader
 * fills the per-unit fields when it loads. No value is checked, so unset strings stay null and
 * unset numbers stay 0.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * One ad statistics event: which position, unit and source it concerns, how it was requested
 * (config result, load mode, preload type, cache placement) and what it earned (ecpm).
 */
public class StatisticsAdBean {

    /**
     * AdLoader sets this to the target worker's position id, or to its scene id when it has no
     * worker.
     */
    private String adPosId;
    /**
     * Copied from the loader's session id at load. mSessionId is kept separately, and only this
     * one can be read back.
     */
    private String sessionId;
    private String mSessionId;
    private String vAdPosId;
    private String stgId;
    private String stgType;
    private String adModule;
    private String adModuleName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int preloadType;
    private String loadMode;
    private boolean useLocalStg;
    private long stratifyBestWaiting;
    private int configResultCode;
    private String configResultMessage;
    private String csjRequestId;
    private String placementRequestId;
    private String sourceId;
    private String placementId;
    /**
     * Text, not a number; AdLoader writes its integer priority through String.valueOf.
     */
    private String priority;
    /**
     * adEcpm and trueEcpm both start as the configured ecpm in AdLoader.load; only trueEcpm is
     * what getEcpmByProperty returns.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private double trueEcpm;
    private boolean openShare;
    private double adPoolCachePlacementEcpm;
    private double winAdPoolCachePlacementEcpm;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * Boxed, so it stays null until set, unlike the primitive ecpm fields that default to 0.
     */
    private Double cachePlacementEcpm;
    /**
     * An int, while currentPlacementPriority below is held as text.
     */
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm;
    private String currentPlacementPriority;
    private long cacheTake;
    /**
     * Keeps only an int, so the bean holds no reference to the worker.
     */
    private int targetAdWorkerHashCode;
    private int fillCount;
    private int unitRequestNum;
    private String unitRequestType;
    /**
     * Both times are uptime millis, and their difference is getAdRequestTake.
     */
    private long startRequestTime;
    private long finishRequestTime;
    /** Extra data the page attached; reported with the event. */
    private transient JSONObject eventDataJsonObject;

    /**
     * Copies only the module, position name and position type. Session, ids, ecpm and timing are
     * left for the caller to set, and a null config throws.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean config) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdModule(config.getModuleId());
        bean.setAdModuleName(config.getModuleName());
        bean.setAdPosName(config.getAdPosName());
        bean.setAdPositionType(config.getAdPositionType());
        bean.setAdPositionTypeName(config.getAdPositionTypeName());
        return bean;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        this.useLocalStg = useLocalStg;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority() {
        return priority;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Can be written but has no getter here.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setOpenShare(boolean openShare) {
        this.openShare = openShare;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setCachePlacementEcpm(Double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public void setCachePlacementPriority(int cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    /**
     * A plain difference: a start of 5000 and a finish of 5200 give 200. While finish is still 0,
     * the result is the negative start time.
     */
    public long getAdRequestTake() {
        return finishRequestTime - startRequestTime;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        // Keeps the given object itself, so later changes by its owner show up here.
        this.eventDataJsonObject = eventDataJsonObject;
    }
}
