/*
 * Shows the user's coin balance, today's reward and the withdrawable amount, and starts a
 * withdrawal. onCreate builds the views, registers on EventBus and asks the user service for fresh
 * user info behind a progress dialog. Results come back only through the two handleEvent
 * subscribers, which update coinCount and the texts and hide the dialog. A click on withdraw
 * either withdraws at once or, for a logged-out user, starts a login. In that case loginHandled is
 * cleared, and onResume later resumes the withdrawal once the user is logged in. coinCount is
 * shared state: it is written by both event handlers and read by showCoin and the click check.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContext;
import unnamed.StringDecoder;
import unnamed.TextHelper;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    // false while a login that a click started is under way; the resume after it withdraws
    public boolean loginHandled = true;
    /**
     * Makes onResume skip its first call, the one that follows onCreate and cannot be a return
     * from a login.
     */
    public boolean firstResume = true;
    public TextView totalCoinText;
    public TextView totalRewardText;
    public TextView canWithdrawText;
    public View withdrawButton;
    /**
     * Last coin balance received; it decides both the button background and whether a click may
     * withdraw. The threshold is 10000.
     */
    public int coinCount;

    static {
        StringDecoder.decode("");
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the activity close with no transition.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events that arrive after the activity is destroyed are dropped so no view is touched.
        if (event == null || isDestory()) {
            return;
        }
        switch (event.getWhat()) {
            // Code 3 only dismisses the progress dialog that loadUserInfo showed.
            case 3: {
                hideDialog();
                break;
            }
            case 2: {
                hideDialog();
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                if (userInfoBean != null) {
                    CoinBean coinBean = userInfoBean.getUserCoin();
                    if (coinBean != null) {
                        coinCount = coinBean.getCoin();
                        showCoin(coinCount);
                        showTotalReward(coinBean.getTodayCoin());
                    }
                    // The balance is shown even when the user has no coin bean.
                    showCanWithdraw(String.valueOf(userInfoBean.getBalance()));
                }
                break;
            }
        }
    }

    public final void showTotalReward(int todayReward) {
        if (totalRewardText != null) {
            String wrapFormat = TextHelper.formatText(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text));
            totalRewardText.setText(String.format(wrapFormat, todayReward));
        }
    }

    public final void showCoin(int coin) {
        if (totalCoinText != null) {
            totalCoinText.setText(String.valueOf(coin));
        }
        if (withdrawButton != null) {
            // The background is chosen from the field coinCount, not the coin argument. Both
            // callers set coinCount first and pass it in, so the two agree. For example, 9999
            // gives the disabled drawable, but the button stays clickable.
            if (coinCount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
    }

    public final void startWithdraw() {
        // The dialog stays up until a WithdrawEvent with code 2 or 3 reaches handleEvent and hides
        // it.
        showDialog();
        WithdrawController.getIns(this).withdraw();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            onWithdrawClick();
        }
        // Every click is reported to analytics after it is handled, including ids not matched
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sceneadsdk_activity_withdraw);
        initViews();

        // Registration follows initViews so handlers find the text views set, and precedes
        // loadUserInfo so the reply is not posted before this activity listens.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to, or keeping a reference to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // Withdraws only once per login started from a click, because loginHandled is set back
            // to true first. The coin threshold is not checked again on this path.
            if (AppContext.isLoggedIn() && !loginHandled) {
                loginHandled = true;
                startWithdraw();
            }
        }
        firstResume = false;
    }

    public final void initViews() {
        TextView titleView = findViewById(R.id.withdraw_dialog_my_coin_title);
        TextHelper.applyTitleStyle(titleView);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));

        totalCoinText = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinText.setTypeface(typeface);

        totalRewardText = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows a zero reward until user info arrives.
        showTotalReward(0);

        canWithdrawText = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawText.setTypeface(typeface);
        showCanWithdraw(StringDecoder.decode(""));
    }

    public final void loadUserInfo() {
        showDialog();
        // No callback is passed; this screen updates only through handleEvent(UserEvent).
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
    }

    public final void onWithdrawClick() {
        // A logged-out user leaves loginHandled false, which arms the withdrawal in onResume after
        // the login screen returns.
        loginHandled = AppContext.isLoggedIn();
        if (loginHandled) {
            if (coinCount >= 10000) {
                startWithdraw();
            } else {
                // The toast is formatted with the coin unit name and the 10000 threshold.
                ToastUtils.showSingleToast(this, String.format(
                        StringDecoder.decode(""),TextHelper.getCoinUnit(),10000));
            }
        } else {
            AppContext.login();
        }
    }

    public final void showCanWithdraw(String yuan) {
        if (canWithdrawText != null) {
            String wrapFormat = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text);
            String text = String.format(wrapFormat, yuan);

            SpannableString spannableString = new SpannableString(text);
            // Enlarges only the first character of the formatted text to 24 dip; the last
            // argument, true, makes the size device-independent.
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawText.setText(spannableString);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        if (event == null || isDestory()) {
            return;
        }
        int what = event.getWhat();
        WithdrawBean data = (WithdrawBean)event.getData();
        switch (what) {
            // Code 2 carries the coins left after the withdrawal and the new withdrawable amount.
            case 2: {
                hideDialog();
                if (data != null) {
                    coinCount = data.getRemainderCoin();
                    showCoin(coinCount);
                    showCanWithdraw(String.valueOf(data.getExtractableMoney()));
                }
                break;
            }
            case 3: {
                hideDialog();
                break;
            }
        }
    }
}
