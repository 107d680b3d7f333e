/*
 * Gives typed access to the activity_step_details layout, whose ConstraintLayout root holds a
 * TabLayout, a FrameLayout, a TouchelxToolbar and a ViewPager2. The inflate methods inflate it
 * without attaching, add it to the parent on request, and pass the root to bind. bind checks the
 * four children by id in order, throws on the first missing one with its resource name, and
 * otherwise builds the binding.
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

public final class ActivityStepDetailsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TabLayout found under id tableLayout, despite its name.
   */
  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Named after the id R.id.viewPage, while the constructor and bind call the same view viewPager.
   */
  @NonNull
  public final ViewPager2 viewPage;

  public ActivityStepDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityStepDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave adding the root to a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the value returned is the layout root; addView below handles
    // attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_step_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepDetailsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is set before each search, so a break leaves it pointing at the missing view and skips
    // the searches after it.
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

      // Runs only when all four views were found; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityStepDetailsBinding((ConstraintLayout) rootView, tableLayout, titleLayout,
          toolbar, viewPager);
    }
    // For example, a missing tab view gives a message ending in id/tableLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
