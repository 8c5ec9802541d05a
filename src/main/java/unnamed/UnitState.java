/*
 * A plain mutable record with accessors. Only isSuppressed and getRequestType derive anything, and
 * both derive it from the position config.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/** What one load of a worker has done so far: requests, fills, timings and whether it was reported. */
public class UnitState {

    /**
     * Null until setUnitConfig is called; both derived checks handle that.
     */
    private PositionConfigBean unitConfig;
    private String loaderStatus;
    /**
     * Time values are stored as given; this class fixes no unit or clock.
     */
    private long configRequestTime;
    private long loadStartTime;
    /**
     * Counts are set as whole values, not incremented here, so callers keep the running totals.
     */
    private int requestCount;
    private int fillCount;
    private boolean reported;
    /**
     * Starts true, so a fresh load reports its chain until someone clears the flag.
     */
    private boolean needsChainReport = true;
    private StatisticsAdBean statisticsBean;

    public void setUnitConfig(PositionConfigBean unitConfig) {
        this.unitConfig = unitConfig;
    }

    /** The position has no ad unit to ask for. */
    public boolean isSuppressed() {
        // A null or empty config both mean suppressed, as before setUnitConfig is called.
        return unitConfig == null || unitConfig.isEmpty();
    }

    /** The kind of position the requests are for. */
    public String getRequestType() {
        // Null when no config has been set.
        return unitConfig != null ? unitConfig.getAdPositionTypeName() : null;
    }

    public void setLoaderStatus(String loaderStatus) {
        this.loaderStatus = loaderStatus;
    }

    public long getConfigRequestTime() {
        return configRequestTime;
    }

    public void setConfigRequestTime(long configRequestTime) {
        this.configRequestTime = configRequestTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /** The chain's links are still to be reported (once per load). */
    public boolean needsChainReport() {
        return needsChainReport;
    }

    public void setNeedsChainReport(boolean needsChainReport) {
        this.needsChainReport = needsChainReport;
    }

    public StatisticsAdBean getStatisticsBean() {
        return statisticsBean;
    }

    public void setStatisticsBean(StatisticsAdBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }
}
