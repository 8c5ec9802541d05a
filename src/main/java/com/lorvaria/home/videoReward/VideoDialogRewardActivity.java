/*
 * Shows a reward dialog page that animates a coin into place, pulses the layout, then starts
 * looping highlight animations. Two ad workers load in onCreate: a marquee ad drawn into
 * adContainer and a reward video shown only when the reward button is tapped. The marquee ad is
 * held back until the pulse animation ends. canShowAd and pendingMarqueeShow link the two,
 * whichever finishes first. Closing the reward video asks the RewardPresenter for the reward, and
 * closePage ends the page. The back key does nothing, so only the close button or closePage can
 * leave it.
 */
package com.lorvaria.home.videoReward;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseSimpleActivity;
import com.lorvaria.home.R;
import com.lorvaria.home.data.account.AccountDataManager;
import com.lorvaria.home.data.account.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;
import kotlin.Unit;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import unnamed.EventLogger;
import unnamed.Presenter;
import unnamed.RewardPresenter;
import unnamed.RewardView;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;

@Route(path = "/videodialog/Dialog/VideoDialogPage")
public class VideoDialogRewardActivity extends BaseSimpleActivity implements RewardView {

    @Autowired
    public int awardCoin;

    @Autowired
    public int taskId;

    @Autowired
     public int sceneId;

    @Autowired
    public int rewardType;

    @Autowired
    public boolean autoClose;

    @Autowired
    public String source;

    public TextView awardCoinText;
    public ImageView closeView;
    public FrameLayout adContainer;
    public LinearLayout rewardButton;
    public TextView myCoinsText;
    public ImageView lightView;
    public RelativeLayout rootContainer;
    public ImageView anchorView;


    public AdWorker marqueeAdWorker;
    public AdWorker rewardAdWorker;
    /**
     * Set only by onRewardAdLoaded; onRewardClick shows the video only once this is true.
     */
    public boolean adReady;

