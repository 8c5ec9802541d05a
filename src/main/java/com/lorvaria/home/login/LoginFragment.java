/*
 * Shows a login screen whose only sign-in path is authorization through UMShareAPI with
 * SHARE_MEDIA.WEIXIN. onViewCreated calls initViews, which looks up the views, binds the back and
 * login buttons, creates the LoginPresenter and builds the protocol text with two tappable spans
 * that open the agreement and policy pages through ARouter. A login tap needs the checkbox ticked
 * and the platform app installed; the authorization result map then goes to presenter.wechatLogin.
 * The presenter answers through the LoginView callbacks showToast and onLoginSuccess, and
 * onDestroyView destroys it, so each created view gets its own presenter.
 */
package com.lorvaria.home.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.home.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.StatusBarUtils;
import unnamed.LoginPresenter;
import unnamed.RouteKeys;
import unnamed.LoginView;
import unnamed.StringDecoder;

/**
 * 登录Fragment
 */
public class LoginFragment extends Fragment implements LoginView {
    /**
     * These view fields and fadeStatusBar are assigned only in initViews, so they stay null until
     * onViewCreated has run.
     */
    public TextView protocolText;
    public TextView titleText;
    public CheckBox checkBox;
    /**
     * Created in initViews and destroyed in onDestroyView; the authorization callback in
     * onLoginClick reads this field when the result arrives.
     */
    public LoginPresenter presenter;

    /**
     * Returns the fragment's current presenter field as it is, which is null before initViews has
     * run.
     */
    public static LoginPresenter getPresenter(LoginFragment fragment) {
        LoginPresenter presenter = fragment.presenter;
        for (int i = 0; i < 10; i += 1) {

        }
        return presenter;
    }

    /**
     * Called from initViews once the layout is inflated; a layout without either id makes
     * findViewById return null and the setOnClickListener call then throws.
     */
    public final void bindClickListeners(View view) {
        view.findViewById(R.id.img_back).setOnClickListener(this::onBackClick);
        view.findViewById(R.id.ll_login).setOnClickListener(this::onLoginClick);
    }

