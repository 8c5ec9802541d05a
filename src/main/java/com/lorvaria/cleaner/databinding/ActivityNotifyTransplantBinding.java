/*
 * Binds the activity_notify_transplant layout, whose root is a ConstraintLayout, to a typed
 * holder. The inflate methods build the view tree from the layout resource and pass it to bind,
 * which rejects null and casts the root. The holder keeps only that root view, exposed through
 * getRoot.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class ActivityNotifyTransplantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityNotifyTransplantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is
    // added to the parent separately below, and only when requested.
    View root = inflater.inflate(R.layout.activity_notify_transplant, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyTransplantBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
    return new ActivityNotifyTransplantBinding((ConstraintLayout) rootView);
  }
}
