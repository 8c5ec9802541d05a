/*
 * One tracker follows one worker. It records in a map the uptime at which each named phase was
 * last reached, and makes a fresh session id at each load start. onStartLoad must come first in
 * each load, since it clears earlier phases and replaces the session. The later phase methods only
 * stamp their time. Reports go out through EventLogger.reportFourValues as four strings.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows one worker through its phases (load started, config in, loader attached, show asked,
 * shown, ...) with the time each was reached, and reports its errors and chain results.
 */
public class AdWorkerTracker {

    public static final String PHASE_START_LOAD = "startLoad";
    public static final String PHASE_CONFIG_LOADED = "configLoaded";
    public static final String PHASE_ATTACH_LOADER = "attachLoader";
    public static final String PHASE_PREPARE = "prepare";
    public static final String PHASE_CACHE_CHECK = "cacheCheck";
    public static final String PHASE_SHOW = "show";
    public static final String PHASE_SHOWED = "showed";

    private final String adPositionId;
    /**
     * A phase reached twice keeps only its latest time; the concurrent map lets stamping and
     * reading run without an outside lock.
     */
    private final Map<String, Long> phases = new ConcurrentHashMap<>();
    /**
     * volatile, so a session replaced in onStartLoad is seen by readers on other threads.
     */
    private volatile SessionInfo sessionInfo;

    public AdWorkerTracker(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    private void reach(String phase) {
        // uptimeMillis stops during deep sleep and ignores wall-clock changes, so elapsed times
        // count only time awake.
        phases.put(phase, SystemClock.uptimeMillis());
    }

    /** Milliseconds since {@code phase} was reached, or -1 when it was not. */
    public long getElapsed(String phase) {
        Long time = phases.get(phase);
        // Example: show stamped at 10000 and read at 10250 gives 250; a phase never reached gives
        // -1, which no real elapsed time can be.
        return time != null ? SystemClock.uptimeMillis() - time : -1;
    }

    public void onStartLoad() {
        // Cleared first, so after a new load starts, phases from the previous load read as -1.
        phases.clear();
        sessionInfo = new SessionInfo(AdStatistics.generateSessionId());
        reach(PHASE_START_LOAD);
    }

    public void onConfigLoaded(PositionConfigBean config, String sessionId) {
        reach(PHASE_CONFIG_LOADED);
    }

    public void onAttachLoader() {
        reach(PHASE_ATTACH_LOADER);
    }

    public void onPrepare(String adScene) {
        reach(PHASE_PREPARE);
    }

    public void onCacheCheck(AdLoader loader) {
        reach(PHASE_CACHE_CHECK);
    }

    public void onShow(String positionId, String showSessionId) {
        reach(PHASE_SHOW);
    }

    public void onShowed(AdWorker worker, AdLoader loader) {
        reach(PHASE_SHOWED);
    }

    public void onLoadDuration(long duration) {
        // Before the first onStartLoad the session id is null and is sent as null.
        EventLogger.reportFourValues(adPositionId, getSessionId(), String.valueOf(duration), null);
    }

    public void reportError(AdWorker worker, AdLoader loader, ErrorInfo error) {
        // The second value is the loader's position id rather than a session id, and a null loader
        // sends null; error must not be null, since its code is read unconditionally.
        EventLogger.reportFourValues(adPositionId, loader != null ? loader.getPositionId() : null,
                String.valueOf(error.getCode()), error.getMessage());
    }

    /** Reports how many links the chain had and how many got an ad. */
    public void onChainReport(AdLoaderNode head) {
        // Example: a chain A→B→C with B and C loaded reports 3 links and 2 loaded.
        int links = 0;
        int loaded = 0;
        for (AdLoaderNode node = head; node != null; node = node.getNext()) {
            links++;
            if (node.isLoaded()) {
                loaded++;
            }
        }
        EventLogger.reportFourValues(adPositionId, getSessionId(), String.valueOf(links), String.valueOf(loaded));
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public String getSessionId() {
        // A local copy of the volatile field, so the null check and the read see the same
        // SessionInfo.
        SessionInfo info = sessionInfo;
        return info != null ? info.getSessionId() : null;
    }
}
