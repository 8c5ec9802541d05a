/*
 * Keeps a map from virtual position id to the worker holding it, plus a set of workers reserved
 * behind a holder. Every method synchronizes on the singleton, so tryReserve's check and claim
 * happen as one step across threads.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One request at a time per virtual position: the worker that asks first holds it until it is
 * released; another worker asking meanwhile is reserved to wait for it.
 */
public final class AdWorkerRegistry {

    private static final AdWorkerRegistry INSTANCE = new AdWorkerRegistry();

    private final Map<String, AdWorker> holders = new HashMap<>();
    private final Set<AdWorker> reserved = new HashSet<>();

    private AdWorkerRegistry() {
    }

    public static AdWorkerRegistry getInstance() {
        return INSTANCE;
    }

    /** True when another worker holds {@code vAdPosId}: this one is then reserved behind it. */
    public synchronized boolean tryReserve(String vAdPosId, AdWorker worker) {
        AdWorker holder = holders.get(vAdPosId);
        // A destroyed holder does not block, so the asker takes the position over; the holder
        // asking again gets false and keeps it.
        if (holder != null && holder != worker && !holder.isDestroyed()) {
            // A reserved worker is not queued for the position; it only shows in isReserved until
            // its own release.
            reserved.add(worker);
            return true;
        }
        // Example: A asks for p and gets false. B then gets true and is reserved. After
        // release(A), B asks again, gets false and takes p, but stays in reserved until
        // release(B).
        holders.put(vAdPosId, worker);
        return false;
    }

    public synchronized boolean isReserved(AdWorker worker) {
        return reserved.contains(worker);
    }

    public synchronized void release(AdWorker worker) {
        // Removes every position the worker holds, through the values view, and drops its
        // reservation.
        holders.values().remove(worker);
        reserved.remove(worker);
    }
}
