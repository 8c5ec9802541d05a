/*
 * Built with the page's listener plus the worker's list. Every event goes through each, which
 * calls the primary listener first and then the list in its order. The list is kept by reference,
 * not copied, so listeners its owner adds or removes later are heard from then on.
 */
package unnamed;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/** A worker's listener: tells its page's listener, then each listener added to the worker. */
public class AdListenerWrapper implements IAdListener2 {

    /**
     * Not final because clearCallback may null it; once null, it stays null.
     */
    private IAdListener listener;
    private final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /** Stops telling {@code target}, or every listener when it is null. */
    public void clearCallback(IAdListener target) {
        // A null target clears everything. A target equal to the primary drops only the primary,
        // and list removal still runs, so a listener registered in both places leaves both.
        if (target == null || target == listener) {
            listener = null;
        }
        if (listeners != null) {
            if (target == null) {
                listeners.clear();
            } else {
                listeners.remove(target);
            }
        }
    }

    private void each(Call call) {
        // Read once into a local, so the primary that receives this event stays the same for the
        // whole call.
        IAdListener first = listener;
        if (first != null) {
            call.on(first);
        }
        if (listeners != null) {
            // Iterates the live list, so a listener must not add to or remove from it during an
            // event, or the for-each throws ConcurrentModificationException.
            for (IAdListener l : listeners) {
                call.on(l);
            }
        }
    }

    private interface Call {
        void on(IAdListener listener);
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Listeners that know only IAdListener get the no-argument onAdShowFailed, so the error
        // details reach only IAdListener2 listeners.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }
}
