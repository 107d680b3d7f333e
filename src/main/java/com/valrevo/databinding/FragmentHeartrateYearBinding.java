/*
 * Binds the views of the fragment_heartrate_year layout to typed final fields, so callers reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when every
 * lookup finds a view. A missing view ends bind with a NullPointerException that names that view's
 * resource, so a layout that drops or renames an id fails when it is bound rather than when the
 * view is first used.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.skg.watchV9.R;

/**
 * Each field is set once in the constructor and never reassigned. The root is typed as a
 * NestedScrollView, so the layout's top element must be one.
 */
public final class FragmentHeartrateYearBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot so the caller can attach it or use it as
   * a fragment's content.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView avgHeartrateTitleTxt;

  @NonNull
  public final TextView avgHeartrateTxt;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final BarChart heartrateChart;

  @NonNull
  public final TextView heartrateRangeTxt;

  @NonNull
  public final TextView heartrateRestingTitleTxt;

  @NonNull
  public final TextView heartrateRestingTxt;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final TextView tvNoData;

  /**
   * Takes every view that bind checks, in the same order. bind and inflate guarantee each argument
   * is non-null, so an instance is normally obtained through them rather than built directly.
   */
  public FragmentHeartrateYearBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView avgHeartrateTitleTxt, @NonNull TextView avgHeartrateTxt,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView dayTxt,
      @NonNull BarChart heartrateChart, @NonNull TextView heartrateRangeTitleTxt,
      @NonNull TextView heartrateRangeTxt, @NonNull TextView heartrateRestingTitleTxt,
      @NonNull TextView heartrateRestingTxt, @NonNull ImageView ivNoData,
      @NonNull ImageButton lastImg, @NonNull View lineView, @NonNull ImageButton nextImg,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.avgHeartrateTitleTxt = avgHeartrateTitleTxt;
    this.avgHeartrateTxt = avgHeartrateTxt;
    this.bottomLayout = bottomLayout;
    this.dayTxt = dayTxt;
    this.heartrateChart = heartrateChart;
    this.heartrateRangeTxt = heartrateRangeTxt;
    this.heartrateRestingTitleTxt = heartrateRestingTitleTxt;
    this.heartrateRestingTxt = heartrateRestingTxt;
    this.ivNoData = ivNoData;
    this.lastImg = lastImg;
    this.lineView = lineView;
    this.nextImg = nextImg;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartrateYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartrateYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so that the
    // root gets layout params generated from it, and the block below does the attaching, so the
    // view is added to the parent at most once.
    View root = inflater.inflate(R.layout.fragment_heartrate_year, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartrateYearBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // In this labeled block any break leaves id holding the resource id of the view that was not
    // found, and control falls through to the throw; finishing the block returns the binding
    // instead. Example: if heartrateChart is absent, the first four lookups succeed, id is set to
    // R.id.heartrateChart, the break skips the remaining lookups, and the exception message names
    // that id.
    missingId: {
      id = R.id.avgHeartrateTitleTxt;
      TextView avgHeartrateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartrateTitleTxt == null) {
        break missingId;
      }

      id = R.id.avgHeartrateTxt;
      TextView avgHeartrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartrateTxt == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.heartrateChart;
      BarChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      // heartrateRangeTitleTxt and later topLayout are not exposed as fields, but bind still
      // requires both, so a layout without either one fails to bind.
      id = R.id.heartrateRangeTitleTxt;
      TextView heartrateRangeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRangeTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRangeTxt;
      TextView heartrateRangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRangeTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTitleTxt;
      TextView heartrateRestingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateRestingTxt;
      TextView heartrateRestingTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateRestingTxt == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView. Any other root type
      // throws ClassCastException here even when every child was found.
      return new FragmentHeartrateYearBinding((NestedScrollView) rootView, avgHeartrateTitleTxt,
          avgHeartrateTxt, bottomLayout, dayTxt, heartrateChart, heartrateRangeTitleTxt,
          heartrateRangeTxt, heartrateRestingTitleTxt, heartrateRestingTxt, ivNoData, lastImg,
          lineView, nextImg, topLayout, tvNoData);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
