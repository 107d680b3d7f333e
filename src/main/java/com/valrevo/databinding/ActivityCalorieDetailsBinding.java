/*
 * Binds the activity_calorie_details layout, a ConstraintLayout holding a tab strip, a title
 * container, a toolbar and a ViewPager2. inflate produces the view tree and passes it to bind,
 * which finds the four children in order. bind throws a NullPointerException naming the first
 * child it cannot find. Only the tabs, toolbar and pager are kept as fields, next to the root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCalorieDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the TabLayout found under R.id.tableLayout.
   */
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Holds the ViewPager2 found under R.id.viewPage.
   */
  @NonNull
  public final ViewPager2 viewPage;

  public ActivityCalorieDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout titleLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tableLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPage = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalorieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalorieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calorie_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalorieDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tableLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // titleLayout must be present for bind to succeed, although the constructor does not store
      // it.
      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups have succeeded.
      return new ActivityCalorieDetailsBinding((ConstraintLayout) rootView, tabLayout, titleLayout,
          toolbar, viewPager);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
