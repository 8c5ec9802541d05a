/*
 * Base class for one ad unit request: subclasses implement loadAd and doShow and call
 * loadFailStat, showFailStat and loadNext around the network's answers. load() fills the
 * statistics bean and then requests the ad. LoaderListener marks the loader loaded and reports to
 * the chain node when one is set, otherwise straight to the target listener. Show-time events
 * always go to targetListener, which setAdListener can swap when a pooled loader is shown for
 * another worker; destroy clears it, and later callbacks then go nowhere.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdInfo;
import unnamed.AdLoaderNode;
import unnamed.AdStatistics;
import unnamed.EventLogger;

/**
 * Loads and shows one ad unit of one ad network. A chain node starts it ({@link #load}); the
 * network's answer comes back through {@link #adListener}, which marks the loader loaded and hands
 * the news to its node, or through {@link #loadNext()} when there is no ad. A loaded loader can be
 * pooled and later shown for another worker, whose listener it then reports to.
 */
public abstract class AdLoader {

    /**
     * Uses the application context when there is one, so the loader holds no page.
     */
    protected final Context application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final String positionId;
    protected final String sceneAdId;
    protected AdWorkerParams params;
    /** What the network's callbacks are told; forwards to the worker that shows this loader. */
    protected final IAdListener adListener = new LoaderListener();

    /**
     * Volatile so a change from setAdListener or destroy is seen by callbacks on any thread. Each
     * callback reads it once into a local, so a clear made between the null check and the call
     * cannot cause a null call.
     */
    private volatile IAdListener targetListener;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    private AdLoaderNode parentAdLoaderStratifyGroup;
    private AdWorker targetWorker;
    private String sessionId;
    private String sourceSessionId;
    private int positionType;
    /**
     * Set only by onAdLoaded and cleared only by destroy.
     */
    private volatile boolean loaded;
    /**
     * Set by show() before doShow runs and never cleared.
     */
    private boolean hasTransferShow;
    private boolean cache;
    private boolean highEcpmPoolCache;
    private boolean adCodeSharePoolCache;
    /**
     * Uptime at which the ad loaded; 0 until then.
     */
    private long cacheTime;
    /**
     * Last failure message, passed to the node by loadNext; null until a failure is reported.
     */
    private String lastError;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        // A null config item throws here.
        this.positionId = positionConfigItem.getPositionId();
        this.targetListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
    }

    /** Requests the ad from the network. */
    public abstract void loadAd();

    /** Puts the loaded ad on screen. */
    public abstract void doShow(Activity activity);

    public final void load() {
        // A new source session is made on every load, so a reloaded loader reports a fresh id in
        // getAdInfo.
        sourceSessionId = AdStatistics.generateSessionId();
        // sessionId is copied now, so it must be set before load to reach the statistics.
        statisticsAdBean.setSessionId(sessionId);
        // Uses the target worker's position id when there is a worker, otherwise the scene id.
        statisticsAdBean.setAdPosId(targetWorker != null ? targetWorker.getAdPositionId() : sceneAdId);
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPriority(String.valueOf(getPriorityS()));
        statisticsAdBean.setAdEcpm(getEcpm());
        // Both ecpm fields start from the configured ecpm, and getEcpmByProperty returns this
        // value until something sets another true ecpm.
        statisticsAdBean.setTrueEcpm(getEcpm());
        // Start time in uptime; loadFailStat or onAdLoaded set the finish time that
        // getAdRequestTake subtracts this from.
        statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // Called last, so the statistics are complete before any callback can fire.
        loadAd();
    }

    public final void show(Activity activity) {
        // Marked before doShow, so it reads true even if the show then fails.
        hasTransferShow = true;
        doShow(activity);
    }

    /** The network has no ad for this unit: the chain goes on to its next one. */
    protected void loadNext() {
        // Read once into a local so a concurrent destroy cannot null it between check and call.
        // With no node, the failure is reported to no one, not even targetListener.
        AdLoaderNode node = parentAdLoaderStratifyGroup;
        if (node != null) {
            node.onLoaderFailed(this, lastError);
        }
    }

    protected void loadFailStat(String message) {
        // Only records the failure for loadNext; this method does not move the chain on.
        lastError = message;
        statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        EventLogger.reportFourValues(sceneAdId, positionId, source.getSourceType(), message);
    }

    protected void showFailStat(String message) {
        EventLogger.reportFourValues(sceneAdId, positionId, source.getSourceType(), message);
    }

    /**
     * Clears loaded, the node and the listener, but leaves the pool flags, cacheTime and
     * statistics as they were.
     */
    public void destroy() {
        loaded = false;
        parentAdLoaderStratifyGroup = null;
        targetListener = null;
    }

    /**
     * False here; a subclass can override it.
     */
    public boolean isVideo() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The listener of the worker that will show this loader's ad. */
    public void setAdListener(IAdListener listener) {
        // Replaces the listener that gets all later show events, and that gets onAdLoaded directly
        // when the loader has no node.
        targetListener = listener;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    public AdLoaderNode getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderNode node) {
        parentAdLoaderStratifyGroup = node;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Read live from the config item, not copied at construction.
     */
    public int getPriorityS() {
        return positionConfigItem.getPriorityS();
    }

    public long getWeightL() {
        return positionConfigItem.getWeightL();
    }

    public double getEcpm() {
        return positionConfigItem.getEcpm();
    }

    /** The ecpm the loaded ad itself carries. */
    public double getEcpmByProperty() {
        // The configured ecpm once load() has run; 0 before the first load.
        return statisticsAdBean.getTrueEcpm();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /** Taken from a cache pool rather than loaded for the worker showing it. */
    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache(boolean highEcpmPoolCache) {
        this.highEcpmPoolCache = highEcpmPoolCache;
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    public void setAdCodeSharePoolCache(boolean adCodeSharePoolCache) {
        this.adCodeSharePoolCache = adCodeSharePoolCache;
    }

    /** When the ad was loaded (uptime). */
    public long getCacheTime() {
        return cacheTime;
    }

    public AdInfo getAdInfo() {
        // Built anew on each call; its session id is null before the first load.
        return new AdInfo(positionId, source.getSourceType(), sourceSessionId, getEcpmByProperty());
    }

    private final class LoaderListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            // loaded and cacheTime are set before anyone is told, so whoever hears it already
            // finds a loaded loader.
            loaded = true;
            cacheTime = SystemClock.uptimeMillis();
            statisticsAdBean.setFinishRequestTime(cacheTime);
            AdLoaderNode node = parentAdLoaderStratifyGroup;
            // A set node gets the success in place of the target listener; the listener hears it
            // directly only when there is no node.
            if (node != null) {
                node.onLoaderLoaded(AdLoader.this);
            } else if (targetListener != null) {
                targetListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // The network's message replaces any earlier one before loadNext passes it to the
            // node.
            lastError = msg;
            loadNext();
        }

        @Override
        public void onAdShowed() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            IAdListener listener = targetListener;
            // A listener without the ErrorInfo overload gets the plain show failure, and the
            // reason is dropped for it.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onVideoFinish() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            IAdListener listener = targetListener;
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    }

    /** The listener of the worker showing this loader, for its chain node. */
    public IAdListener getTargetListener() {
        return targetListener;
    }
}