    /**
     * 页面展示Toast
     *
     * @param content 待展示的内容
     */
    @Override
    public void showToast(String content) {
        // Part of LoginView, so the presenter uses this to report messages to the user.
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        if ((Build.BRAND.equals("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }
    }

    /**
     * No arguments Bundle is attached, and nothing in the fragment reads arguments.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fragment;
    }

    /**
     * The order matters: views are found before listeners are bound, and setupProtocolText runs
     * last because it writes into protocolText.
     */
    public final void initViews(View view) {
        protocolText = view.findViewById(R.id.tv_protocol);
        titleText = view.findViewById(R.id.tv_title);
        checkBox = view.findViewById(R.id.checkbox);
        fadeStatusBar = view.findViewById(R.id.fade_status_bar);
        bindClickListeners(view);
        titleText.setText(StringDecoder.decode(""));
        presenter = new LoginPresenter(getContext(), this);
        // The layout may omit fade_status_bar; only when it is present are the status bar spacing
        // and translucency adjusted.
        if (fadeStatusBar != null) {
            StatusBarUtils.fitStatusBarView(getContext(), fadeStatusBar);
            StatusBarUtils.setTranslucentStatusBar(getActivity(), false);
        }
        setupProtocolText();
    }

    /**
     * 登录成功的回调
     */
    @Override
    public void onLoginSuccess() {
        // Setting RESULT_OK before finish lets whoever started the host activity see that login
        // succeeded.
        Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A screen started with request code 1001 that returns RESULT_OK ends the login flow the
        // same way a successful login does.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also handed to UMShareAPI, which is how an authorization started in
        // onLoginClick can reach its UMAuthListener.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        if ((Build.BRAND.equals("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter created in initViews, so a view recreated later gets a fresh
        // presenter.
        presenter.destroy();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the inflated view, so it runs here rather than in onCreate.
        initViews(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        for (int k = 0; k < 10; k += 1) {

        }
    }

    public final void setupProtocolText() {
        // The app name prefixes both link titles and is also formatted into the extra each span
        // passes on navigation.
        final String appName = getString(R.string.app_name);
        String agreementTitle = appName + StringDecoder.decode("");
        String policyTitle = appName + StringDecoder.decode("");
        // A transparent highlight keeps a tapped span from flashing a background colour.
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The decoded format string receives agreementTitle and policyTitle as its two arguments,
        // in that order.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(StringDecoder.decode("") ,agreementTitle ,policyTitle));

        ClickableSpan agreementClickSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Navigates to a decoded route with two string extras: one built from appName, and
                // RouteKeys.AGREEMENT_PAGE, which names the page to show.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), String.format(StringDecoder.decode(""), appName))
                        .withString(StringDecoder.decode(""), RouteKeys.AGREEMENT_PAGE)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the link colour from a decoded colour string and removes the default
                // underline and shadow; Color.parseColor throws IllegalArgumentException if the
                // string is not a valid colour.
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // Matches the agreement span except that it passes RouteKeys.POLICY_PAGE.
        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), String.format(StringDecoder.decode(""), appName))
                        .withString(StringDecoder.decode(""), RouteKeys.POLICY_PAGE)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if ((Build.BRAND.equals("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");

                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                if ((Build.BRAND.equals("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");

                }
            }
        };
        // 两段协议文字分别设置点击区域
        spannableStringBuilder.setSpan(agreementClickSpan, 13, 13 + agreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The offsets assume 13 characters before the agreement title, 3 between the titles and 1
        // after the policy title. For a 10-character agreementTitle, the agreement span covers 13
        // to 23 and the policy span starts at 26 and stops one character before the end. Any
        // change to the format string needs these numbers changed too.
        spannableStringBuilder.setSpan(policyClickSpan, 13 + agreementTitle.length() + 3, spannableStringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        protocolText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Optional status bar spacer; initViews touches it only when the layout provides it.
     */
    public View fadeStatusBar;
    
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // getActivity() is null once the fragment is detached, so the finish call is guarded.
        if(getActivity() != null) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 登录点击
     */
    @SensorsDataInstrumented
    private void onLoginClick(View view) {
        // Each early return records the click itself, because the tracking call at the end of the
        // method is skipped.
        if (!checkBox.isChecked()) {
            ToastUtils.showShort(StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        //判断是否安装微信
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            // An authorization request is made only when UMShareAPI reports the platform app as
            // installed.
            ToastUtils.showShort(R.string.toast_platform_not_install);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        //调用友盟提供的微信授权登录
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Fields are read by decoded keys; a key missing from the map yields null, and
                // that null is passed on to the presenter unchanged.
                String nickName = map.get(StringDecoder.decode(""));
                String openId = map.get(StringDecoder.decode(""));
                String unionId = map.get(StringDecoder.decode(""));
                String photo = map.get(StringDecoder.decode(""));
                String sex = map.get(StringDecoder.decode(""));
                // The argument order (openId, nickName, photo, unionId, sex) differs from the
                // order in which the values are read, so it must match the presenter's parameter
                // order.
                presenter.wechatLogin(openId, nickName, photo, unionId, sex);
                for (int k = 0; k < 10; k += 1) {

                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed authorization only shows a toast, so the user stays on this screen and
                // can try again.
                ToastUtils.showShort(getString(R.string.toast_wechat_authorization_fail));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");

                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A cancelled authorization is only logged; the user gets no toast.
                LogUtils.i(StringDecoder.decode(""));
                for (int k = 0; k < 10; k += 1) {

                }
            }
        });
        // This runs as soon as the request is started, before any listener callback arrives.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the pause, resume and visibility overrides call the superclass first and then
        // report the change to FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        if ((Build.BRAND.equals("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
