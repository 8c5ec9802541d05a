/*
 * Binds the views of the fragment_home_tool_layout layout to typed fields so callers can reach
 * them without their own lookups. inflate creates the layout, attaches it to the parent when
 * asked, and passes its root to bind. bind looks up each required id under that root in a fixed
 * order, then either builds the binding or throws with the first id it did not find. Only some of
 * the looked-up views are kept in fields; the others must exist for bind to succeed but are not
 * exposed, and getRoot returns the RelativeLayout bind received.
 */
package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.base.view.textview.FakeBoldTextView;
import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.toolpage.view.ToolBoxItemView;
import com.lorvaria.cleaner.cleanbox.toolpage.view.WrapRecyclerview;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view.NewDeepCleanView;
import com.lorvaria.cleaner.module.home.newfunction.view.FakeStatusBar;

import unnamed.StringDecoder;

public final class FragmentHomeToolLayoutBinding implements ViewBinding {
  /**
   * The layout's root, the same view passed to bind and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final NewDeepCleanView newDeepCleanView;

  /**
   * Found under the id rl_no_vip.
   */
  @NonNull
  public final RelativeLayout noVipLayout;

  /**
   * The three list views are found under rv_clean, rv_optimization and rv_safety.
   */
  @NonNull
  public final WrapRecyclerview cleanRecyclerView;

  @NonNull
  public final WrapRecyclerview optimizationRecyclerView;

  @NonNull
  public final WrapRecyclerview safetyRecyclerView;

  @NonNull
  public final ToolBoxItemView toolBoxView1;

  @NonNull
  public final ToolBoxItemView toolBoxView2;

  @NonNull
  public final TextView renewalText;

  @NonNull
  public final TextView timeText;

  /**
   * Found under the id tv_usename, as spelled in the layout resources.
   */
  @NonNull
  public final TextView usernameText;

  /**
   * Takes every view bind found, in bind's lookup order, but copies only twelve of them into
   * fields; the other parameters are not stored.
   */
  public FragmentHomeToolLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull FakeStatusBar fakeStatusBar,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBg, @NonNull ImageView ivHead,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llTitle,
      @NonNull NewDeepCleanView newDeepCleanView, @NonNull RelativeLayout rlBg2,
      @NonNull RelativeLayout noVipLayout, @NonNull WrapRecyclerview cleanRecyclerView,
      @NonNull WrapRecyclerview optimizationRecyclerView,
      @NonNull WrapRecyclerview safetyRecyclerView, @NonNull ToolBoxItemView toolBoxView1,
      @NonNull ToolBoxItemView toolBoxView2, @NonNull TextView tvOpenVip,
      @NonNull FakeBoldTextView tvPhoneSpeed, @NonNull TextView renewalText,
      @NonNull TextView timeText, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView usernameText,
      @NonNull LinearLayout view0Layout, @NonNull RelativeLayout view1Layout,
      @NonNull RelativeLayout view2Layout, @NonNull RelativeLayout view3Layout) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.newDeepCleanView = newDeepCleanView;
    this.noVipLayout = noVipLayout;
    this.cleanRecyclerView = cleanRecyclerView;
    this.optimizationRecyclerView = optimizationRecyclerView;
    this.safetyRecyclerView = safetyRecyclerView;
    this.toolBoxView1 = toolBoxView1;
    this.toolBoxView2 = toolBoxView2;
    this.renewalText = renewalText;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_home_tool_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of the labeled block, skipping the constructor call and going to
    // the error path. id is set before each lookup, so after a break it holds the id that was not
    // found. For example, if iv_head is absent, the five earlier lookups succeed, id stays at
    // R.id.iv_head, and no later id is checked.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.newdeepcleanview;
      NewDeepCleanView newDeepCleanView = rootView.findViewById(id);
      if (newDeepCleanView == null) {
        break missingId;
      }

      id = R.id.rl_bg_2;
      RelativeLayout rlBg2 = rootView.findViewById(id);
      if (rlBg2 == null) {
        break missingId;
      }

      id = R.id.rl_no_vip;
      RelativeLayout noVipLayout = rootView.findViewById(id);
      if (noVipLayout == null) {
        break missingId;
      }

      id = R.id.rv_clean;
      WrapRecyclerview cleanRecyclerView = rootView.findViewById(id);
      if (cleanRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_optimization;
      WrapRecyclerview optimizationRecyclerView = rootView.findViewById(id);
      if (optimizationRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_safety;
      WrapRecyclerview safetyRecyclerView = rootView.findViewById(id);
      if (safetyRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolboxView1;
      ToolBoxItemView toolBoxView1 = rootView.findViewById(id);
      if (toolBoxView1 == null) {
        break missingId;
      }

      id = R.id.toolboxView2;
      ToolBoxItemView toolBoxView2 = rootView.findViewById(id);
      if (toolBoxView2 == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_phone_speed;
      FakeBoldTextView tvPhoneSpeed = rootView.findViewById(id);
      if (tvPhoneSpeed == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView renewalText = rootView.findViewById(id);
      if (renewalText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The id here is tv_usename while the field is usernameText; the id must match the layout
      // resource exactly or bind stops at this step.
      id = R.id.tv_usename;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view0;
      LinearLayout view0Layout = rootView.findViewById(id);
      if (view0Layout == null) {
        break missingId;
      }

      id = R.id.view1;
      RelativeLayout view1Layout = rootView.findViewById(id);
      if (view1Layout == null) {
        break missingId;
      }

      id = R.id.view2;
      RelativeLayout view2Layout = rootView.findViewById(id);
      if (view2Layout == null) {
        break missingId;
      }

      id = R.id.view3;
      RelativeLayout view3Layout = rootView.findViewById(id);
      if (view3Layout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a root of another type throws a
      // ClassCastException here even when every id was found.
      return new FragmentHomeToolLayoutBinding((RelativeLayout) rootView, clVip, fakeStatusBar,
          flTop, ivBg, ivHead, ivTopBg, llTitle, newDeepCleanView, rlBg2, noVipLayout,
          cleanRecyclerView, optimizationRecyclerView, safetyRecyclerView, toolBoxView1,
          toolBoxView2, tvOpenVip, tvPhoneSpeed, renewalText, timeText, tvTitle1, tvTitle2,
          tvTitle3, usernameText, view0Layout, view1Layout, view2Layout, view3Layout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a prefix from StringDecoder and thrown as a
    // NullPointerException, so the caller learns which required view the layout lacked.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
