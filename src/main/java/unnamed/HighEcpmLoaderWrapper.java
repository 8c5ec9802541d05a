/*
 * Wraps an existing chain node so that it runs at level 2 with the same worker, loader, session
 * and waiting time. Every behaviour call is forwarded to the wrapped node, so the wrapper differs
 * from it only in its level and in the last constructor flag.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** A chain whose ad comes from the high-ecpm pool: the same links, one level above the others. */
public class HighEcpmLoaderWrapper extends AdLoaderNode {

    private static final int HIGH_ECPM_LEVEL = 2;

    private final AdLoaderNode wrappedNode;

    public HighEcpmLoaderWrapper(AdLoaderNode wrappedNode) {
        super(wrappedNode.worker, wrappedNode.loader, wrappedNode.sessionId, HIGH_ECPM_LEVEL,
                wrappedNode.getWaitMillis(), false);
        this.wrappedNode = wrappedNode;
    }

    public AdLoaderNode getWrappedNode() {
        return wrappedNode;
    }

    @Override
    public AdLoaderNode getNext() {
        // The wrapped node counts as this node's next link, so walking the chain from here reaches
        // the original node next.
        return wrappedNode;
    }

    @Override
    public boolean isLoaded() {
        return wrappedNode.isLoaded();
    }

    @Override
    public AdLoader getLoader() {
        return wrappedNode.getLoader();
    }

    @Override
    public boolean containsLoader(AdLoader target) {
        return wrappedNode.containsLoader(target);
    }

    @Override
    public boolean isReady() {
        return wrappedNode.isReady();
    }

    @Override
    public void start() {
        wrappedNode.start();
    }

    @Override
    public void show(Activity activity, int index) {
        wrappedNode.show(activity, index);
    }

    @Override
    public void release() {
        wrappedNode.release();
    }
}
