/*
 * Gives typed access to the views in the fragment_step_week layout: a bar chart, step count
 * labels, previous and next buttons, a data container and no-data views. Both inflate overloads
 * hand their new root to bind, which callers may also use directly on an inflated tree. Bind
 * checks every required child by id, then the object keeps final references to them, and getRoot
 * returns the FrameLayout root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.skg.watchV9.R;

public final class FragmentStepWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final TextView highestStepsNumTxt;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final TextView totalStepsNumTxt;

  @NonNull
  public final TextView noDataText;

  public FragmentStepWeekBinding(@NonNull FrameLayout rootLayout, @NonNull BarChart barChart,
      @NonNull TextView dayTxt, @NonNull TextView highestStepsNumTxt,
      @NonNull TextView highestStepsTitleTxt, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastImg, @NonNull LinearLayout llHasData, @NonNull ImageButton nextImg,
      @NonNull TextView totalStepsNumTxt, @NonNull TextView totalStepsTitleTxt,
      @NonNull TextView noDataText) {
    this.rootLayout = rootLayout;
    this.barChart = barChart;
    this.dayTxt = dayTxt;
    this.highestStepsNumTxt = highestStepsNumTxt;
    this.noDataImage = noDataImage;
    this.lastImg = lastImg;
    this.llHasData = llHasData;
    this.nextImg = nextImg;
    this.totalStepsNumTxt = totalStepsNumTxt;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes the root's layout params; adding it to the parent happens
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_step_week, parent, false);
    // When this is true, parent has to be non-null, because addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepWeekBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each null result breaks out of this labelled block at once, leaving id on that view, so just
    // the first absent view in this order is reported.
    missingId: {
      id = R.id.bar_chart;
      // Lookups search the children beneath rootView, so every required id must be inside the
      // layout's tree.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.highestStepsNumTxt;
      TextView highestStepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (highestStepsNumTxt == null) {
        break missingId;
      }

      id = R.id.highestStepsTitleTxt;
      TextView highestStepsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (highestStepsTitleTxt == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.ll_has_data;
      LinearLayout llHasData = ViewBindings.findChildViewById(rootView, id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.totalStepsNumTxt;
      TextView totalStepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalStepsNumTxt == null) {
        break missingId;
      }

      id = R.id.totalStepsTitleTxt;
      TextView totalStepsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalStepsTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Eleven successful lookups lead here; the cast still needs the root to be a FrameLayout, or
      // it throws ClassCastException.
      return new FragmentStepWeekBinding((FrameLayout) rootView, barChart, dayTxt,
          highestStepsNumTxt, highestStepsTitleTxt, noDataImage, lastImg, llHasData, nextImg,
          totalStepsNumTxt, totalStepsTitleTxt, noDataText);
    }
    // Reached only through a break; getResourceName converts id into a package:type/entry name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
