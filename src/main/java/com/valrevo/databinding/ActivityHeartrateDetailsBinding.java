/*
 * Binds the activity_heartrate_details layout: a ConstraintLayout root with a TabLayout, a
 * FrameLayout, a TouchelxToolbar and a ViewPager2. inflate creates the tree and hands its root to
 * bind. bind checks four ids in order and throws on the first one it cannot find. Some field names
 * differ from the constructor parameter names, so the mapping is noted where each field is set.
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

public final class ActivityHeartrateDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the TabLayout found under id tableLayout; the constructor receives it as tabLayout.
   */
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Holds the ViewPager2 found under id viewPage; the constructor receives it as viewPager.
   */
  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Arguments are positional, so bind must pass them in the declared order: tabs, title frame,
   * toolbar, pager.
   */
  public ActivityHeartrateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout flTemperatureTitle,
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
  public static ActivityHeartrateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent, so bind gets
    // the right view.
    View root = inflater.inflate(R.layout.activity_heartrate_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tableLayout;
      TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The FrameLayout under id titleLayout is required, so bind fails if the layout lacks it.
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
      // A view with this id that is not a ViewPager2 throws ClassCastException here instead of
      // reaching the missing-view path.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast throws if the root is not a ConstraintLayout.
      return new ActivityHeartrateDetailsBinding((ConstraintLayout) rootView, tableLayout,
          titleLayout, toolbar, viewPage);
    }
    // Example: with tableLayout and titleLayout present but toolbar missing, id is R.id.toolbar,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
