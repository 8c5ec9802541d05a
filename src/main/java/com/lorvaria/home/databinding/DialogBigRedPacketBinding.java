/*
 * Binds the big red packet dialog layout. inflate builds it from the layout resource and hands the
 * root to bind. bind finds the ad container, the open button, the scale view and the countdown
 * text by id under a FrameLayout root, and the ids share the fields' names.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.home.R;

public final class DialogBigRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final View scaleView;

  @NonNull
  public final TextView countDownText;

  private DialogBigRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull TextView openButton,
      @NonNull View scaleView,
      @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.openButton = openButton;
    this.scaleView = scaleView;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the view itself is returned. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_big_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigRedPacketBinding bind(@NonNull View rootView) {
    // No lookup is checked, so a missing id leaves its field null, and a root that is not a
    // FrameLayout throws ClassCastException. The two TextViews are told apart only by argument
    // order.
    return new DialogBigRedPacketBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.adContainer),
        rootView.findViewById(R.id.openButton),
        rootView.findViewById(R.id.scaleView),
        rootView.findViewById(R.id.countDownText));
  }
}
