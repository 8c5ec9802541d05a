/*
 * Gives typed references to the views of layout_speed_test_init, so callers need no findViewById
 * of their own. Either inflate the layout through inflate, which then calls bind, or call bind on
 * a root already inflated. bind looks each id up once and stores the result in a final field, and
 * getRoot returns the LinearLayout root for adding to a parent or setting as content.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;
import com.xm.wifi.widget.NumericalView;
import com.xm.wifi.widget.SpeedDashboard;

public final class LayoutSpeedTestInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SpeedDashboard speedDashboard;
  @NonNull
  public final TextView speedValueText;
  @NonNull
  public final LinearLayout speedDetailLayout;
  @NonNull
  public final NumericalView downloadSpeedView;
  @NonNull
  public final NumericalView rxSizeView;
  @NonNull
  public final NumericalView txSizeView;
  @NonNull
  public final LinearLayout speedTipLayout;
  @NonNull
  public final TextView actionButton;
  @NonNull
  public final TextView resultText;
  @NonNull
  public final TextView noNetworkLayout;
  @NonNull
  public final FrameLayout adContainer;

  private LayoutSpeedTestInitBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedDashboard speedDashboard, @NonNull TextView speedValueText,
      @NonNull LinearLayout speedDetailLayout, @NonNull NumericalView downloadSpeedView,
      @NonNull NumericalView rxSizeView, @NonNull NumericalView txSizeView,
      @NonNull LinearLayout speedTipLayout, @NonNull TextView actionButton,
      @NonNull TextView resultText, @NonNull TextView noNetworkLayout,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.speedDashboard = speedDashboard;
    this.speedValueText = speedValueText;
    this.speedDetailLayout = speedDetailLayout;
    this.downloadSpeedView = downloadSpeedView;
    this.rxSizeView = rxSizeView;
    this.txSizeView = txSizeView;
    this.speedTipLayout = speedTipLayout;
    this.actionButton = actionButton;
    this.resultText = resultText;
    this.noNetworkLayout = noNetworkLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without adding
    // the view; adding happens below, only when asked for.
    View root = inflater.inflate(R.layout.layout_speed_test_init, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedTestInitBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast fails; each id must exist under it, because
    // each findViewById result goes into a @NonNull field without a check.
    return new LayoutSpeedTestInitBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.speed_dashboard),
        rootView.findViewById(R.id.speed_value_text),
        rootView.findViewById(R.id.speed_detail_layout),
        rootView.findViewById(R.id.download_speed_view),
        rootView.findViewById(R.id.rx_size_view),
        rootView.findViewById(R.id.tx_size_view),
        rootView.findViewById(R.id.speed_tip_layout),
        rootView.findViewById(R.id.action_button),
        rootView.findViewById(R.id.result_text),
        rootView.findViewById(R.id.no_network_layout),
        rootView.findViewById(R.id.ad_container));
  }
}
