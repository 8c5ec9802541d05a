/*
 * Binds the sign-in reminder layout: its GuideProgressView, confirm button and ad container under
 * a FrameLayout root. The inflate overloads load R.layout.dialog_sign_in_remind and delegate to
 * bind, which finds the three ids and stores them through the private constructor. Callers then
 * drive the progress view and the button directly.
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

import com.lorvaria.home.newuser.sign.GuideProgressView;
import com.lorvaria.home.R;

public final class DialogSignInRemindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuideProgressView guideProgress;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout adFrameLayout;

  private DialogSignInRemindBinding(@NonNull FrameLayout rootView,
      @NonNull GuideProgressView guideProgress,
      @NonNull TextView confirmButton,
      @NonNull FrameLayout adFrameLayout) {
    this.rootView = rootView;
    this.guideProgress = guideProgress;
    this.confirmButton = confirmButton;
    this.adFrameLayout = adFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_in_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInRemindBinding bind(@NonNull View rootView) {
    // The guideProgress id must hold a GuideProgressView or a subclass; otherwise the cast implied
    // by findViewById throws ClassCastException during binding.
    return new DialogSignInRemindBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.guideProgress),
        rootView.findViewById(R.id.confirmButton),
        rootView.findViewById(R.id.adFrameLayout));
  }
}
