/*
 * Callback set that an ad source reports to. AdLoader's inner listener implements it and forwards
 * each show event to the listener of the worker showing the ad.
 */
package com.xm.ark.adcore.core;

/** What happens to one ad: loaded or failed, then shown, clicked, closed, and for videos their end. */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onVideoFinish();

    void onStimulateSuccess();

    void onSkippedVideo();
}
