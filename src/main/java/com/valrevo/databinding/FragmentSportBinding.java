/*
 * Binds the views of the fragment_sport layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree detached, adds it to the parent only on request, and passes it to bind.
 * bind requires five child views found by id in a fixed order; the first one missing makes it
 * throw with that id's resource name, otherwise it returns the binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.skg.watchV9.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The arguments follow bind's lookup order, while fields are set by name, so rightButton comes
   * last in the list but is assigned first.
   */
  public FragmentSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout titleLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager, @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      // Manual attach, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing view breaks out before the return with id on that view, and later lookups are
    // skipped. Example: if sport_view_pager is absent, the first three succeed, and id ends as
    // R.id.sport_view_pager.
    missingId: {
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sport_tab_layout;
      TabLayout sportTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportTabLayout == null) {
        break missingId;
      }

      id = R.id.sport_title;
      TextView sportTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportTitle == null) {
        break missingId;
      }

      id = R.id.sport_view_pager;
      ViewPager2 sportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sportViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSportBinding((ConstraintLayout) rootView, rlTitle, sportTabLayout,
          sportTitle, sportViewPager, toolbarRightBtn);
    }
    // Gives the failing id's package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
