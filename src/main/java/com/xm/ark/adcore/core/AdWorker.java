/*
 * Drives one ad position through loading and showing. Each load entry point sets a bitmask of mode
 * flags, and startLoad then either reuses a loader from the high-eCPM, ad-code share or normal
 * cache pools or asks AdDispatcher for the position config. AdRequestCallback turns that config
 * into a chain of AdLoaderNode objects through ShowChainFactory, and the chain head is kept in
 * currentAd, which show, isReady, getCurrentLoader and the statistics code all read. Per-session
 * counters and statistics beans live in loaderMap, and reportRequestResult reports them once per
 * session before saving the cache operate to a pool. Listener events pass through an
 * AdListenerWrapper subclass that frees the request lock, records no-fill and returns unused
 * loaders to a pool after destroy; callers start work through a load method, because its
 * clearStateFlags and addFlag calls decide most branches that startLoad and the callback take.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfigManager;
import unnamed.AdDispatcher;
import unnamed.AdInfo;
import unnamed.AdListenerWrapper;
import unnamed.AdLoaderNode;
import unnamed.AdStatistics;
import unnamed.AdWorkerRegistry;
import unnamed.AdWorkerTracker;
import unnamed.AppContext;
import unnamed.CachePlacement;
import unnamed.Config;
import unnamed.ConfigManager;
import unnamed.EventLogger;
import unnamed.HighEcpmLoaderWrapper;
import unnamed.HighEcpmPoolManager;
import unnamed.StringDecoder;
import unnamed.LoadCallback;
import unnamed.LoaderCacheManager;
import unnamed.LoaderChainFactory;
import unnamed.LoaderRequestBuilder;
import unnamed.SessionInfo;
import unnamed.ShowChainFactory;
import unnamed.UnitState;

public class AdWorker {
    /**
     * Position id used for config lookups, pools and logging: the position mapped to the product
     * when the request id is a known product id, otherwise the request id itself.
     */
    public final String adPositionId;
    public Context context;
    /**
     * Head of the current loader chain; null until a chain is built, replaced by startShow and the
     * two attach methods, and released only in startShow before a new chain replaces it.
     */
    public AdLoaderNode currentAd;
    /**
     * Loader handed in by loadWithPreparedLoader; startLoad and onLoadSuccess attach it only while
     * flag 8 is set.
     */
    public AdLoader preparedLoader;
    /**
     * Built by getCacheOperate on first use and then reused, so it keeps whatever cacheKey was in
     * effect at that first call.
     */
    public ICacheOperate cacheOperate;
    public int positionType;
    /**
     * Key of the pool the current loader came from or goes back to: the position-type string for
     * high-eCPM and ad-code share pools, otherwise the effective position id.
     */
    public String cacheKey;
    public String vAdPosId;
    public AdListenerWrapper adListener;
    public final Handler mainHandler;
    /**
     * Optional extra parameters; show replaces them only with a non-null value, and doDestroy sets
     * them to null.
     */
    public AdWorkerParams params;
    /**
     * Set once by doDestroy; startLoad, doShow and both AdRequestCallback methods check it and
     * stop.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * One UnitState per session id, created lazily by getOrCreateUnitState; it carries request and
     * fill counts, config and load start times, the session statistics bean and the reported flag.
     */
    public final Map<String, UnitState> loaderMap = new ConcurrentHashMap<>();
    /**
     * True after clearRequestState; finishLoading releases the registry reservation only while
     * this is false, and onLoadSuccess clears it just before starting a chain.
     */
    public boolean released;
    /**
     * Set to true by the listener wrapper when a failure carries one specific message; the
     * constructor resets it and the static setter can change it.
     */
    public volatile boolean noFill;
    /**
     * Set by the wrapper's onAdClosed and reset by startShow; the debug warning in startShow is
     * skipped while it is true.
     */
    public boolean adClosed;
    public SceneAdRequest request;
    public StringBuilder logBuilder;
    /**
     * Request lock that only the reload branch of startLoad acquires; clearRequestState and
     * finishLoading free it, and trackMGet reports an error while it is held.
     */
    public final AtomicBoolean requesting;
    public boolean targeted;
    /**
     * Uptime at the start of a non-high-eCPM load; startShow subtracts it to get wasteTime.
     */
    public long requestStartTime;
    public final AdWorkerTracker tracker;
    public CachePlacement cachePlacement;
    /**
     * Set together by loadByHighEcpm: loadHighEcpm replays this item, the start time becomes the
     * config request time and the cache time becomes the finish time of statistics beans.
     */
    public HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    public long highEcpmStartTime;
    public long highEcpmCacheTime;
    public String adPositionTypeName;
    public final String productId;
    public String logTag;
    /**
     * Extra listeners given to the wrapper; as a copy-on-write list, an addition does not disturb
     * an iteration already in progress.
     */
    public List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bitmask of load modes; each load entry point clears it and sets its own bits from 1, 2, 4,
     * 8, 32, 64, 128, 256 and 512, and markCacheOnly adds 16 on top.
     */
    public int stateFlags = 0;

    static {
        StringDecoder.decode("");
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * The listener wrapper can be built here because listeners is assigned by its field
     * initializer, which runs before the constructor body.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        // Main-looper handler that holds the delayed finishLoading task scheduled by
        // onLoadSuccess; clearRequestState empties it.
        mainHandler = new Handler(Looper.getMainLooper());
        // A recognized product id is kept in productId and mapped to its position; otherwise
        // productId stays null and the raw id is the position.
        if (AdConfigManager.getInstance().isProductId(request.getAdProductId())) {
            productId = request.getAdProductId();
            adPositionId = AdConfigManager.getInstance().getPositionIdForProduct(productId);
        } else {
            productId = null;
            adPositionId = request.getAdProductId();
        }
        this.params = params;
        wrapListener(listener);
        this.request = request;
        logTag = StringDecoder.decode("") + adPositionId;
        requesting = new AtomicBoolean(false);
        tracker = new AdWorkerTracker(adPositionId);
        noFill = false;
    }

    /**
     * Static accessors give the static nested AdRequestCallback access to worker fields and
     * helpers through an explicit worker argument; each setter returns the value it stores.
     */
    public static String getAdPositionIdOf(AdWorker worker) {
        return worker.adPositionId;
    }

    public static String getProductIdOf(AdWorker worker) {
        return worker.productId;
    }

    public static AdLoader selectLoaderOf(AdWorker worker, PositionConfigBean config) {
        return worker.selectLoader(config);
    }

    public static String setAdPositionTypeNameOf(AdWorker worker, String adPositionTypeName) {
        worker.adPositionTypeName = adPositionTypeName;
        return adPositionTypeName;
    }

    public static AdWorkerParams getParamsOf(AdWorker worker) {
        return worker.params;
    }

    public static Handler getMainHandlerOf(AdWorker worker) {
        return worker.mainHandler;
    }

    public static AdLoader getPreparedLoaderOf(AdWorker worker) {
        return worker.preparedLoader;
    }

    public static AdListenerWrapper getAdListenerOf(AdWorker worker) {
        return worker.adListener;
    }

    public static void attachTargetLoaderOf(AdWorker worker, PositionConfigBean config, AdLoader loader, String sessionId) {
        worker.attachTargetLoader(config, loader, sessionId);
    }

    public static void startShowOf(AdWorker worker, String sessionId, PositionConfigBean config) {
        worker.startShow(sessionId, config);
    }

    public static String setVAdPosIdOf(AdWorker worker, String vAdPosId) {
        worker.vAdPosId = vAdPosId;
        return vAdPosId;
    }

    public static int setPositionTypeOf(AdWorker worker, int positionType) {
        worker.positionType = positionType;
        return positionType;
    }

    public static void clearRequestStateOf(AdWorker worker) {
        worker.clearRequestState();
    }

    public static AdLoaderNode getCurrentAdOf(AdWorker worker) {
        return worker.currentAd;
    }

    /**
     * Builds a fresh worker for the same request and params, so flags, chain and session data
     * start empty; the shared params get their event data reset first, and the application context
     * is used when destroy has already cleared this worker's context.
     */
    public static AdWorker copyWorker(AdWorker worker) {
        Context appContext = worker.context;
        if (appContext == null) {
            appContext = AppContext.getApplicationContext();
        }
        AdWorkerParams workerParams = worker.params;
        if (workerParams != null) {
            workerParams.resetEventDataJsonObject();
        }
        return new AdWorker(appContext, worker.request, worker.params);
    }

    public static boolean setNoFillOf(AdWorker worker, boolean noFill) {
        worker.noFill = noFill;
        return noFill;
    }

    public static void finishLoadingOf(AdWorker worker) {
        worker.finishLoading();
    }

    public static boolean setReleasedOf(AdWorker worker, boolean released) {
        worker.released = released;
        return released;
    }

    public static long getHighEcpmCacheTimeOf(AdWorker worker) {
        return worker.highEcpmCacheTime;
    }

    public static AdWorkerTracker getTrackerOf(AdWorker worker) {
        return worker.tracker;
    }

    public static String getLogTagOf(AdWorker worker) {
        return worker.logTag;
    }

    public static void updateLoaderStatusOf(AdWorker worker, String sessionId) {
        worker.updateLoaderStatus(sessionId);
    }

    public static Context getContextOf(AdWorker worker) {
        return worker.context;
    }

    public static boolean setAdClosedOf(AdWorker worker, boolean adClosed) {
        worker.adClosed = adClosed;
        return adClosed;
    }

    public static void reportErrorOnUiOf(AdWorker worker, ErrorInfo error) {
        worker.reportErrorOnUi(error);
    }

    public static String getVAdPosIdOf(AdWorker worker) {
        return worker.vAdPosId;
    }

    public static void attachLoaderOf(AdWorker worker, PositionConfigBean config, AdLoader loader) {
        worker.attachLoader(config, loader);
    }

    /**
     * Marks the worker destroyed first, so config callbacks that arrive later stop early. It
     * clears the listener's callback, destroys the current loader only when the registry reports
     * this worker as reserved and the loader's isHasTransferShow is true, and then drops context
     * and params.
     */
    private void doDestroy() {
        String destroyLog = this + StringDecoder.decode("");
        destroyed.set(true);
        AdListenerWrapper adListenerWrapper = adListener;
        if (adListenerWrapper != null) {
            adListenerWrapper.clearCallback(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            if (!AdWorkerRegistry.getInstance().isReserved(this)) {
                String notReservedLog = this + StringDecoder.decode("");
            } else if (loader.isHasTransferShow()) {
                String reservedLog = this + StringDecoder.decode("") + loader;
                destroyLoader(loader);
            }
        }
        context = null;
        params = null;
    }

    /**
     * Runs on the UI thread through show; does nothing once destroyed or without a chain,
     * otherwise records the show request under the chain's show session id before asking the chain
     * head to show.
     */
    private void doShow(Activity activity, int index) {
        if (!isDestroyed()) {
            AdLoaderNode node = currentAd;
            if (node != null) {
                tracker.onShow(adPositionId, node.getShowSessionId());
                AdStatistics.recordShowRequest(adPositionId, currentAd.getShowSessionId());
                currentAd.show(activity, index);
            }
        }
    }

    /**
     * True only when every bit of flag is set; for stateFlags 288 (256 and 32, from
     * loadReuseCache) hasStateFlag(32) is true and hasStateFlag(2) is false.
     */
    public final boolean hasStateFlag(int flag) {
        return (stateFlags & flag) == flag;
    }

    public final void clearStateFlags() {
        stateFlags = 0;
    }

    /**
     * ORs bits in, so flags accumulate until clearStateFlags; loadReuseCache ends with 256 | 32 =
     * 288.
     */
    public final void addFlag(int flag) {
        stateFlags = flag | stateFlags;
    }

    /**
     * Cancels every pending message on mainHandler, including the delayed finishLoading from
     * onLoadSuccess, frees the request lock and marks released so a later finishLoading skips the
     * registry release.
     */
    public final void clearRequestState() {
        mainHandler.removeCallbacksAndMessages(null);
        requesting.compareAndSet(true, false);
        released = true;
    }

    /**
     * Walks the chain and sorts nodes by level, below 2 as normal and 2 or more as high-eCPM,
     * stopping once both kinds are seen. One of four status strings is picked from whether any
     * high-eCPM node exists and whether the head is a HighEcpmLoaderWrapper, and it is stored on
     * the session's UnitState.
     */
    public final void updateLoaderStatus(String sessionId) {
        AdLoaderNode node = currentAd;
        boolean isHighEcpmChain = node instanceof HighEcpmLoaderWrapper;
        boolean hasHighEcpm = false;
        boolean hasNormal = false;
        while (node != null) {
            if (node.getLevel() < 2) {
                if (!hasNormal) {
                    hasNormal = true;
                }
            } else if (!hasHighEcpm) {
                hasHighEcpm = true;
            }
            if (hasNormal && hasHighEcpm) {
                break;
            }
            node = node.getNext();
        }
        String status = hasHighEcpm ? isHighEcpmChain ? StringDecoder.decode("") : StringDecoder.decode("")
                : isHighEcpmChain ? StringDecoder.decode("") : StringDecoder.decode("");
        getOrCreateUnitState(sessionId).setLoaderStatus(status);
    }

    public final void destroyLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * Passes the current loader, which may be null, with the error to the tracker; reportErrorOnUi
     * posts this to the UI thread.
     */
    private void reportError(ErrorInfo error) {
        tracker.reportError(this, getCurrentLoader(), error);
    }

    /**
     * Shared by every load method, with the flags they set choosing the path. The checks run in a
     * fixed order: ad switch and destroy state, config initialization when auto-load is off or
     * global config is missing (the load continues either way), the close list, the high-eCPM
     * replay, then the reload, prepared-loader and fallback shortcuts, and only then a config
     * request through the dispatcher.
     */
    public final void startLoad() {
        // With ads switched off the listener gets a failure and nothing is tracked.
        if (!AppContext.isAdSwitchOn()) {
            AdListenerWrapper adListenerWrapper = adListener;
            if (adListenerWrapper != null) {
                adListenerWrapper.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        if (isDestroyed()) {
            StringDecoder.decode("");
            return;
        }
        boolean enableAutoLoadAd = AdConfigManager.getInstance().isAutoLoadEnabled();
        boolean globalConfigUpdate = ConfigManager.isNotLoaded();
        if (!enableAutoLoadAd || globalConfigUpdate) {
            if (!enableAutoLoadAd) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // Initialization is started but not awaited; the code below reads whatever global
            // config is present at this moment.
            if (!AdConfigManager.getInstance().isInitialized()) {
                AdConfigManager.getInstance().initialize();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        GlobalConfigBean globalConfig = ConfigManager.getGlobalConfig();
        // A missing global config or an empty list means no position is closed.
        List closePositionList = globalConfig != null ? globalConfig.closePositionList : null;
        String closePositionLog = StringDecoder.decode("") + GlobalConfigBean.listToString(closePositionList);
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdListenerWrapper adListenerWrapper = adListener;
            if (adListenerWrapper != null) {
                adListenerWrapper.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        tracker.onStartLoad();
        // High-eCPM loads skip config dispatch: the executor task calls loadHighEcpmAsync, which
        // posts loadHighEcpm back to the UI thread, and requestStartTime is not updated on this
        // path.
        if (isHighEcpm()) {
            CommonCachedExecutors.getInstance().execute(() -> {
                loadHighEcpmAsync();
            });
            return;
        }
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigBean config = ConfigManager.getPositionConfig(adPositionId);
        String sessionId = AdStatistics.generateSessionId();
        // Reload path (flag 1): records the request start, may stop on a registry reservation, and
        // tries an existing chain and pooled loaders before any dispatch.
        if (isReloadPending()) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setAdPosId(adPositionId);
            bean.setSessionId(sessionId);
            AdStatistics.recordRequestStart(bean);
            // vAdPosId and positionType must be set before getEffectivePositionId and the pool
            // lookups that depend on them.
            if (config != null) {
                vAdPosId = config.getVAdPosId();
                positionType = config.getAdPositionType();
                config.getAdPositionTypeName();
                tracker.onConfigLoaded(config, sessionId);
                cacheKey = getEffectivePositionId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // When the registry accepts this worker as a reservation for the virtual
                    // position, the load stops here.
                    if (AdWorkerRegistry.getInstance().tryReserve(vAdPosId, this)) {
                        String reservedLog = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                        return;
                    }
                    String reserveLog = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                }
            }
            // Only one reload may be in flight; a second call returns until clearRequestState or
            // finishLoading frees the lock.
            if (!this.requesting.compareAndSet(false, true)) {
                StringDecoder.decode("");
                return;
            }
            // With no chain this is true and the code falls through; with a fully loaded chain
            // whose loader's isHasTransferShow is false, the listener is told it is loaded and no
            // request is made.
            if (isChainReady()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    AdListenerWrapper adListenerWrapper = adListener;
                    if (adListenerWrapper != null) {
                        adListenerWrapper.onAdLoaded();
                    }
                    return;
                }
            }
            if (config != null) {
                vAdPosId = config.getVAdPosId();
                positionType = config.getAdPositionType();
                config.getAdPositionTypeName();
                // A pooled loader from selectLoader is attached directly; the dispatcher is still
                // called, with a null callback, so its result is not handled here.
                AdLoader loader = selectLoader(config);
                if (loader != null) {
                    attachTargetLoader(config, loader, sessionId);
                    AdDispatcher.getInstance(this.context).dispatch(productId, adPositionId, null);
                    return;
                }
            }
        }
        // Prepared-loader path (flag 8) needs locally available config, since nothing is
        // dispatched; when preparedLoader is null the method returns without loading or notifying.
        if (hasPreparedLoader() && config != null) {
            vAdPosId = config.getVAdPosId();
            positionType = config.getAdPositionType();
            config.getAdPositionTypeName();
            cacheKey = getEffectivePositionId();
            AdLoader loader = preparedLoader;
            if (loader != null) {
                attachLoader(config, loader);
                String preparedLog = adPositionId + " " + vAdPosId + StringDecoder.decode("");
            }
            return;
        }
        // Fallback path (flag 128): a loader already waiting in the normal pool counts as loaded,
        // and nothing is taken from the pool.
        if (isStgFallback() && config != null) {
            vAdPosId = config.getVAdPosId();
            String key = getEffectivePositionId();
            if (LoaderCacheManager.getNormalPool().peekLoader(key) != null) {
                String hitLog = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                AdListenerWrapper adListenerWrapper = adListener;
                if (adListenerWrapper != null) {
                    adListenerWrapper.onAdLoaded();
                }
                return;
            }
        }
        String startLog = StringDecoder.decode("") + adPositionId + StringDecoder.decode("");
        // The config request time stamped here is read back by AdRequestCallback to measure how
        // long the config fetch took.
        getOrCreateUnitState(sessionId).setConfigRequestTime(SystemClock.uptimeMillis());
        AdDispatcher.getInstance(this.context).dispatch(productId, adPositionId, new AdRequestCallback(this, sessionId));
    }

    /**
     * Replays the stored high-eCPM item as if the dispatcher had returned it, under a new session
     * id whose config request time is the stored high-eCPM start time; a failed item goes to
     * onLoadError with code -1, and with no item the listener gets a failure.
     */
    private void loadHighEcpm() {
        if (highEcpmItem != null) {
            String requestId = AdStatistics.generateSessionId();
            getOrCreateUnitState(requestId).setConfigRequestTime(highEcpmStartTime);
            if (highEcpmItem.isSuccess()) {
                new AdRequestCallback(this, requestId).onLoadSuccess(highEcpmItem);
            } else {
                new AdRequestCallback(this, requestId).onLoadError(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdListenerWrapper adListenerWrapper = adListener;
            if (adListenerWrapper != null) {
                adListenerWrapper.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Peeks up to three pooled candidates and compares them by eCPM, then takes the winner from
     * its own pool and sets cacheKey to that pool's key. Ties keep the earlier candidate: with
     * high-eCPM 5.0, shared 5.0 and normal 6.0, the first comparison keeps high-eCPM, the second
     * picks normal at 6.0, and the high-eCPM loader's statistics record 5.0 as its own eCPM and
     * 6.0 as the winner.
     */
    public final AdLoader selectLoader(PositionConfigBean config) {
        AdLoader highEcpmLoader;
        AdLoader normalLoader;
        String positionId = getEffectivePositionId();
        String key = getPositionTypeKey();
        String adCodeId = getPositionTypeString();
        // When the high-eCPM pool is enabled but holds nothing for this position type, the pool
        // manager's cache for that key is cleared.
        if (config.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            highEcpmLoader = LoaderCacheManager.getHighEcpmPool().peekHighEcpmLoader(key);
            if (highEcpmLoader != null) {
                String positionLog = StringDecoder.decode("") + highEcpmLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + highEcpmLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmPoolManager.getInstance().clearPositionCache(key);
            }
        } else {
            StringDecoder.decode("");
            highEcpmLoader = null;
        }
        // The share pool lookup uses the position-type string with the position ids, while
        // hasShared is asked with the effective position id.
        AdLoader sharedLoader = LoaderCacheManager.getAdCodeSharePool().findSharedLoader(adCodeId, getAdPositionId(), getVAdPosId());
        boolean hasShared = LoaderCacheManager.getAdCodeSharePool().hasSharedLoader(positionId, adCodeId);
        if (sharedLoader != null) {
            String positionLog = StringDecoder.decode("") + sharedLoader.getPositionId();
            String ecpmLog = StringDecoder.decode("") + sharedLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }
        if (config.isEnableCache()) {
            StringDecoder.decode("");
            normalLoader = LoaderCacheManager.getNormalPool().peekLoader(positionId);
            if (normalLoader != null) {
                String positionLog = StringDecoder.decode("") + normalLoader.getPositionId();
                String ecpmLog = StringDecoder.decode("") + normalLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            normalLoader = null;
        }
        AdLoader compare = pickHigherEcpmLoader(highEcpmLoader, sharedLoader);
        AdLoader selected = pickHigherEcpmLoader(compare, normalLoader);
        // Even with a shared candidate, nothing is selected unless a high-eCPM or normal candidate
        // exists or hasShared is true.
        if (highEcpmLoader == null && normalLoader == null && !hasShared) {
            selected = null;
        }
        if (selected != null) {
            if (highEcpmLoader != null && selected != highEcpmLoader) {
                highEcpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                double winEcpm = selected.getEcpm();
                highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(winEcpm);
            }
            String useLog = StringDecoder.decode("") + selected.getPositionId();
            // The pool is chosen from flags on the selected loader itself, and the matching take
            // call supplies the returned loader.
            if (selected.isHighEcpmPoolCache()) {
                cacheKey = key;
                return LoaderCacheManager.getHighEcpmPool().takeHighEcpmLoader(key);
            }
            if (selected.isAdCodeSharePoolCache()) {
                cacheKey = adCodeId;
                return LoaderCacheManager.getAdCodeSharePool().takeSharedLoader(adCodeId, getAdPositionId(), getVAdPosId());
            }
            cacheKey = positionId;
            return LoaderCacheManager.getNormalPool().takeLoader(positionId);
        }
        return null;
    }

    /**
     * Returns the second loader only when it is non-null and the first is null or strictly lower;
     * equal eCPMs keep the first, and two nulls give null.
     */
    public final AdLoader pickHigherEcpmLoader(AdLoader highEcpmLoader, AdLoader sharedLoader) {
        if (sharedLoader != null) {
            if (highEcpmLoader == null || highEcpmLoader.getEcpm() < sharedLoader.getEcpm()) {
                return sharedLoader;
            }
            return highEcpmLoader;
        }
        return highEcpmLoader;
    }

    /**
     * Builds a chain around a prepared loader using the loader's own session id, whereas
     * attachTargetLoader uses the caller's; the priority flag is 1 for any nonzero priorityS and 0
     * otherwise.
     */
    public final void attachLoader(PositionConfigBean config, AdLoader loader) {
        LoaderRequestBuilder builder = new LoaderRequestBuilder();
        builder.setWorker(this);
        builder.setAdPositionId(adPositionId);
        builder.setAdListener(adListener);
        builder.setContext(context);
        builder.setParams(params);
        builder.setStgId(config.getStgId());
        builder.setAdPositionType(config.getAdPositionType());
        builder.setPriorityFlag(!(loader.getPriorityS() == 0) ? 1 : 0);
        builder.setSessionId(loader.getSessionId());
        currentAd = LoaderChainFactory.create(builder, loader);
        logDebug(StringDecoder.decode("") + loader.getSource().getSourceType());
        logDebug(StringDecoder.decode("") + loader.getPriorityS());
        logDebug(StringDecoder.decode("") + loader.getWeightL());
        logDebug(StringDecoder.decode(""));
        logDebug(StringDecoder.decode("") + loader.getPositionId());
        currentAd.start();
    }

    /**
     * Builds a chain around a pooled loader under the caller's session id. The loader's target
     * worker, if any, is marked targeted; for a high-eCPM target worker the loader's statistics
     * take this config's module, position name and type, and for a target that is neither cache
     * placement nor high-eCPM only the strategy type is set, chosen by isLocalCacheConfig. This
     * worker is marked targeted and the tracker notified before the chain starts.
     */
    public final void attachTargetLoader(PositionConfigBean config, AdLoader loader, String sessionId) {
        LoaderRequestBuilder builder = new LoaderRequestBuilder();
        builder.setWorker(this);
        builder.setAdPositionId(adPositionId);
        builder.setAdListener(adListener);
        builder.setContext(context);
        builder.setParams(params);
        builder.setStgId(config.getStgId());
        builder.setAdPositionType(config.getAdPositionType());
        builder.setSessionId(sessionId);
        builder.setPriorityFlag(!(loader.getPriorityS() == 0) ? 1 : 0);
        AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            targetWorker.targeted = true;
            if (targetWorker.isCachePlacement() || targetWorker.isHighEcpm()) {
                if (targetWorker.isHighEcpm()) {
                    loader.getStatisticsAdBean().setAdModule(config.getModuleId());
                    loader.getStatisticsAdBean().setAdModuleName(config.getModuleName());
                    loader.getStatisticsAdBean().setAdPosName(config.getAdPosName());
                    loader.getStatisticsAdBean().setAdPositionType(config.getAdPositionType());
                    loader.getStatisticsAdBean().setAdPositionTypeName(config.getAdPositionTypeName());
                }
            } else if (config.isLocalCacheConfig()) {
                loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else {
                loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        currentAd = LoaderChainFactory.create(builder, loader);
        targeted = true;
        logDebug(StringDecoder.decode("") + loader.getSource().getSourceType());
        logDebug(StringDecoder.decode("") + loader.getPriorityS());
        logDebug(StringDecoder.decode("") + loader.getWeightL());
        logDebug(StringDecoder.decode(""));
        logDebug(StringDecoder.decode("") + loader.getPositionId());
        tracker.onAttachLoader();
        currentAd.start();
    }

    /**
     * Counts go to the session's UnitState; reportRequestResult copies them into the reported
     * statistics bean.
     */
    public void incrementUnitRequest(String sessionId) {
        UnitState state = getOrCreateUnitState(sessionId);
        state.setRequestCount(state.getRequestCount() + 1);
    }

    public void incrementFillCount(String sessionId) {
        UnitState state = getOrCreateUnitState(sessionId);
        state.setFillCount(state.getFillCount() + 1);
    }

    /**
     * A config without an ad entries list returns at once and leaves currentAd unchanged.
     * Otherwise the previous chain is released, adClosed reset and a new chain built;
     * onLoadSuccess treats a null currentAd afterwards as a failed load.
     */
    public final void startShow(String sessionId, PositionConfigBean config) {
        boolean isCacheFlow;
        if (config.getAdConfig() == null) {
            return;
        }
        if (currentAd != null) {
            // In debug builds a short toast warns when the chain being replaced still holds a
            // loader whose isHasTransferShow is false and that was not closed.
            if (Config.isDebug()) {
                AdLoader currentLoader = getCurrentLoader();
                if (!(currentLoader == null || currentLoader.isHasTransferShow() || adClosed)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            adClosed = false;
            currentAd.release();
        }
        // Time since startLoad stamped requestStartTime, e.g. 12500 minus 12000 gives 500 ms.
        long wasteTime = SystemClock.uptimeMillis() - requestStartTime;
        // cacheFlow is true when any of flags 2, 4, 32 or 64 is set; a reload (flag 1) or a
        // prepared-loader load (flag 8) alone gives false.
        if (!isNormalLoad() && !isCachePlacement() && !isPendingFlag32()) {
            if (isHighEcpm()) {
                isCacheFlow = true;
            } else {
                isCacheFlow = false;
            }
        } else {
            isCacheFlow = true;
        }
        ShowChainFactory.Builder builder = new ShowChainFactory.Builder();
        builder.sessionId = sessionId;
        builder.cacheFlow = isCacheFlow;
        builder.context = context;
        builder.worker = this;
        builder.positionConfig = config;
        builder.request = request;
        builder.wasteTime = wasteTime;
        currentAd = ShowChainFactory.create(builder);
    }

    /**
     * Peeks the same pools as selectLoader but removes nothing and leaves cacheKey alone; the
     * high-eCPM pool is consulted only when hasHighEcpm is true. A later candidate replaces the
     * current one only when strictly higher or the current one is null: with no high-eCPM loader,
     * shared 3.0 and normal 3.0, the shared loader is returned.
     */
    public AdLoader findBestLoader(boolean hasHighEcpm) {
        String key = getEffectivePositionId();
        String positionTypeKey = getPositionTypeKey();
        String adCodeId = getPositionTypeString();
        AdLoader highEcpmLoader = null;
        if (hasHighEcpm) {
            highEcpmLoader = LoaderCacheManager.getHighEcpmPool().peekHighEcpmLoader(positionTypeKey);
        }
        AdLoader sharedLoader = LoaderCacheManager.getAdCodeSharePool().findSharedLoader(adCodeId, getAdPositionId(), getVAdPosId());
        AdLoader normalLoader = LoaderCacheManager.getNormalPool().peekLoader(key);
        if (highEcpmLoader == null || (sharedLoader != null && sharedLoader.getEcpm() > highEcpmLoader.getEcpm())) {
            highEcpmLoader = sharedLoader;
        }
        if (normalLoader == null || (highEcpmLoader != null && !(normalLoader.getEcpm() > highEcpmLoader.getEcpm()))) {
            return highEcpmLoader;
        }
        return normalLoader;
    }

    public final void loadHighEcpmAsync() {
        ThreadUtils.runInUIThread(() -> {
            loadHighEcpm();
        });
    }

    /**
     * Adds 16 to the current flags; any later load method clears it again.
     */
    public void markCacheOnly() {
        addFlag(16);
    }

    public void loadWithScene32() {
        clearStateFlags();
        addFlag(32);
        startLoad();
    }

    /**
     * Run by the delayed task from onLoadSuccess; frees the request lock and, unless
     * clearRequestState already ran, releases this worker's registry reservation.
     */
    public final void finishLoading() {
        requesting.compareAndSet(true, false);
        if (!released) {
            AdWorkerRegistry.getInstance().release(this);
        }
    }

    public final void reportErrorOnUi(ErrorInfo error) {
        ThreadUtils.runInUIThread(() -> {
            reportError(error);
        });
    }

    public void addListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces adListener with a wrapper that adds worker bookkeeping around the superclass
     * forwarding to listener and listeners.
     */
    public void wrapListener(IAdListener listener) {
        adListener = new AdListenerWrapper(listener, listeners) {
            @Override
            public void onAdShowed() {
                ThreadUtils.runInUIThread(() -> {
                    reportShowed();
                });
                super.onAdShowed();
            }

            private void reportShowed() {
                AdWorker.this.tracker.onShowed(AdWorker.this, AdWorker.this.getCurrentLoader());
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // The failure reaches the tracker on the UI thread before the event is forwarded.
                AdWorker.this.reportErrorOnUi(errorInfo);
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdLoaded() {
                String loadedLog = AdWorker.this + StringDecoder.decode("");
                AdWorker.this.clearRequestState();
                super.onAdLoaded();
                if (AdWorker.this.isDestroyed()) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (loader != null && !loader.isHasTransferShow() && !loader.isCache() && loader.getPriorityS() != 0) {
                        if (AdWorker.this.isHighEcpm()) {
                            LoaderCacheManager.getHighEcpmPool().putHighEcpmLoader(AdWorker.this.cacheKey, loader);
                        } else {
                            LoaderCacheManager.getNormalPool().putLoader(AdWorker.this.cacheKey, loader);
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                AdWorker.this.adClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String message) {
                String failedLog = AdWorker.this + StringDecoder.decode("");
                AdWorker.this.clearRequestState();
                if (StringDecoder.decode("").equals(message)) {
                    AdWorker.this.noFill = true;
                }
                super.onAdFailed(message);
            }
        };
    }

    /**
     * Plain load with flag 2, which takes none of the reload, prepared or fallback shortcuts.
     */
    public void load() {
        clearStateFlags();
        addFlag(2);
        startLoad();
    }

    /**
     * Flag 1 is the only flag that runs the reload branch of startLoad and the reserve-and-reuse
     * step of onLoadSuccess.
     */
    public void reload() {
        String reloadLog = this + StringDecoder.decode("");
        clearStateFlags();
        addFlag(1);
        startLoad();
    }

    /**
     * Flag 4 marks a cache-placement load; the placement supplies eCPM, ids and cache time to
     * reportRequestResult.
     */
    public void loadWithCachePlacement(CachePlacement cachePlacement) {
        clearStateFlags();
        addFlag(4);
        this.cachePlacement = cachePlacement;
        startLoad();
    }

    /**
     * Stores the high-eCPM item and its times before startLoad, which sees flag 64 and replays the
     * item through loadHighEcpm.
     */
    public void loadByHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long highEcpmStartTime, long highEcpmCacheTime) {
        clearStateFlags();
        addFlag(64);
        this.highEcpmItem = highEcpmItem;
        this.highEcpmStartTime = highEcpmStartTime;
        this.highEcpmCacheTime = highEcpmCacheTime;
        startLoad();
    }

    /**
     * The loader must be stored before startLoad, which attaches it when flag 8 is set.
     */
    public void loadWithPreparedLoader(AdLoader preparedLoader) {
        clearStateFlags();
        addFlag(8);
        this.preparedLoader = preparedLoader;
        startLoad();
    }

    /**
     * The next four methods pair a cache bit (256 or 512) with a mode bit (2 or 32);
     * fillPreloadType turns 256 into preload type 1 and 512 into 2.
     */
    public void loadReuseCache() {
        clearStateFlags();
        addFlag(256);
        addFlag(32);
        startLoad();
    }

    public void loadBypassCache() {
        clearStateFlags();
        addFlag(512);
        addFlag(2);
        startLoad();
    }

    public void loadIgnoringCache() {
        clearStateFlags();
        addFlag(512);
        addFlag(32);
        startLoad();
    }

    public void loadPreloadCache() {
        clearStateFlags();
        addFlag(256);
        addFlag(2);
        startLoad();
    }

    public boolean isNormalLoad() {
        return hasStateFlag(2);
    }

    public boolean isReloadPending() {
        return hasStateFlag(1);
    }

    public boolean hasPreparedLoader() {
        return hasStateFlag(8);
    }

    /**
     * True with no chain, so the reload branch goes on to selectLoader; otherwise true only if
     * every node reports loaded.
     */
    public boolean isChainReady() {
        AdLoaderNode node = currentAd;
        if (node == null) {
            return true;
        }
        while (node != null) {
            if (!node.isLoaded()) {
                return false;
            }
            node = node.getNext();
        }
        return true;
    }

    public boolean isFlag4Set() {
        return hasStateFlag(4);
    }

    public boolean isPendingFlag32() {
        return hasStateFlag(32);
    }

    public boolean isStgFallback() {
        return hasStateFlag(128);
    }

    public boolean isPreloadPending() {
        return hasStateFlag(256);
    }

    public boolean isBypassCache() {
        return hasStateFlag(512);
    }

    public boolean isHighEcpm() {
        return hasStateFlag(64);
    }

    public boolean isCachePlacement() {
        return hasStateFlag(4);
    }

    public boolean isCacheOnly() {
        return hasStateFlag(16);
    }

    public boolean isDestroyed() {
        return destroyed.get();
    }

    public boolean isLoaderInChain(AdLoader target) {
        AdLoaderNode node = currentAd;
        if (node != null) {
            return node.containsLoader(target);
        }
        return false;
    }

    /**
     * The pool is chosen by flag 64, and it receives the cache operate whose key was fixed when
     * first built.
     */
    public void saveToCachePool(String key) {
        ICacheOperate operate = getCacheOperate();
        if (isHighEcpm()) {
            LoaderCacheManager.getHighEcpmPool().saveToCache(key, operate);
        } else {
            LoaderCacheManager.getNormalPool().saveToCache(key, operate);
        }
    }

    public void putLoaderToCache(String key, AdLoader loader) {
        getCacheOperate().putLoader(key, loader);
    }

    public AdLoader queryCache(String key, String adUnitName, int priority) {
        return getCacheOperate().getLoader(key, adUnitName, priority);
    }

    /**
     * Virtual position id when set and non-empty, otherwise adPositionId; pool keys and cacheKey
     * go through this.
     */
    public String getEffectivePositionId() {
        if (TextUtils.isEmpty(vAdPosId)) {
            return adPositionId;
        }
        return vAdPosId;
    }

    /**
     * Both return positionType as a decimal string, so type 3 gives "3"; they key the high-eCPM
     * and ad-code share pools.
     */
    public String getPositionTypeKey() {
        return String.valueOf(positionType);
    }

    public String getPositionTypeString() {
        return String.valueOf(positionType);
    }

    public AdLoader getCurrentLoader() {
        AdLoaderNode node = currentAd;
        if (node != null) {
            return node.getLoader();
        }
        return null;
    }

    public AdInfo getAdInfo() {
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    /**
     * Counts nodes from the head, unwrapping a HighEcpmLoaderWrapper first so the wrapper itself
     * is not counted; a wrapper around three nodes gives 3, and no chain gives 0.
     */
    public int getChainLength() {
        int count = 0;
        AdLoaderNode node = currentAd;
        if (node instanceof HighEcpmLoaderWrapper) {
            node = ((HighEcpmLoaderWrapper) node).getWrappedNode();
        }
        while (node != null) {
            node = node.getNext();
            count++;
        }
        return count;
    }

    /**
     * Built lazily from flag 64 and the current cacheKey, then cached, so changing the flags or
     * cacheKey afterwards does not change it.
     */
    public ICacheOperate getCacheOperate() {
        ICacheOperate operate = this.cacheOperate;
        if (operate != null) {
            return operate;
        }
        if (isHighEcpm()) {
            this.cacheOperate = LoaderCacheManager.createHighEcpmCacheOperate(this.cacheKey);
        } else {
            this.cacheOperate = LoaderCacheManager.createNormalCacheOperate(this.cacheKey);
        }
        return this.cacheOperate;
    }

    /**
     * 288 renders as 100100000; statistics beans store this string as the load mode.
     */
    public String getStateFlagsBinary() {
        return Integer.toBinaryString(stateFlags);
    }

    /**
     * Outside debug builds nothing is kept; in debug, each message is appended with a newline and
     * the whole accumulated text is returned.
     */
    public String logDebug(String msg) {
        if (!Config.isDebug()) {
            return StringDecoder.decode("");
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(msg);
        logBuilder.append("\n");
        return logBuilder.toString();
    }

    /**
     * New states get the unit setting for adPositionId; the reading helpers below also create a
     * state for an unknown session id.
     */
    public UnitState getOrCreateUnitState(String sessionId) {
        UnitState unitState;
        if (loaderMap.containsKey(sessionId)) {
            unitState = loaderMap.get(sessionId);
        } else {
            unitState = new UnitState();
            unitState.setUnitConfig(AdConfigManager.getInstance().getUnitSetting(adPositionId));
            loaderMap.put(sessionId, unitState);
        }
        return unitState;
    }

    public String getLogText() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        return logBuilder.toString();
    }

    public long getTrackedTime(String phase) {
        return tracker.getElapsed(phase);
    }

    public int getUnitRequestCount(String sessionId) {
        return getOrCreateUnitState(sessionId).getRequestCount();
    }

    public boolean isUnitSuppressed(String sessionId) {
        return getOrCreateUnitState(sessionId).isSuppressed();
    }

    public boolean isUnitReported(String sessionId) {
        return getOrCreateUnitState(sessionId).isReported();
    }

    public String getUnitRequestType(String sessionId) {
        return getOrCreateUnitState(sessionId).getRequestType();
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getLogTag() {
        return logTag;
    }

    public IAdListener2 getAdListenerWrapper() {
        return adListener;
    }

    public AdLoaderNode getCurrentAd() {
        return currentAd;
    }

    public boolean isTargeted() {
        return targeted;
    }

    public SessionInfo getSessionInfo() {
        return tracker.getSessionInfo();
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Branch order decides the type: cache placement gives 3, high-eCPM 4, neither flag 2 nor 32
     * gives 0, then 256 gives 1 and 512 gives 2. For example loadReuseCache (256 and 32) gives 1,
     * loadBypassCache (512 and 2) gives 2, and reload (flag 1 only) gives 0.
     */
    public final void fillPreloadType(StatisticsAdBean bean, SessionInfo sessionInfo) {
        bean.setMSessionId(sessionInfo.getSessionId());
        if (isCachePlacement()) {
            bean.setPreloadType(3);
        } else if (isHighEcpm()) {
            bean.setPreloadType(4);
        } else if (!isNormalLoad() && !isPendingFlag32()) {
            bean.setPreloadType(0);
        } else if (isPreloadPending()) {
            bean.setPreloadType(1);
        } else if (isBypassCache()) {
            bean.setPreloadType(2);
        } else {
            bean.setPreloadType(0);
        }
    }

    /**
     * Null unless loadWithCachePlacement supplied a placement.
     */
    public Double getCachePlacementEcpm() {
        CachePlacement placement = this.cachePlacement;
        if (placement == null) {
            return null;
        }
        return placement.getEcpm();
    }

    /**
     * Null unless loadByHighEcpm supplied an item.
     */
    public Double getBidLimitEcpm() {
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = this.highEcpmItem;
        if (item == null) {
            return null;
        }
        return item.bidLimitEcpm;
    }

    /**
     * A non-null params replaces the stored one before the show is posted; the shorter overloads
     * pass null, and the one without index uses -1.
     */
    public void show(Activity activity, int index, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }
        ThreadUtils.runInUIThread(() -> doShow(activity, index));
    }

    public void show(Activity activity, int index) {
        show(activity, index, null);
    }

    public void show(Activity activity) {
        show(activity, -1, null);
    }

    /**
     * Destruction is deferred to the UI thread through runInUIThread.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(() -> doDestroy(), false);
    }

    /**
     * The wrapper's onAdClosed sets adClosed before the event is forwarded, then the current
     * loader is destroyed.
     */
    public void closeAd() {
        AdListenerWrapper adListenerWrapper = adListener;
        if (adListenerWrapper != null) {
            adListenerWrapper.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            destroyLoader(loader);
        }
    }

    /**
     * Copies request ids, source, placement and eCPM values from the loader's bean into the
     * session bean; nothing happens while the session has no bean, as before onLoadSuccess stores
     * one.
     */
    public void copyUnitStatistics(String sessionId, AdLoader loader) {
        UnitState state = getOrCreateUnitState(sessionId);
        StatisticsAdBean loaderBean = loader.getStatisticsAdBean();
        StatisticsAdBean bean = state.getStatisticsBean();
        if (bean != null) {
            bean.setCsjRequestId(loaderBean.getCsjRequestId());
            bean.setPlacementRequestId(loaderBean.getPlacementRequestId());
            bean.setSourceId(loaderBean.getSourceId());
            bean.setPlacementId(loaderBean.getPlacementId());
            bean.setAdEcpm(loaderBean.getAdEcpm());
            bean.setAdEcpmReveal(loaderBean.getTrueEcpm());
            bean.setOpenShare(loaderBean.isOpenShare());
        }
    }

    /**
     * Reports a session once; synchronized so two callers cannot both pass the reported check.
     * With a current loader, the loader's bean is used unless it came from the share pool under
     * another session, in which case the session bean stays; with no loader but a session bean, a
     * zero-fill result is recorded. The cache operate is saved to its pool afterwards, even when
     * the session was already reported.
     */
    public synchronized void reportRequestResult(String sessionId) {
        UnitState state = getOrCreateUnitState(sessionId);
        boolean reported = state.isReported();
        int fillCount = state.getFillCount();
        int requestCount = state.getRequestCount();
        String requestType = state.getRequestType();
        StatisticsAdBean bean = state.getStatisticsBean();
        if (bean != null) {
            bean.setMSessionId(tracker.getSessionId());
        }
        if (!reported) {
            AdLoader loader = getCurrentLoader();
            // The no-loader branch uses this start time: the session bean's request start when
            // present, otherwise the state's load start.
            long startTime = bean != null ? bean.getStartRequestTime() : state.getLoadStartTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            if (loader != null) {
                String positionLog = StringDecoder.decode("") + adPositionId;
                String loaderLog = StringDecoder.decode("")
                        + loader.getPositionId() + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getEcpmByProperty();
                if (loader.isAdCodeSharePoolCache() && !loader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    String shareLog = StringDecoder.decode("") + adPositionId;
                    StringDecoder.decode("");
                } else {
                    bean = loader.getStatisticsAdBean();
                }
                fillPreloadType(bean, getSessionInfo());
                // Cache-placement loads also record both placements side by side; cacheTake is the
                // loader's cache time minus the placement's, e.g. 1500 minus 1000 gives 500.
                if (isCachePlacement()) {
                    bean.setStgType(StringDecoder.decode(""));
                    bean.setCachePlacementId(cachePlacement.getPlacementId());
                    bean.setCacheSourceId(cachePlacement.getSourceId());
                    bean.setCachePlacementEcpm(cachePlacement.getEcpm());
                    bean.setCachePlacementPriority(cachePlacement.getPriority());
                    bean.setCurrentPlacementId(loader.getPositionId());
                    bean.setCurrentSourceId(loader.getSource().getSourceType());
                    bean.setCurrentPlacementEcpm(loader.getEcpm());
                    bean.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());
                    bean.setCacheTake(loader.getCacheTime() - cachePlacement.getCacheTime());
                } else if (isHighEcpm()) {
                    bean.setStgType(StringDecoder.decode(""));
                }
                if (loader.getTargetWorker() != null) {
                    bean.setTargetAdWorkerHashCode(loader.getTargetWorker().hashCode());
                }
                bean.setFillCount(fillCount);
                bean.setUnitRequestNum(requestCount);
                bean.setUnitRequestType(requestType);
                bean.setOpenShare(loader.getStatisticsAdBean().isOpenShare());
                long loadStartTime = state.getLoadStartTime();
                // Load time is measured from the start stamped in onLoadSuccess; if it comes out
                // zero or negative, e.g. start 2000 and uptime 2000, uptime is read once more.
                long duration = uptimeMillis - loadStartTime;
                if (duration <= 0L) {
                    duration = SystemClock.uptimeMillis() - loadStartTime;
                }
                tracker.onLoadDuration(duration);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String durationLog = StringDecoder.decode("") + bean.getPlacementId()
                        + StringDecoder.decode("") + duration;
                StringDecoder.decode("");
                StringDecoder.decode("");
                AdStatistics.recordRequestResult(bean, loadStartTime, uptimeMillis, duration);
                state.setReported(true);
                // The chain report is sent at most once per session, since the flag is cleared
                // first.
                if (state.needsChainReport()) {
                    state.setNeedsChainReport(false);
                    tracker.onChainReport(currentAd);
                }
                StatisticsAdBean loaderBean = loader.getStatisticsAdBean();
                // The winning loader's session, source session, position, type, true eCPM and
                // source are recorded as a won bid with the wall-clock time.
                BidRecordManager.getInstance()
                        .recordBid(true, loaderBean.getSessionId(), loader.getSourceSessionId(),
                        loaderBean.getAdPosId(), loader.getPositionId(), loader.getPositionType(),
                        loaderBean.getTrueEcpm(), loaderBean.getSourceId(), false,
                        System.currentTimeMillis());
            } else if (bean != null) {
                fillPreloadType(bean, getSessionInfo());
                if (isCachePlacement()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isHighEcpm()) {
                    bean.setStgType(StringDecoder.decode(""));
                }
                // With no loader, the hash is this worker's own and fill is forced to 0, while the
                // request count and type still come from the session state.
                bean.setTargetAdWorkerHashCode(hashCode());
                bean.setFillCount(0);
                bean.setUnitRequestNum(requestCount);
                bean.setUnitRequestType(requestType);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatistics.recordRequestResult(bean, startTime, uptimeMillis, bean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String durationLog = StringDecoder.decode("") + adPositionId
                        + StringDecoder.decode("") + bean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");
                tracker.onLoadDuration(bean.getAdRequestTake());
                state.setReported(true);
                if (state.needsChainReport()) {
                    state.setNeedsChainReport(false);
                    tracker.onChainReport(currentAd);
                }
            }
        } else {
            String reportedLog = StringDecoder.decode("") + adPositionId;
            StringDecoder.decode("");
        }
        saveToCachePool(cacheKey);
    }

    @Keep
    public void trackMPrepare() {
        // The scene comes from params and is null when params is null or was cleared by destroy.
        AdWorkerParams workerParams = this.params;
        this.tracker.onPrepare(workerParams != null ? workerParams.getAdScene() : null);
    }

    @Keep
    public void trackMGet() {
        // A check made while a request still holds the lock is reported as an error with code 500.
        this.tracker.onCacheCheck(getCurrentLoader());
        if (requesting.get()) {
            reportErrorOnUi(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    @Keep
    public boolean isReady() {
        // False without a chain; otherwise the chain head decides.
        AdLoaderNode node = this.currentAd;
        if (node != null) {
            return node.isReady();
        }
        return false;
    }

    @Keep
    public void loadPushCacheSafe() {
        clearStateFlags();
        addFlag(2);
        addFlag(128);
        startLoad();
    }

    /**
     * Receives the config result for one session id and holds the worker directly; both callbacks
     * do nothing once the worker is destroyed, and listener notifications are posted to the UI
     * thread.
     */
    public static class AdRequestCallback implements LoadCallback {
        public final String sessionId;
        public final AdWorker worker;

        public AdRequestCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        @Override
        public void onLoadError(int code, String msg) {
            if (this.worker != null && !this.worker.isDestroyed()) {
                long requestStartTime = this.worker.getOrCreateUnitState(this.sessionId).getConfigRequestTime();
                if (code == -2) {
                    StringDecoder.decode("");
                    String noConfigLog = StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                            + StringDecoder.decode("") + code + " " + msg
                            + StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    String errorLog = AdWorker.getAdPositionIdOf(this.worker) + StringDecoder.decode("") + code + " " + msg;
                }
                // Fetch duration from the stamped config request time, e.g. stamped at 10000 and
                // failing at 10350 gives 350 ms.
                long fetchDuration = SystemClock.uptimeMillis() - requestStartTime;
                String durationLog = StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                        + StringDecoder.decode("") + fetchDuration;
                StatisticsAdBean bean = new StatisticsAdBean();
                bean.setTargetAdWorkerHashCode(this.worker.hashCode());
                bean.setSessionId(this.sessionId);
                bean.setAdPosId(AdWorker.getAdPositionIdOf(this.worker));
                bean.setStartRequestTime(requestStartTime);
                if (this.worker.isHighEcpm()) {
                    bean.setFinishRequestTime(AdWorker.getHighEcpmCacheTimeOf(this.worker));
                } else {
                    bean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                if (this.worker.isCachePlacement()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (this.worker.isHighEcpm()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else {
                    bean.setStgType(StringDecoder.decode(""));
                }
                bean.setConfigResultCode(code);
                bean.setConfigResultMessage(msg);
                bean.setLoadMode(this.worker.getStateFlagsBinary());
                if (AdWorker.getParamsOf(this.worker) != null) {
                    bean.setEventDataJsonObject(AdWorker.getParamsOf(this.worker).getEventDataJsonObject());
                }
                AdStatistics.recordConfigResult(bean);
                EventLogger.sendEvent(String.valueOf(3), AdWorker.getAdPositionIdOf(this.worker), "", "", msg);
                ThreadUtils.runInUIThread(() -> onLoadFailed(msg));
            }
        }

        @Override
        public void onLoadSuccess(final PositionConfigBean configBean) {
            if (this.worker != null && !this.worker.isDestroyed()) {
                AdWorker.setVAdPosIdOf(this.worker, configBean.getVAdPosId());
                AdWorker.setPositionTypeOf(this.worker, configBean.getAdPositionType());
                AdWorker.setAdPositionTypeNameOf(this.worker, configBean.getAdPositionTypeName());
                AdWorker.getTrackerOf(this.worker).onConfigLoaded(configBean, this.sessionId);
                // High-eCPM workers key their cache by position type, others by the effective
                // position id.
                if (this.worker.isHighEcpm()) {
                    this.worker.cacheKey = String.valueOf(configBean.getAdPositionType());
                } else {
                    this.worker.cacheKey = this.worker.getEffectivePositionId();
                }
                if (this.worker.isReloadPending()) {
                    if (!TextUtils.isEmpty(AdWorker.getVAdPosIdOf(this.worker))) {
                        if (AdWorkerRegistry.getInstance().tryReserve(AdWorker.getVAdPosIdOf(this.worker), this.worker)) {
                            AdWorker.getLogTagOf(this.worker);
                            String reservedLog = StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                                    + StringDecoder.decode("") + AdWorker.getVAdPosIdOf(this.worker)
                                    + StringDecoder.decode("");
                            return;
                        }
                        AdWorker.getLogTagOf(this.worker);
                        String reserveLog = StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                                + StringDecoder.decode("") + AdWorker.getVAdPosIdOf(this.worker)
                                + StringDecoder.decode("");
                    }
                    AdLoader cachedLoader = AdWorker.selectLoaderOf(this.worker, configBean);
                    if (cachedLoader != null) {
                        AdWorker.attachTargetLoaderOf(this.worker, configBean, cachedLoader, this.sessionId);
                        return;
                    }
                }
                // The prepared loader is attached with its own session id and the method returns
                // before any statistics are recorded.
                if (this.worker.hasPreparedLoader() && AdWorker.getPreparedLoaderOf(this.worker) != null) {
                    AdWorker.attachLoaderOf(this.worker, configBean, AdWorker.getPreparedLoaderOf(this.worker));
                    AdWorker.getLogTagOf(this.worker);
                    String preparedLog = AdWorker.getAdPositionIdOf(this.worker) + " " + AdWorker.getVAdPosIdOf(this.worker)
                            + StringDecoder.decode("");
                    return;
                }
                if (this.worker.isStgFallback() && LoaderCacheManager.getNormalPool().peekLoader(this.worker.cacheKey) != null) {
                    AdWorker.getLogTagOf(this.worker);
                    String hitLog = AdWorker.getAdPositionIdOf(this.worker) + " " + AdWorker.getVAdPosIdOf(this.worker)
                            + StringDecoder.decode("");
                    if (AdWorker.getAdListenerOf(this.worker) != null) {
                        AdWorker.getAdListenerOf(this.worker).onAdLoaded();
                    }
                    return;
                }
                int positionType = configBean.getAdPositionType();
                int bestWaiting = AdConfigManager.getInstance().getStratifyConfig(positionType).bestWaiting;
                UnitState unitState = this.worker.getOrCreateUnitState(this.sessionId);
                long configRequestTime = unitState.getConfigRequestTime();
                // An empty config that still names a strategy is recorded as a config result with
                // code 0 and then reported to the listener as a failure.
                if (configBean.isEmpty() && !TextUtils.isEmpty(configBean.getStgId())) {
                    StatisticsAdBean bean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
                    bean.setTargetAdWorkerHashCode(this.worker.hashCode());
                    AdStatistics.fillStatisticsFromConfig(bean, configBean);
                    bean.setSessionId(this.sessionId);
                    bean.setAdPosId(AdWorker.getAdPositionIdOf(this.worker));
                    bean.setStartRequestTime(SystemClock.uptimeMillis());
                    if (this.worker.isCachePlacement()) {
                        bean.setStgType(StringDecoder.decode(""));
                    } else if (this.worker.isHighEcpm()) {
                        bean.setStgType(StringDecoder.decode(""));
                    } else {
                        bean.setStgType(configBean.isCache() ? StringDecoder.decode("")
                                : StringDecoder.decode(""));
                    }
                    bean.setUseLocalStg(configBean.isCache());
                    if (this.worker.isHighEcpm()) {
                        bean.setFinishRequestTime(AdWorker.getHighEcpmCacheTimeOf(this.worker));
                    } else {
                        bean.setFinishRequestTime(SystemClock.uptimeMillis());
                    }
                    bean.setConfigResultCode(0);
                    bean.setStratifyBestWaiting(bestWaiting);
                    bean.setLoadMode(this.worker.getStateFlagsBinary());
                    if (AdWorker.getParamsOf(this.worker) != null) {
                        bean.setEventDataJsonObject(AdWorker.getParamsOf(this.worker).getEventDataJsonObject());
                    }
                    AdStatistics.recordConfigResult(bean);
                    AdWorker.getLogTagOf(this.worker);
                    String emptyLog = AdWorker.getAdPositionIdOf(this.worker) + " " + AdWorker.getVAdPosIdOf(this.worker)
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> onLoadFailedBean(configBean));
                    return;
                }
                // This load start time is what reportRequestResult later measures the load
                // duration from.
                long currentTime = SystemClock.uptimeMillis();
                unitState.setLoadStartTime(currentTime);
                StatisticsAdBean statisticsBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
                statisticsBean.setSessionId(this.sessionId);
                statisticsBean.setAdPosId(AdWorker.getAdPositionIdOf(this.worker));
                statisticsBean.setStartRequestTime(currentTime);
                if (this.worker.isCachePlacement()) {
                    statisticsBean.setStgType(StringDecoder.decode(""));
                } else if (this.worker.isHighEcpm()) {
                    statisticsBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsBean.setStgType(configBean.isCache() ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
                }
                statisticsBean.setStratifyBestWaiting(bestWaiting);
                statisticsBean.setUseLocalStg(configBean.isCache());
                // The priority recorded is that of the last config item, e.g. items with
                // priorities 3, 2, 1 give "1".
                ArrayList<PositionConfigBean.PositionConfigItem> configItems = configBean.getAdConfig();
                if (configItems != null && configItems.size() > 0) {
                    statisticsBean.setPriority(String.valueOf(configItems.get(configItems.size() - 1).getPriorityS()));
                }
                statisticsBean.setLoadMode(this.worker.getStateFlagsBinary());
                if (AdWorker.getParamsOf(this.worker) != null) {
                    statisticsBean.setEventDataJsonObject(AdWorker.getParamsOf(this.worker).getEventDataJsonObject());
                }
                AdStatistics.fillStatisticsFromConfig(statisticsBean, configBean);
                // This bean stays on the session state for copyUnitStatistics and
                // reportRequestResult; the second bean below is recorded right away with the
                // config request time as its start.
                unitState.setStatisticsBean(statisticsBean);
                StatisticsAdBean tempBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
                AdStatistics.fillStatisticsFromConfig(tempBean, configBean);
                tempBean.setSessionId(this.sessionId);
                tempBean.setTargetAdWorkerHashCode(this.worker.hashCode());
                tempBean.setAdPosId(AdWorker.getAdPositionIdOf(this.worker));
                tempBean.setStartRequestTime(configRequestTime);
                if (this.worker.isCachePlacement()) {
                    tempBean.setStgType(StringDecoder.decode(""));
                } else if (this.worker.isHighEcpm()) {
                    tempBean.setStgType(StringDecoder.decode(""));
                } else {
                    tempBean.setStgType(configBean.isCache() ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
                }
                tempBean.setUseLocalStg(configBean.isCache());
                if (this.worker.isHighEcpm()) {
                    tempBean.setFinishRequestTime(AdWorker.getHighEcpmCacheTimeOf(this.worker));
                } else {
                    tempBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                tempBean.setConfigResultCode(0);
                tempBean.setStratifyBestWaiting(bestWaiting);
                tempBean.setLoadMode(this.worker.getStateFlagsBinary());
                if (AdWorker.getParamsOf(this.worker) != null) {
                    tempBean.setEventDataJsonObject(AdWorker.getParamsOf(this.worker).getEventDataJsonObject());
                }
                AdStatistics.recordConfigResult(tempBean);
                this.worker.logDebug(StringDecoder.decode("") + AdWorker.getProductIdOf(this.worker));
                this.worker.logDebug(StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker));
                this.worker.logDebug(StringDecoder.decode("") + configBean.getCpAdPosId());
                this.worker.logDebug(StringDecoder.decode("") + configBean.getVAdPosId());
                this.worker.logDebug(StringDecoder.decode("") + configBean.getAdPosName());
                this.worker.logDebug(StringDecoder.decode("") + configBean.getStgId());
                AdWorker.getLogTagOf(this.worker);
                String startLog = StringDecoder.decode("") + AdWorker.getProductIdOf(this.worker)
                        + StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                        + StringDecoder.decode("");
                AdWorker.getLogTagOf(this.worker);
                String virtualPositionLog = StringDecoder.decode("") + AdWorker.getProductIdOf(this.worker)
                        + StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                        + StringDecoder.decode("") + configBean.getVAdPosId();
                // startShow replaces currentAd, so the null check below refers to the chain it
                // built or kept.
                AdWorker.startShowOf(this.worker, this.sessionId, configBean);
                if (AdWorker.getCurrentAdOf(this.worker) == null) {
                    AdWorker.getLogTagOf(this.worker);
                    String failLog = StringDecoder.decode("") + AdWorker.getProductIdOf(this.worker)
                            + StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> onFinalFailure());
                    return;
                }
                AdWorker.updateLoaderStatusOf(this.worker, this.sessionId);
                AdWorker.getLogTagOf(this.worker);
                String chainLog = StringDecoder.decode("")
                        + AdWorker.getAdPositionIdOf(this.worker);
                // Cleared before starting, so the delayed finishLoading releases the registry
                // reservation unless a loaded or failed callback calls clearRequestState first.
                AdWorker.setReleasedOf(this.worker, false);
                AdWorker.getCurrentAdOf(this.worker).start();
                int chainLength = this.worker.getChainLength();
                // Drops any delayed task from an earlier request before scheduling this one; with
                // a wait of 2000 ms and 3 nodes, finishLoading runs after 6000 ms.
                AdWorker.getMainHandlerOf(this.worker).removeCallbacksAndMessages(null);
                Handler handler = AdWorker.getMainHandlerOf(this.worker);
                AdWorker target = this.worker;
                // Releases the request lock once every node of the chain has had its waiting time
                handler.postDelayed(() -> AdWorker.finishLoadingOf(target),
                        AdWorker.getCurrentAdOf(this.worker).getWaitMillis() * chainLength);
            }
        }

        /**
         * The failure message is built from the position name, which is also appended to the debug
         * log.
         */
        private void onLoadFailedBean(PositionConfigBean configBean) {
            this.worker.logDebug(configBean.getAdPosName());
            if (AdWorker.getAdListenerOf(this.worker) != null) {
                AdWorker.getAdListenerOf(this.worker)
                        .onAdFailed(configBean.getAdPosName() + StringDecoder.decode(""));
            }
        }

        /**
         * Cache-placement workers report the session result before failing, so a zero-fill result
         * is recorded even though no chain exists.
         */
        private void onFinalFailure() {
            if (this.worker.isCachePlacement()) {
                AdWorker.getLogTagOf(this.worker);
                StringDecoder.decode("");
                this.worker.reportRequestResult(this.sessionId);
            }
            if (AdWorker.getAdListenerOf(this.worker) != null) {
                AdWorker.getAdListenerOf(this.worker)
                        .onAdFailed(StringDecoder.decode("") + AdWorker.getProductIdOf(this.worker)
                        + StringDecoder.decode("") + AdWorker.getAdPositionIdOf(this.worker)
                        + StringDecoder.decode(""));
            }
        }

        /**
         * The message is logged for debugging and passed unchanged to the listener.
         */
        private void onLoadFailed(String msg) {
            this.worker.logDebug(msg);
            if (AdWorker.getAdListenerOf(this.worker) != null) {
                AdWorker.getAdListenerOf(this.worker).onAdFailed(msg);
            }
        }
    }
}
