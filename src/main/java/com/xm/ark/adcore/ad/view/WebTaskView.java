/*
 * A layout that runs a timed task bar and, once the bar is full and a caller has marked the reward
 * ready, asks the network for an award and animates it in. Callers feed elapsed time through
 * addProgress, which caps it at twenty seconds and turns it into a percent. The progress view's
 * completion runnable sets progressFinished. markRewardReady and onProgressFinished each call
 * requestAward only if the other flag is already set, so the request starts once both hold, in
 * either order. After a failed request, a delayed runnable arms a retry that the next addProgress
 * call with a connected network performs.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.xm.ark.R;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.WebViewNetController;
import unnamed.NetworkHelper;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AwardLimitHelper;
import unnamed.AwardSource;
import unnamed.ResultCallback;
import unnamed.StringDecoder;

public class WebTaskView extends ConstraintLayout {

    /**
     * Time for a full bar: 20000 ms.
     */
    public static final long MAX_PROGRESS_MILLIS = TimeUnit.SECONDS.toMillis(20);

    public TextView descriptionText;
    public WebTaskProgressView progressView;

    public RelativeLayout redEnvelopeBigParent;
    public TextView coinAmountText;
    public TextView rewardItemText;
    public Group rewardGroup;
    public GifImageView gifView;
    public ImageView redEnvelopeSmall;

    public WebViewNetController netController;

    /**
     * Accumulated milliseconds, reset to 5000 by startProgressAnimation during construction.
     */
    public long progress = 0;
    public boolean progressFinished = false;
    public boolean rewardReady = false;
    /**
     * Set by stop, and checked in both award callbacks so a response arriving later changes
     * nothing on screen.
     */
    public boolean stopped;
    /**
     * Set only by retryRunnable after a failed request, and cleared by addProgress when it
     * retries.
     */
    public boolean waitingNetwork = false;
    /**
     * Set only by showAward when the coin count and name are usable; requestAward does nothing
     * once it is true.
     */
    public boolean awarded = false;

    /**
     * Removing the pending retry keeps waitingNetwork from being set after the view has stopped.
     */
    public void stop() {
        stopped = true;

        if (progressView != null) {
            progressView.stop();
        }

        if (retryRunnable != null) {
            removeCallbacks(retryRunnable);
        }
    }

    public void addProgress(long millis) {
        // This check comes before the progressFinished return, so retries still happen after the
        // bar is full.
        if (waitingNetwork && NetworkHelper.isNetworkConnected()) {
            waitingNetwork = false;
            requestAward();
        }

        if (progressFinished) {
            return;
        }

        progress += millis;

        // Example: 19000 plus 2000 gives 21000, which is clamped to 20000, a ratio of 1.0 and a
        // bar value of 100.
        if (progress > MAX_PROGRESS_MILLIS) {
            progress = MAX_PROGRESS_MILLIS;
        }

        // Example: 6000 / 20000 = 0.3, which becomes 30.
        double percent = progress * 1.0 / MAX_PROGRESS_MILLIS;
        setProgress((int) (percent * 100));
    }

    public void markRewardReady() {
        // Only the first call counts, and it requests the award only if the bar has already
        // finished.
        if (rewardReady) {
            return;
        }

        rewardReady = true;

        if (progressFinished) {
            requestAward();
        }
    }

    private void setProgress(int progress) {
        progressView.setProgressWithAnim(progress);
    }

    public WebTaskView(Context context) {
        super(context);
        initViews();
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setBackgroundResource(R.drawable.scenesdk_web_activity_common_web_task_view_bg);

        LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_web_activity_common_webview_task_view, this, true);
        descriptionText = findViewById(R.id.webview_task_view_description);
        progressView = findViewById(R.id.webview_task_view_proress_view);

        redEnvelopeBigParent = findViewById(R.id.webview_task_view_red_envelope_big_parent);
        coinAmountText = findViewById(R.id.webview_task_view_rewardamount);
        rewardItemText = findViewById(R.id.webview_task_view_rewarditem);
        rewardGroup = findViewById(R.id.webview_task_view_gifview_group);
        gifView = findViewById(R.id.webview_task_view_gifview);
        redEnvelopeSmall = findViewById(R.id.webview_task_view_red_envelope_small);

        netController = new WebViewNetController(getContext());

        descriptionText.setText(Html.fromHtml(StringDecoder.decode("")));

        // If the GIF fails to load, the error is printed and the star image stays empty.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.scenesdk_webview_task_view_star);
            gifView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only this callback from the progress view sets progressFinished; addProgress never sets
        // it directly.
        progressView.setCompleRunnable(new Runnable() {
            @Override
            public void run() {
                onProgressFinished();
            }
        });

        startProgressAnimation();
    }

    public final void onProgressFinished() {
        progressFinished = true;

        if (rewardReady) {
            requestAward();
        }
    }

    public final void requestAward() {
        // Responses that fail or carry zero coins leave awarded false, so a later call can request
        // again.
        if (awarded) return;

        netController.requestAward(new ResultCallback<AwardSource<Award>>() {
            @Override
            public void accept(AwardSource<Award> awardAwardSource) {
                awardAwardSource.subscribe(new ResultCallback<Award>() {
                    @Override
                    public void accept(Award award) {
                        if (stopped) return;
                        if (award.isSuccess()) {
                            showAward(award);
                        } else if (award.getCode() != 10000) {
                            setVisibility(GONE);
                            AwardLimitHelper.markTaskUnavailable();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Error path: the retry is scheduled three seconds later unless the view
                        // has been stopped.
                        if (stopped) return;
                        //重试
                        postDelayed(retryRunnable, 3000);
                    }
                });
            }
        });
    }

    /**
     * The retry is deferred, not immediate: this only arms waitingNetwork, and the request happens
     * on the next addProgress call while a network is connected.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            waitingNetwork = true;
        }
    };

    public final void showAward(Award award) {
        // Exceeding the limit marks the task unavailable, but the award below is still shown.
        if (award.isAwardMoreThanLimit()) {
            AwardLimitHelper.markTaskUnavailable();
        }

        int coinQuantity = award.getAwardCoin();
        final String coinName = award.getCoinName();
        // Returning here skips setting awarded, so the same view can request again later.
        if (coinQuantity == 0 || TextUtils.isEmpty(coinName)) {
            return;
        }

        awarded = true;
        rewardGroup.setVisibility(View.VISIBLE);
        coinAmountText.setText(String.format(Locale.CHINA, StringDecoder.decode(""), coinQuantity));
        rewardItemText.setText(coinName);
        // Over 500 ms the big envelope scales from 0 to 1 while the small one scales from 1 to 0.
        // Halfway through, both are at 0.5.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                redEnvelopeBigParent.setScaleX(value);
                redEnvelopeBigParent.setScaleY(value);
                float smallScale = 1 - value;
                redEnvelopeSmall.setScaleY(smallScale);
                redEnvelopeSmall.setScaleX(smallScale);
            }
        });
        valueAnimator.start();

        ToastUtils.showSingleToast(getContext(), String.format(Locale.CHINA, StringDecoder.decode(""), coinQuantity, coinName));
    }

    public final void startProgressAnimation() {
        // The counter starts at 5000 ms, so a first addProgress of 1000 ms gives 30 percent. The
        // animation below moves the bar on its own from 0 to 17 over two seconds.
        progress = 5 * 1000;
        final ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 17f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressView.setProgressWithAnim(value);
            }
        });
        valueAnimator.start();
    }

}
