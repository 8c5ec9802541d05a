/*
 * Binds the home top area from a view already inflated as part of a larger layout. There are no
 * inflate methods, only bind, which ActivityHomeBinding calls on its top_layout view.
 */
package com.lorvaria.cleaner.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.view.HomeTopAnimationView;

import unnamed.StringDecoder;

public final class HomeTopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeTopAnimationView animationView;

  @NonNull
  public final View loadingView;

  private HomeTopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HomeTopAnimationView animationView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopLayoutBinding bind(@NonNull View rootView) {
    HomeTopAnimationView animationView = rootView.findViewById(R.id.animation_view);
    View loadingView = rootView.findViewById(R.id.loading_view);
    // Both children are required, and the root must also be a FrameLayout for the cast below.
    if (animationView == null || loadingView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    return new HomeTopLayoutBinding((FrameLayout) rootView, animationView, loadingView);
  }
}
