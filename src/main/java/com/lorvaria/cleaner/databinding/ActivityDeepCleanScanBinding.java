/*
 * Binds the deep-clean scan screen. inflate builds the views from the layout resource and hands
 * the root to bind. bind finds eleven views by id: the back icon, the title, the scan path text,
 * the progress bar, the junk size and unit texts, the junk list, the clean button and three
 * container views. The eleven views are kept as final fields for the screen to fill and show.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

public final class ActivityDeepCleanScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final LinearLayout layoutScanning;
  @NonNull
  public final TextView tvScanPath;
  @NonNull
  public final ProgressBar progressView;
  @NonNull
  public final LinearLayout layoutResult;
  @NonNull
  public final TextView tvJunkSize;
  @NonNull
  public final TextView tvJunkUnit;
  @NonNull
  public final RecyclerView rvJunk;
  @NonNull
  public final TextView tvClean;
  @NonNull
  public final FrameLayout layoutCleaning;

  /**
   * Parameter order is what bind relies on. Five TextViews sit among the parameters, so reordering
   * the ids in bind still compiles and binds the wrong text.
   */
  private ActivityDeepCleanScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle, @NonNull LinearLayout layoutScanning,
      @NonNull TextView tvScanPath, @NonNull ProgressBar progressView,
      @NonNull LinearLayout layoutResult, @NonNull TextView tvJunkSize,
      @NonNull TextView tvJunkUnit, @NonNull RecyclerView rvJunk, @NonNull TextView tvClean,
      @NonNull FrameLayout layoutCleaning) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layoutScanning = layoutScanning;
    this.tvScanPath = tvScanPath;
    this.progressView = progressView;
    this.layoutResult = layoutResult;
    this.tvJunkSize = tvJunkSize;
    this.tvJunkUnit = tvJunkUnit;
    this.rvJunk = rvJunk;
    this.tvClean = tvClean;
    this.layoutCleaning = layoutCleaning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the view itself is returned. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_deep_clean_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepCleanScanBinding bind(@NonNull View rootView) {
    // No lookup is checked here, so a missing id leaves its field null. A root that is not a
    // LinearLayout throws ClassCastException.
    return new ActivityDeepCleanScanBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.layout_scanning),
        rootView.findViewById(R.id.tv_scan_path),
        rootView.findViewById(R.id.progress_view),
        rootView.findViewById(R.id.layout_result),
        rootView.findViewById(R.id.tv_junk_size),
        rootView.findViewById(R.id.tv_junk_unit),
        rootView.findViewById(R.id.rv_junk),
        rootView.findViewById(R.id.tv_clean),
        rootView.findViewById(R.id.layout_cleaning));
  }
}
