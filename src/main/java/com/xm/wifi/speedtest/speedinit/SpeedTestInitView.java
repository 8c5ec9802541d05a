/*
 * A FrameLayout that hosts the speed test screen and binds its inflated layout to
 * SpeedInitViewModel. attachTo must be called with an owner that is also a ViewModelStoreOwner; it
 * wires the banner container, registers the view as the model's finish listener, observes every
 * live value and then starts the popup ad. The action button's current text decides whether a
 * click stops or starts a test. onFinish replaces the test widgets with a result message, and
 * shows the ad container or a no-network panel depending on connectivity.
 */
package com.xm.wifi.speedtest.speedinit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.LayoutSpeedTestInitBinding;

import java.util.Locale;

import unnamed.EventLogger;
import unnamed.NetworkHelper;
import unnamed.SpeedTestListener;
import unnamed.StringDecoder;

public class SpeedTestInitView extends FrameLayout implements View.OnClickListener, SpeedTestListener {
    public SpeedInitViewModel viewModel;
    public final LayoutSpeedTestInitBinding binding;

    public SpeedTestInitView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToParent true, so the layout's root becomes a child of this
        // FrameLayout.
        binding = LayoutSpeedTestInitBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public void attachTo(@NonNull LifecycleOwner from) {
        // The cast throws ClassCastException if the owner is not also a ViewModelStoreOwner.
        // viewModel must be set here before observeViewModel and the click handler use it.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) from).get(SpeedInitViewModel.class);
        viewModel.bindBannerAd(binding.adContainer);
        // Registered before begin() so that finish callbacks from the model already reach this
        // view.
        viewModel.setListener(this);
        observeViewModel(from);
        bindClickListener();
        viewModel.begin();
    }

    public final void resetViews() {
        binding.downloadSpeedView.setNumericalValue(StringDecoder.decode(""));
        binding.rxSizeView.setNumericalValue(StringDecoder.decode(""));
        binding.txSizeView.setNumericalValue(StringDecoder.decode(""));
        // A single space rather than an empty string is used to clear the speed text.
        binding.speedValueText.setText(" ");
        binding.speedDashboard.reset();
    }

    public final void bindClickListener() {
        binding.actionButton.setOnClickListener(this);
    }

    public final void updateButtonState(boolean isStart) {
        binding.actionButton.setTextColor(isStart ? 0xFF01A8FF : Color.WHITE);
        // One flag selects the text colour, label and background together, so these three always
        // change as a set.
        binding.actionButton.setText(StringDecoder.decode(isStart ? "" : ""));
        binding.actionButton.setBackgroundResource(isStart ? R.drawable.bg_33000_crn20 : R.drawable.bg_fff_crn20_stroke2);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.actionButton) {
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            String buttonText = binding.actionButton.getText().toString();
            // The button's visible label is the only record of state here; a label that matches
            // the compared text means a test is running and this click stops it.
            boolean isStart = StringDecoder.decode("").equals(buttonText);
            if (isStart) {
                EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                //停止
                binding.speedDashboard.reset();
                viewModel.stopTest();
            } else {
                //开始
                EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                resetViews();
                viewModel.startTest();

            }
            // Receives the same flag that chose the branch, so the button's look follows the
            // action just taken.
            updateButtonState(isStart);
        }
    }

    @Override
    public void onFinish() {
        showFinishedState();
    }

    public final void showFinishedState() {
        // The ad container is revealed only while connected; the result text is shown either way.
        if (NetworkHelper.isNetworkConnected()) {
            // 显示广告
            binding.adContainer.setVisibility(VISIBLE);

        }
        binding.resultText.setVisibility(VISIBLE);
        // Fills the decoded template with 75 and renders the output as HTML.
        String format = String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                75
        );
        binding.resultText.setText(Html.fromHtml(format));
        binding.speedDashboard.setVisibility(GONE);
        binding.speedDetailLayout.setVisibility(GONE);
        binding.actionButton.setVisibility(GONE);
        binding.speedTipLayout.setVisibility(GONE);
        // Connectivity is checked again here, so the no-network panel appears only when the
        // connection is down at this point.
        if (!NetworkHelper.isNetworkConnected()) {
            binding.noNetworkLayout.setVisibility(VISIBLE);
        }

    }

    public final void observeViewModel(LifecycleOwner owner) {
        viewModel.getDownloadSpeed().observe(owner, binding.downloadSpeedView::setNumericalValue);
        viewModel.getRxSize().observe(owner, binding.rxSizeView::setNumericalValue);
        viewModel.getTxSize().observe(owner, binding.txSizeView::setNumericalValue);
        viewModel.getSpeedValue().observe(owner, binding.speedValueText::setText);
        viewModel.getSpeedProgress().observe(owner, binding.speedDashboard::setPercent);
        viewModel.getErrorState().observe(owner, this::onErrorStateChanged);
        viewModel.getRunningState().observe(owner, this::onRunningStateChanged);
    }


    /**
     * A true error value clears every displayed number and resets the dashboard; false leaves the
     * screen as it is.
     */
    private void onErrorStateChanged(Boolean isError) {
        if (isError) {
            resetViews();
        }
    }

    private void onRunningStateChanged(Boolean isRunning) {
        if (!isRunning) {
            binding.actionButton.setText(StringDecoder.decode(""));
        }
        ARouterShellActivity.currentPage = StringDecoder.decode("");
        EventLogger.sendEvent(StringDecoder.decode(""));
        // A stopped state passes true, which applies the same styling that a stopping click
        // applies.
        updateButtonState(!isRunning);
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
