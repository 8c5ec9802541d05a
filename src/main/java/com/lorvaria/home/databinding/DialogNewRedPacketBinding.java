/*
 * Binds the red-packet dialog layout to typed view fields: both inflate overloads inflate
 * R.layout.dialog_new_red_packet and hand the root to bind. bind looks up ten child views by id
 * and passes them, with the root, to the private constructor, which only stores the references.
 * The instance keeps no other state, and getRoot returns the FrameLayout that callers set as their
 * content.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;
import com.lorvaria.home.R;

public final class DialogNewRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TickerView rewardTicker;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView claimAnimView;

  private DialogNewRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull TickerView rewardTicker,
      @NonNull LinearLayout resultLayout,
      @NonNull TextView titleText,
      @NonNull TextView descText,
      @NonNull TextView tipView,
      @NonNull TextView closeButton,
      @NonNull TextView claimButton,
      @NonNull TextView countdownText,
      @NonNull FrameLayout adContainer,
      @NonNull LottieAnimationView claimAnimView) {
    this.rootView = rootView;
    this.rewardTicker = rewardTicker;
    this.resultLayout = resultLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.tipView = tipView;
    this.closeButton = closeButton;
    this.claimButton = claimButton;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
    this.claimAnimView = claimAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, and the view is added by hand below; passing
    // parent still lets the inflater build LayoutParams of the parent's type. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_new_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewRedPacketBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout. Each findViewById result is typed by the constructor
    // parameter it fills, so a view of another class under one of these ids throws
    // ClassCastException here, and an id missing from the layout leaves that field null.
    return new DialogNewRedPacketBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.rewardTicker),
        rootView.findViewById(R.id.resultLayout),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.descText),
        rootView.findViewById(R.id.tipView),
        rootView.findViewById(R.id.closeButton),
        rootView.findViewById(R.id.claimButton),
        rootView.findViewById(R.id.countdownText),
        rootView.findViewById(R.id.adContainer),
        rootView.findViewById(R.id.claimAnimView));
  }
}
