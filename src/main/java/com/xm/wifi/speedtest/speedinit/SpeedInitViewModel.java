/*
 * Runs a network speed test and an ad sequence for a speed test screen, and exposes the results as
 * observable values. startTest builds a SpeedTestTask: its progress callbacks feed updateSpeed,
 * which posts byte counts, a scaled speed and dashboard progress, and its final result goes
 * through onSpeedResult. Once the task starts, a check is posted to run five seconds later; it
 * notifies the listener, cancels the task and, if the network is gone, posts a stopped running
 * state. stopTest cancels both the task and that pending check. The popup ad is shown as soon as
 * it loads, and the banner is shown when the popup fails to show or closes.
 */
package com.xm.wifi.speedtest.speedinit;

import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.ark.adcore.core.AdWorker;
import com.xmiles.tool.base.viewmodel.AbstractViewModel;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import unnamed.AdEventCallback;
import unnamed.AdWorkerFactory;
import unnamed.Config;
import unnamed.EventLogger;
import unnamed.FileSizeUtils;
import unnamed.NetworkHelper;
import unnamed.NumberFormatter;
import unnamed.SpeedTestListener;
import unnamed.SpeedTestTask;
import unnamed.ThreadHelper;
import unnamed.StringDecoder;

public class SpeedInitViewModel extends AbstractViewModel {

    public final LiveDecoration<String> downloadSpeed = new LiveDecoration<>();
    public final LiveDecoration<String> rxSizeText = new LiveDecoration<>();
    public final LiveDecoration<String> txSizeText = new LiveDecoration<>();
    public final LiveDecoration<Float> progress = new LiveDecoration<>();
    public final LiveDecoration<String> speedValue = new LiveDecoration<>();
    public final LiveDecoration<Boolean> errorState = new LiveDecoration<>();
    public final LiveDecoration<Boolean> runningState = new LiveDecoration<>();

    /**
     * Written by startTest, stopTest and the delayed check, and read inside task callbacks;
     * volatile makes each write visible to the other threads that read it.
     */
    public volatile boolean testing;

    public SpeedTestTask speedTestTask;
    public SpeedTestListener listener;


    public AdWorker bannerAdWorker;
    public AdWorker popupAdWorker;

    /**
     * Held as one Runnable instance so that stopTest's removeCallbacks matches the exact object
     * that scheduleFinish posted; a fresh method reference on each call would not be removed.
     */
    private final Runnable finishCheck = this::checkNetworkAndFinish;

    /**
     * Notifies the listener even when no test is running, and only afterwards checks testing. If
     * the network is connected, testing stays true; only the disconnected branch posts false to
     * runningState and clears the flag.
     */
    private void checkNetworkAndFinish() {
        if (listener != null) {
            listener.onFinish();
        }

        if (speedTestTask != null && testing) {
            speedTestTask.cancel();
        }

        if (!testing) {
            return;
        }

        if (NetworkHelper.isNetworkConnected()) {
            //已连接
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            //未连接

            runningState.postValue(false);
            testing = false;
        }
    }

    /**
     * 停止测速
     */
    public void stopTest() {
        // Sets the shared page marker before cancelling, as startTest also does.
        ARouterShellActivity.currentPage = StringDecoder.decode("");
        if (speedTestTask != null) {
            speedTestTask.cancel();
        }
        // Drops the pending five-second check so it cannot fire after the user stopped and notify
        // the listener.
        ThreadHelper.removeCallbacks(finishCheck);
        testing = false;
    }

    public LiveDecoration<Boolean> getErrorState() {
        return errorState;
    }

    public LiveDecoration<Float> getSpeedProgress() {
        return progress;
    }

    /**
     * 开始测速
     */
    public void startTest() {
        ARouterShellActivity.currentPage = StringDecoder.decode("");
        EventLogger.sendEvent(StringDecoder.decode(""));
        // Set before the old task is cancelled and the new one started, so callbacks from the new
        // task see a running test.
        testing = true;
        if (speedTestTask != null) {
            speedTestTask.cancel();
        }
        SpeedTestTask.Builder builder = new SpeedTestTask.Builder();
        builder.setResultCallback(this::onSpeedResult);
        builder.setCallback(new SpeedTestTask.Callback() {
            @Override
            public void onDownloadProgress(long rx, long tx) {
                // Every download update also checks connectivity, so a dropped network ends the
                // screen through the listener without waiting for the delayed check.
                updateSpeed(rx, tx);
                if (!NetworkHelper.isNetworkConnected()) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }

            @Override
            public void onUploadProgress(long rx, long tx) {
                updateSpeed(rx, tx);
            }

            @Override
            public void onStart() {
                // The five-second finish check is scheduled from the task's own start callback,
                // not from startTest, so it counts from when sampling actually begins.
                scheduleFinish();
            }
        });
        // Passes 100 and 2000 ms to the builder; any previous task was already cancelled above
        // before this one replaces it.
        builder.setSampleCount(100);
        builder.setIntervalMillis(2000L);
        speedTestTask = builder.build();
        speedTestTask.start();
    }

