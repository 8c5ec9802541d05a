/*
 * Binds the sign-in dialog layout to its RecyclerView, buttons, rule views and ad container.
 * inflate loads R.layout.dialog_sign_in detached, adds it to the parent if asked, and passes the
 * root to bind. bind resolves the seven child ids and builds the binding through the private
 * constructor.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.home.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView withDrawButton;

  @NonNull
  public final TextView ruleTextView;

  @NonNull
  public final ImageView ruleImageVIew;

  @NonNull
  public final FrameLayout adFrameLayout;

  private DialogSignInBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ImageView closeImageView,
      @NonNull TextView signInButton,
      @NonNull TextView withDrawButton,
      @NonNull TextView ruleTextView,
      @NonNull ImageView ruleImageVIew,
      @NonNull FrameLayout adFrameLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeImageView = closeImageView;
    this.signInButton = signInButton;
    this.withDrawButton = withDrawButton;
    this.ruleTextView = ruleTextView;
    this.ruleImageVIew = ruleImageVIew;
    this.adFrameLayout = adFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, for callers that set it as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false so that this method controls attaching. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree under the root and returns the first view with the
    // id. Ids must therefore be unique in the layout for each field to get the intended view.
    return new DialogSignInBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.closeImageView),
        rootView.findViewById(R.id.signInButton),
        rootView.findViewById(R.id.withDrawButton),
        rootView.findViewById(R.id.ruleTextView),
        rootView.findViewById(R.id.ruleImageVIew),
        rootView.findViewById(R.id.adFrameLayout));
  }
}
