/*
 * Each node keeps a reference to its chain's head, and only the head's delivered and
 * failureReported flags are read. So the first success and the all-failed report happen once per
 * chain, whichever link triggers them. A link's timer and its failure both lead to startNext, and
 * started makes start run once, so the next link starts once even when both fire. getLoader,
 * isReady, show and release walk forward from the node they are called on, so called on the head
 * they cover the whole chain.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * One link of a worker's loader chain. Started, it loads its unit's ad (a pooled loader given to
 * the chain is loaded already); when that fails, or gives no answer within its waiting time, the
 * next link starts. The first ad loaded in the chain is the worker's; one loaded after it goes to the
 * worker's cache. When every link has failed, the worker hears that the load failed.
 */
public class AdLoaderNode {

    protected final AdWorker worker;
    protected final AdLoader loader;
    protected final String sessionId;
    private final int level;
    private final long waitMillis;
    private final boolean cacheFlow;
    /**
     * Main-thread handler, so the wait timer and the startNext it posts run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable per node, kept so that removeCallbacks cancels exactly the timer that start
     * posted.
     */
    private final Runnable passOn = this::startNext;
    /**
     * Every node starts as its own head; setNext overwrites the appended node's head with this
     * chain's.
     */
    private AdLoaderNode head = this;
    private AdLoaderNode next;
    private boolean started;
    /**
     * Per link; the all-failed check in onLoaderFailed needs it set on every link from the head
     * on.
     */
    private boolean failed;
    /**
     * Read only on the head, through head.delivered, so at most one loaded ad per chain is
     * delivered to the listener.
     */
    private boolean delivered;
    /**
     * Read only on the head, so the all-failed report goes out once per chain.
     */
    private boolean failureReported;

    public AdLoaderNode(AdWorker worker, AdLoader loader, String sessionId, int level, long waitMillis, boolean cacheFlow) {
        this.worker = worker;
        this.loader = loader;
        this.sessionId = sessionId;
        this.level = level;
        this.waitMillis = waitMillis;
        this.cacheFlow = cacheFlow;
    }

    /** Links {@code node} after this one, in the same chain. */
    public void setNext(AdLoaderNode node) {
        next = node;
        // Copies the head only to the node passed in, not to nodes already linked after it, so a
        // chain is built by appending one node at a time to the tail.
        node.head = head;
    }

    public AdLoaderNode getNext() {
        return next;
    }

    public int getLevel() {
        return level;
    }

    /** How long a link waits for its ad before the next one starts. */
    public long getWaitMillis() {
        return waitMillis;
    }

    public String getShowSessionId() {
        return sessionId;
    }

    public boolean isLoaded() {
        return loader.isLoaded();
    }

    /** The loader that got an ad, from this link on, else this link's own. */
    public AdLoader getLoader() {
        // Example: with links A, B and C where only C has loaded, A.getLoader() returns C's
        // loader; with none loaded it returns A's own.
        for (AdLoaderNode node = this; node != null; node = node.getNext()) {
            if (node.isLoaded()) {
                return node.loader;
            }
        }
        return loader;
    }

    public boolean containsLoader(AdLoader target) {
        for (AdLoaderNode node = this; node != null; node = node.getNext()) {
            if (node.loader == target) {
                return true;
            }
        }
        return false;
    }

    /** An ad is loaded in the chain and not yet shown. */
    public boolean isReady() {
        for (AdLoaderNode node = this; node != null; node = node.getNext()) {
            // A loaded ad already handed to show does not count, so after one show the chain is
            // ready only if another link also holds an ad.
            if (node.isLoaded() && !node.loader.isHasTransferShow()) {
                return true;
            }
        }
        return false;
    }

    public void start() {
        // Both the timer and a failure call startNext on the previous link, so this guard keeps a
        // link from starting twice.
        if (started) {
            return;
        }
        started = true;
        // Counted once per link that starts, pooled or not.
        worker.incrementUnitRequest(sessionId);
        // Set before the loaded check, so even a pooled loader is attached to this node.
        loader.setParentAdLoaderStratifyGroup(this);
        // A pooled loader that already holds an ad succeeds at once, with no timer and no load
        // call.
        if (loader.isLoaded()) {
            onLoaderLoaded(loader);
            return;
        }
        // The timer is posted before load, so the timer is already queued when load runs and a
        // result delivered from inside load still cancels it.
        handler.postDelayed(passOn, waitMillis);
        loader.load();
    }

    public void show(Activity activity, int index) {
        for (AdLoaderNode node = this; node != null; node = node.getNext()) {
            // Shows the first loaded ad that has not yet been handed to show, searching from this
            // link on; with none, nothing happens.
            if (node.isLoaded() && !node.loader.isHasTransferShow()) {
                node.loader.show(activity);
                return;
            }
        }
    }

    /** Lets go of the chain's loaders whose ads were not shown. */
    public void release() {
        for (AdLoaderNode node = this; node != null; node = node.getNext()) {
            // Timers are cancelled on every link, so no further link starts after release.
            node.handler.removeCallbacks(node.passOn);
            // Loaders whose ads were handed to show are left alone, so a showing ad is not
            // destroyed.
            if (!node.loader.isHasTransferShow()) {
                node.loader.destroy();
            }
        }
    }

    public void onLoaderLoaded(AdLoader loaded) {
        // Cancels only this link's timer; a next link that the timer already started keeps
        // loading, and its success comes back here as a later one.
        handler.removeCallbacks(passOn);
        worker.incrementFillCount(sessionId);
        // Example: A times out, B starts, then A loads and delivers. When B loads next,
        // head.delivered is already set, so B's loader goes to the worker's cache if cacheFlow is
        // on and is otherwise only counted.
        if (head.delivered) {
            if (cacheFlow) {
                worker.putLoaderToCache(worker.getCacheKey(), loaded);
                worker.reportRequestResult(sessionId);
            }
            return;
        }
        head.delivered = true;
        // Statistics come from the winning loader and are reported before the listener hears
        // onAdLoaded.
        worker.copyUnitStatistics(sessionId, loaded);
        worker.reportRequestResult(sessionId);
        IAdListener listener = loaded.getTargetListener();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onLoaderFailed(AdLoader failedLoader, String message) {
        handler.removeCallbacks(passOn);
        failed = true;
        // The next link starts before the all-failed check, so an unstarted link, whose failed
        // flag is still false, stops the report.
        startNext();
        // Example: links A and B. A fails, B starts, and B is not failed, so this returns. B
        // fails, both are failed, and the report goes out once. If A had timed out instead and is
        // still pending when B fails, the report waits for A.
        for (AdLoaderNode node = head; node != null; node = node.getNext()) {
            if (!node.failed) {
                return;
            }
        }
        if (head.failureReported) {
            return;
        }
        head.failureReported = true;
        worker.reportRequestResult(sessionId);
        // The listener comes from the loader whose failure completed the chain.
        IAdListener listener = failedLoader.getTargetListener();
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    private void startNext() {
        // On the last link there is no next, so nothing starts.
        if (next != null) {
            next.start();
        }
    }
}