    public final void scheduleFinish() {
        ThreadHelper.postDelayed(finishCheck, 5 * 1000L);

    }

    private void onSpeedResult(String speedResult) {
        // A null result shows a toast and posts a placeholder value instead of a parsed number.
        if (speedResult == null) {
            Toast.makeText(CommonApp.getInstance().getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            downloadSpeed.postValue(StringDecoder.decode(""));
            return;
        }
        // Double.parseDouble throws NumberFormatException if the result string is not numeric.
        double value = Double.parseDouble(speedResult);
        String result = NumberFormatter.format(value, 0);
        downloadSpeed.postValue(result);
    }


    public LiveDecoration<String> getRxSize() {
        return rxSizeText;
    }


    public LiveDecoration<String> getTxSize() {
        return txSizeText;
    }

    public LiveDecoration<String> getSpeedValue() {
        return speedValue;
    }

    public final void updateSpeed(Long rx, Long tx) {
        // Only the pair (-1, -1) counts as an error signal; a single -1 falls through and is
        // formatted like any other count.
        if (rx == -1L && tx == -1L) {
            errorState.postValue(true);
            return;
        }
        Pair<String, String> rxSize = FileSizeUtils.formatSize(rx);
        Pair<String, String> txSize = FileSizeUtils.formatSize(tx);
        rxSizeText.postValue(rxSize.getFirst());
        txSizeText.postValue(txSize.getFirst());


        // Divides rx by 1024 and then by 128: rx = 1310720 gives 10.0, so progress is 0.1;
        // progress reaches 1.0 at rx = 13107200 and is not capped above that.
        double rxMegabits = rx / 1024.0 / 128.0;
        progress.postValue((float) rxMegabits / 100f);
        speedValue.postValue(String.format(Locale.CHINA, StringDecoder.decode(""),
                rxMegabits));

    }

    public LiveDecoration<Boolean> getRunningState() {
        return runningState;
    }

    public void setListener(SpeedTestListener listener) {
        this.listener = listener;
    }

    public LiveDecoration<String> getDownloadSpeed() {
        return downloadSpeed;
    }



    public final void loadBannerAd(ViewGroup adContainer) {


        // The banner is created against the current top activity and the given container, then
        // loaded; it is only shown later by the popup callbacks.
        bannerAdWorker = AdWorkerFactory.createAdWorker(ActivityUtils.getTopActivity(), StringDecoder.decode(""), adContainer);
        bannerAdWorker.load();
    }


    public final void loadPopupAd() {
        // Adapter whose methods are invoked by the lambdas passed to the factory below; only the
        // no-argument onAdShowFailed is wired there.
        AdEventCallback callback = new AdEventCallback() {
            @Override
            public void onAdFailed(String errorMagg) {
                super.onAdFailed(errorMagg);
                String message = StringDecoder.decode("") + errorMagg;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (Config.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                }

                // The popup is shown in the same callback that reports its load, so it appears
                // immediately once loaded.
                if (popupAdWorker != null) {
                    popupAdWorker.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorMsg) {
                super.onAdShowFailed(errorMsg);

                // On a popup show failure or close, the banner is shown instead, if it has been
                // created by loadBannerAd.
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdClosed() {
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }

            }
        };

        // No container is passed for the popup. Each lambda returns Unit.INSTANCE because the
        // factory takes Kotlin function types, and each one forwards a single ad event to the
        // callback above.
        popupAdWorker = AdWorkerFactory.createAdWorker(ActivityUtils.getTopActivity(), StringDecoder.decode(""), null,
                () -> { callback.onAdLoaded(); return Unit.INSTANCE; },
                msg -> { callback.onAdFailed(msg); return Unit.INSTANCE; },
                () -> { callback.onAdShowed(); return Unit.INSTANCE; },
                () -> { callback.onAdClosed(); return Unit.INSTANCE; },
                () -> { callback.onAdClicked(); return Unit.INSTANCE; },
                () -> { callback.onAdShowFailed(); return Unit.INSTANCE; });
        popupAdWorker.load();

    }

    public void bindBannerAd(ViewGroup adContainer) {
        loadBannerAd(adContainer);
    }

    public void begin() {
        loadPopupAd();
    }
}
