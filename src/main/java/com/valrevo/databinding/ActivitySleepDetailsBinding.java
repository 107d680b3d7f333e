/*
 * Binds the tab bar, toolbar and ViewPager2 of the activity_sleep_details layout to typed fields.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up four child
 * IDs in order and throws on the first one that is absent, so an instance it returns holds
 * non-null references to every stored view.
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

public final class ActivitySleepDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Stores the references without validating them. Use bind to get an instance whose views are
   * known to exist.
   */
  public ActivitySleepDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tableLayout, @NonNull FrameLayout titleLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
    this.toolbar = toolbar;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters here. The root is added to it separately
    // and only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_sleep_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID of the first view
    // not found.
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
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivitySleepDetailsBinding((ConstraintLayout) rootView, tableLayout, titleLayout,
          toolbar, viewPage);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
