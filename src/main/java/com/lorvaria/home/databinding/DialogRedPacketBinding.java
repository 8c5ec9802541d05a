/*
 * Binds R.layout.dialog_red_packet to fifteen typed child views plus its FrameLayout root. Either
 * inflate overload inflates the layout detached and calls bind. bind finds each view by id and
 * hands the views by position to the private constructor, which only stores them. The fields are
 * public and final, so the owning dialog reads them directly; apart from getRoot, the binding has
 * no behaviour.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;
import com.lorvaria.home.R;

public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TickerView rewardText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final LottieAnimationView adContainer;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout bottomAdView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LottieAnimationView redPacketView;

  /**
   * Parameters are positional, so their order must match the argument order in bind. Swapping two
   * of the same type there, such as titleText and subTitleText, would still compile but would bind
   * the wrong views.
   */
  private DialogRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull TickerView rewardText,
      @NonNull ProgressBar progressView,
      @NonNull LinearLayout rewardContainer,
      @NonNull LottieAnimationView adContainer,
      @NonNull LinearLayout resultContainer,
      @NonNull TextView titleText,
      @NonNull TextView subTitleText,
      @NonNull LinearLayout bottomContainer,
      @NonNull TextView closeButton,
      @NonNull TextView helpButton,
      @NonNull TextView openButton,
      @NonNull TextView countText,
      @NonNull FrameLayout bottomAdView,
      @NonNull FrameLayout adView,
      @NonNull LottieAnimationView redPacketView) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.progressView = progressView;
    this.rewardContainer = rewardContainer;
    this.adContainer = adContainer;
    this.resultContainer = resultContainer;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.bottomContainer = bottomContainer;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.openButton = openButton;
    this.countText = countText;
    this.bottomAdView = bottomAdView;
    this.adView = adView;
    this.redPacketView = redPacketView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is neither attached nor given LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false whatever the flag says. Attaching happens through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // findViewById is generic, so each lookup is cast to the parameter type it fills. An id such
    // as progressView that holds another widget fails with ClassCastException, and an id absent
    // from the layout yields null despite the NonNull annotation. The root itself must be a
    // FrameLayout.
    return new DialogRedPacketBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.rewardText),
        rootView.findViewById(R.id.progressView),
        rootView.findViewById(R.id.rewardContainer),
        rootView.findViewById(R.id.adContainer),
        rootView.findViewById(R.id.resultContainer),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.subTitleText),
        rootView.findViewById(R.id.bottomContainer),
        rootView.findViewById(R.id.closeButton),
        rootView.findViewById(R.id.helpButton),
        rootView.findViewById(R.id.openButton),
        rootView.findViewById(R.id.countText),
        rootView.findViewById(R.id.bottomAdView),
        rootView.findViewById(R.id.adView),
        rootView.findViewById(R.id.redPacketView));
  }
}
