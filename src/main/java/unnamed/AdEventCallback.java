/*
 * Every IAdListener2 method has an empty body, so a subclass overrides only the events it cares
 * about and the rest are ignored. AdWorkerFactory builds its listener this way.
 */
package unnamed;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/** A page's ad listener that hears nothing until it overrides what it wants to hear. */
public class AdEventCallback implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    /**
     * This ErrorInfo overload is separate from the no-argument one; a subclass that wants every
     * show failure overrides both.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
