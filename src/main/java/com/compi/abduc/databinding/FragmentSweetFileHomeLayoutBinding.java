/*
 * Binds the home scan layout: inflate turns the layout resource into views, and bind finds the
 * five scan tiles and the setting icon by id under a LinearLayout root and keeps them in final
 * fields. Both inflate overloads end in bind, so a binding built either way has the same fields.
 * bind also works on a root that was inflated elsewhere. Callers put the view from getRoot on
 * screen and reach the tiles through the fields.
 */
package com.compi.abduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.compi.abduc.R;

import unnamed.StringDecoder;

public final class FragmentSweetFileHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTextScan;

  @NonNull
  public final ConstraintLayout layoutPlantScan;

  @NonNull
  public final ConstraintLayout layoutFruitsScan;

  @NonNull
  public final ConstraintLayout layoutCarScan;

  @NonNull
  public final ConstraintLayout layoutAnimalScan;

  @NonNull
  public final ImageView ivSetting;

  private FragmentSweetFileHomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutTextScan, @NonNull ConstraintLayout layoutPlantScan,
      @NonNull ConstraintLayout layoutFruitsScan, @NonNull ConstraintLayout layoutCarScan,
      @NonNull ConstraintLayout layoutAnimalScan, @NonNull ImageView ivSetting) {
    this.rootView = rootView;
    this.layoutTextScan = layoutTextScan;
    this.layoutPlantScan = layoutPlantScan;
    this.layoutFruitsScan = layoutFruitsScan;
    this.layoutCarScan = layoutCarScan;
    this.layoutAnimalScan = layoutAnimalScan;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSweetFileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSweetFileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated view itself comes back, because inflate
    // returns the parent when it attaches. Attaching is done by hand just below, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sweet_file_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSweetFileHomeLayoutBinding bind(@NonNull View rootView) {
    // Only rootView itself is tested here. Each child is whatever findViewById returns for its id.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // Arguments go by position. The five ConstraintLayouts share a type, so swapping two ids still
    // compiles and binds the wrong tile. A root that is not a LinearLayout throws
    // ClassCastException at this cast.
    return new FragmentSweetFileHomeLayoutBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.cl_scan_text),
        rootView.findViewById(R.id.cl_scan_plant),
        rootView.findViewById(R.id.cl_scan_fruit),
        rootView.findViewById(R.id.cl_scan_car),
        rootView.findViewById(R.id.cl_scan_animal),
        rootView.findViewById(R.id.iv_setting));
  }
}
