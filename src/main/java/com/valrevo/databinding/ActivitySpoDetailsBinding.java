/*
 * Gives typed access to the tab bar, toolbar and ViewPager2 declared in the activity_spo_details
 * layout. Both inflate overloads create the tree and then call bind. bind finds each required
 * child under the root in a fixed order and throws as soon as one is missing, so any instance it
 * builds has all of its fields set.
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

public final class ActivitySpoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Keeps the references exactly as passed and performs no checks of its own.
   */
  public ActivitySpoDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySpoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the root is returned detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, which makes inflate return the layout root
    // itself. It is then added by hand when requested, so a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_spo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the labeled block report exactly which
    // view was missing. Views after the first missing one are not looked up.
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

      // Built only after all four lookups succeed. The root must really be a ConstraintLayout, or
      // the cast throws.
      return new ActivitySpoDetailsBinding((ConstraintLayout) rootView, tableLayout, titleLayout,
          toolbar, viewPage);
    }
    // The resource name of the missing ID makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
