/*
 * Binds the packet-loading layout, which exposes no child views: bind only casts the root to
 * FrameLayout, and getRoot returns that same view.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.home.R;

public final class DialogPacketLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogPacketLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPacketLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPacketLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is true, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_packet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPacketLoadingBinding bind(@NonNull View rootView) {
    return new DialogPacketLoadingBinding((FrameLayout) rootView);
  }
}
