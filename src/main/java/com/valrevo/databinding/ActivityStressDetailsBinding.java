/*
 * Gives typed access to the activity_stress_details layout: a TabLayout, a FrameLayout, a
 * TouchelxToolbar and a ViewPager2 under a ConstraintLayout root. inflate creates the tree without
 * attaching it, adds it to the parent on request, and calls bind. bind finds the four children by
 * id in a fixed order and throws on the first one missing, naming its resource; otherwise it
 * builds the binding.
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

public final class ActivityStressDetailsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The TabLayout found under id tableLayout.
   */
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Field name matches the id R.id.viewPage; bind and the constructor refer to it as viewPager.
   */
  @NonNull
  public final ViewPager2 viewPage;

  public ActivityStressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tableLayout, @NonNull FrameLayout titleLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
    this.toolbar = toolbar;
    this.viewPage = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root as the returned view even when a parent is given; the
    // parent then only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_stress_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStressDetailsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A failed lookup breaks out of this block with id naming that view, so the return is skipped
    // and later views are not searched.
    missingId: {
      id = R.id.tableLayout;
      TabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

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

      // Only reached when every view exists; a root that is not a ConstraintLayout fails the cast.
      return new ActivityStressDetailsBinding((ConstraintLayout) rootView, tableLayout, titleLayout,
          toolbar, viewPager);
    }
    // Turns the failed id into its resource name; for example, a missing toolbar gives id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