    /**
     * Becomes true when the pulse animation finishes; until then a loaded marquee ad is deferred.
     */
    public boolean canShowAd = false;
    /**
     * Set when the marquee ad loads before canShowAd is true, so the pulse-end handler knows to
     * show it.
     */
    public boolean pendingMarqueeShow = false;
    public Animation rotateAnimation;
    public ScaleAnimation scaleAnimation;
    /**
     * Stays true until the first pulse completes, so each resume replays the coin animation until
     * then.
     */
    public boolean animateOnResume = true;
    public ValueAnimator coinFlyAnimator;
    public ValueAnimator pulseAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog);
        AdWorkerFactory.requestAd(this, new SceneAdRequest(StringDecoder.decode("")));

        awardCoinText = findViewById(R.id.tv_award_coin);
        closeView = findViewById(R.id.iv_close);
        adContainer = findViewById(R.id.fl_ad_container);
        rewardButton = findViewById(R.id.ll_get_reward_btn);
        myCoinsText = findViewById(R.id.tv_my_coins);
        lightView = findViewById(R.id.iv_light);
        rootContainer = findViewById(R.id.rl_container);
        anchorView = findViewById(R.id.anchor);
        bindClickListeners();

        awardCoinText.setText(String.valueOf(awardCoin));
        UserInfo userInfo = AccountDataManager.getUserInfo();
        int i = 0;
        if (userInfo != null) {
            int coin = AccountDataManager.getUserInfo().getCoin();
            // Integer coins become a float amount at 10000 coins per unit, e.g. 25000 coins gives
            // 2.5, formatted by the decoded pattern.
            float yuan = coin * 1.f / 10000;
            String yuanText = String.format(StringDecoder.decode(""), yuan);
            String balanceText = StringDecoder.decode("") + coin + StringDecoder.decode("")
                    + yuanText + StringDecoder.decode("");

            SpannableStringBuilder ssb = new SpannableStringBuilder(balanceText);
            // The colour span starts one character after the first match of its marker and runs to
            // the end of the text; if the marker is absent, indexOf gives -1 and the span starts
            // at 0.
            int colorStart = balanceText.indexOf(StringDecoder.decode("")) + 1;
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), colorStart, ssb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int iconStart = balanceText.indexOf(StringDecoder.decode("")) + 1;
            int iconEnd = balanceText.indexOf(StringDecoder.decode(""));
            // The image span covers from one past the first marker to four characters past the
            // second marker's index, replacing that run of text with the coin drawable.
            ssb.setSpan(new ImageSpan(this, R.drawable.video_dialog_coin), iconStart, iconEnd + 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            myCoinsText.setText(ssb);
        }

        loadMarqueeAd();
        loadRewardAd();
        reportPageOpen();
        for (; i < 10; i++) {}
    }

    /**
     * Returns a Unit because it is passed as a Kotlin function callback; the null return is only
     * there to satisfy that signature.
     */
    private Unit onMarqueeAdLoaded() {
        if (marqueeAdWorker != null) {
            if (canShowAd) {
                marqueeAdWorker.show(this);
                View adMarqueeView = adContainer.findViewById(R.id.adMarqueeView);
                ViewUtils.show(adMarqueeView);
            } else {
                pendingMarqueeShow = true;
            }
        }
        return null;
    }

    private Unit onRewardAdLoaded() {
        adReady = true;
        return null;
    }

    /**
     * Runs when the reward video closes. The reward request is skipped if the page is already
     * finishing or destroyed. The cast expects createPresenter to have supplied a RewardPresenter.
     */
    private Unit onRewardVideoClosed() {
        if (!isDestroyed() && !isFinishing()) {
            RewardPresenter presenter = (RewardPresenter) this.presenter;
            presenter.requestReward(sceneId, taskId, rewardType);
        }
        return null;
    }

    public final void bindClickListeners() {
        closeView.setOnClickListener(this::onCloseClick);
        rewardButton.setOnClickListener(this::onRewardClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRewardClick(View v) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Without a loaded reward ad, the tap only shows a long toast and nothing is shown.
        if (rewardAdWorker != null && adReady) {
            rewardAdWorker.show(this);
        } else {
            Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The marquee worker renders into adContainer and calls onMarqueeAdLoaded when the load
     * completes.
     */
    public final void loadMarqueeAd() {
        marqueeAdWorker = AdWorkerFactory.createAdWorker(
                this,
                StringDecoder.decode(""),
                adContainer,
                this::onMarqueeAdLoaded
        );
        marqueeAdWorker.load();
    }

    /**
     * The reward worker gets no container. Of its four callbacks, the first sets adReady, the
     * middle two do nothing, and the last triggers the reward request.
     */
    public final void loadRewardAd() {
        rewardAdWorker = AdWorkerFactory.createAdWorker(
                this,
                StringDecoder.decode(""),
                null,
                this::onRewardAdLoaded, msg -> null, () -> null, this::onRewardVideoClosed
        );
        rewardAdWorker.load();
    }

    public final void reportPageOpen() {
        // With no source extra, nothing is reported.
        if (TextUtils.isEmpty(source)) {
            if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), source);
            EventLogger.sendJson(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animateOnResume) {
            // The 80 ms delay posted on rootContainer means the coin animation reads anchorView's
            // screen position after the page is already showing.
            rootContainer.postDelayed(this::scheduleCoinFly, 80);
        }
        if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    private void scheduleCoinFly() {
        flyCoinToCounter();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    public final void flyCoinToCounter() {
        // Start height above the anchor: 80dp converted to pixels, e.g. 240 px at density 3.
        int offset = PxUtils.dip2px(80f);

        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);

        // The coin is added to its own window through WindowManager, not to the activity layout,
        // so it is drawn above the page content.
        WindowManager wm = (WindowManager) getSystemService(StringDecoder.decode(""));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        ImageView flyCoin = new ImageView(this);
        flyCoin.setImageResource(R.drawable.icon_video_reward_coin);

        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.format = PixelFormat.RGBA_8888;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.x = anchorLoc[0];
        // The window y subtracts the status-bar height from the anchor's screen y. With an anchor
        // at 900, a 60 px bar and a 240 px offset, the coin starts at 600.
        lp.y = anchorLoc[1] - StatusBarUtils.getStatusBarHeight(getResources()) - offset;
        // FLAG_NOT_FOCUSABLE keeps key focus with the activity while the coin window is shown.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        flyCoin.setLayoutParams(lp);
        wm.addView(flyCoin, lp);

        // The coin slides down to the anchor's own height, 840 in the example above, over 200 ms
        // with acceleration.
        coinFlyAnimator = ValueAnimator.ofInt(lp.y, anchorLoc[1] - StatusBarUtils.getStatusBarHeight(getResources()));
        coinFlyAnimator.setDuration(200);
        coinFlyAnimator.setInterpolator(new AccelerateInterpolator());
        coinFlyAnimator.addUpdateListener(animation -> moveCoinView(lp, flyCoin, wm, animation));
        coinFlyAnimator.start();
    }

    private void moveCoinView(WindowManager.LayoutParams lp, ImageView flyCoin, WindowManager wm, ValueAnimator animation) {
        // If the page is closing, the animation is cancelled and the overlay removed at once, so
        // the added window is not left attached.
        if (isDestroyed() || isFinishing()) {
            animation.cancel();
            wm.removeView(flyCoin);
            return;
        }
        lp.y = (int) animation.getAnimatedValue();
        // Opacity rises from 0.6 to 1.0 with progress; halfway, the fraction is 0.5 and alpha is
        // 0.8.
        flyCoin.setAlpha(0.6f + animation.getAnimatedFraction() * 0.4f);
        wm.updateViewLayout(flyCoin, lp);
        // On the final frame the coin window is removed, and the pulse starts 100 ms later.
        if (animation.getAnimatedFraction() == 1) {
            wm.removeView(flyCoin);
            flyCoin.postDelayed(this::onCoinArrived, 100);
        }
    }

    private void onCoinArrived() {
        startAnimations();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public final void startAnimations() {
        rotateAnimation = AnimationUtils.loadAnimation(VideoDialogRewardActivity.this, R.anim.rotaterepeat);

        // Scales the reward button between 97% and 101% about its centre, reversing every 300 ms
        // without end.
        scaleAnimation = new ScaleAnimation(0.97f, 1.01f, 0.97f, 1.01f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // One 300 ms pulse goes 1 → 0.7 → 1, so the layout squashes and springs back once.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f);
        pulseAnimator.setDuration(300);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                rootContainer.setPivotX(0.5f * rootContainer.getWidth());
                // The pivot sits at 80% of the height, so the squash happens mostly above that
                // point.
                rootContainer.setPivotY(0.8f * rootContainer.getHeight());
                rootContainer.setScaleY(factor);
                // Width grows as height shrinks. At factor 0.7, scaleY is 0.7 and scaleX is 1.15 −
                // 0.105 = 1.045, and at factor 1 both return to 1.
                rootContainer.setScaleX(1.15f - 0.15f * factor);
                // Only the last frame of a live page unlocks the marquee ad and starts the looping
                // animations; animateOnResume is then cleared, so later resumes skip the intro.
                if (animation.getAnimatedFraction() == 1 && !isDestroyed() && !isFinishing()) {
                    canShowAd = true;
                    if (pendingMarqueeShow) {
                        if (marqueeAdWorker != null) {
                            marqueeAdWorker.show(VideoDialogRewardActivity.this);
                        }
                        if (adContainer != null) {
                            View adMarqueeView = adContainer.findViewById(R.id.adMarqueeView);
                            ViewUtils.show(adMarqueeView);
                        }
                    }
                    lightView.startAnimation(rotateAnimation);
                    rewardButton.startAnimation(scaleAnimation);
                    animateOnResume = false;
                }
                if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        pulseAnimator.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * Not calling super means the back key leaves the page open.
     */
    @Override
    public void onBackPressed() {
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The workers are destroyed and then nulled, so onMarqueeAdLoaded's null check skips any
        // later load callback.
        if (marqueeAdWorker != null) {
            marqueeAdWorker.destroy();
            marqueeAdWorker = null;
        }
        if (rewardAdWorker != null) {
            rewardAdWorker.destroy();
            rewardAdWorker = null;
        }
        // Running animators are cancelled so their listeners stop touching views of a destroyed
        // page.
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        if (coinFlyAnimator != null && coinFlyAnimator.isRunning()) {
            coinFlyAnimator.cancel();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public Presenter createPresenter() {
        RewardPresenter presenter = createRewardPresenter();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return presenter;
    }

    public RewardPresenter createRewardPresenter() {
        RewardPresenter presenter = new RewardPresenter(this, this);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return presenter;
    }

    @Override
    public void closePage() {
        finish();
        if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

}
