/*
 * Binds the home screen's layout under a RelativeLayout root. The inflate overloads build the
 * views from the layout resource and pass the root to bind. bind finds the tab bar, pager, prompt,
 * entrance view, red point and tab container by id, and wraps the included top area in its own
 * HomeTopLayoutBinding. Every lookup is checked before anything is built, so a binding either has
 * all its views or bind throws.
 */
package com.lorvaria.cleaner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.home.view.HomePromptView;

import unnamed.StringDecoder;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding, not a view. Its root is the view with id top_layout, and its own
   * children are reached through it.
   */
  @NonNull
  public final HomeTopLayoutBinding topLayout;

  @NonNull
  public final View entranceView;

  @NonNull
  public final HomePromptView promptView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ViewGroup tabContainer;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull HomeTopLayoutBinding topLayout,
      @NonNull View entranceView, @NonNull HomePromptView promptView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull View redPoint, @NonNull ViewGroup tabContainer) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.entranceView = entranceView;
    this.promptView = promptView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.redPoint = redPoint;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated view, not the parent, comes back. With
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    View topLayout = rootView.findViewById(R.id.top_layout);
    View entranceView = rootView.findViewById(R.id.entrance_view);
    HomePromptView promptView = rootView.findViewById(R.id.prompt_view);
    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    ViewPager viewPager = rootView.findViewById(R.id.view_pager);
    View redPoint = rootView.findViewById(R.id.red_point);
    ViewGroup tabContainer = rootView.findViewById(R.id.tab_container);
    // Any missing view throws here, before HomeTopLayoutBinding.bind runs, so the nested bind only
    // sees a view that exists. The nested bind still throws on its own missing children.
    if (topLayout == null || entranceView == null || promptView == null || tabLayout == null
        || viewPager == null || redPoint == null || tabContainer == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new ActivityHomeBinding((RelativeLayout) rootView, HomeTopLayoutBinding.bind(topLayout),
        entranceView, promptView, tabLayout, viewPager, redPoint, tabContainer);
  }
}
