/*
 * Binds the daily calorie screen: a FrameLayout root with a bar chart, title and value labels, a
 * day label, a no-data image and previous/next image buttons. The one-argument inflate delegates
 * with no parent. The three-argument inflate inflates fragment_calorie_day, optionally adds it to
 * the parent, and passes the root to bind. bind resolves the seven children by ID in field order
 * and returns a binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.skg.watchV9.R;

public final class FragmentCalorieDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BarChart calorieChart;

  @NonNull
  public final TextView calorieTitle;

  @NonNull
  public final TextView calorieValue;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Filled from the constructor's lastButton argument; the field and the view ID are both named
   * lastImg, but the parameter is not, so keep the names apart when renaming.
   */
  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final ImageButton nextImg;

  /**
   * Stores the views exactly as given, with no checks; the null checks happen in bind before it
   * calls this constructor.
   */
  public FragmentCalorieDayBinding(@NonNull FrameLayout rootView,
      @NonNull BarChart calorieChart, @NonNull TextView calorieTitle,
      @NonNull TextView calorieValue, @NonNull TextView dayText, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastButton, @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.calorieChart = calorieChart;
    this.calorieTitle = calorieTitle;
    this.calorieValue = calorieValue;
    this.dayText = dayText;
    this.noDataImage = noDataImage;
    this.lastImg = lastButton;
    this.nextImg = nextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalorieDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and the
    // false flag means parent is never used to attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalorieDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false applies the parent's layout parameters without
    // adding the view, so the optional addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_calorie_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalorieDayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      BarChart calorieChart = ViewBindings.findChildViewById(rootView, R.id.calorieChart);
      if (calorieChart == null) {
        id = R.id.calorieChart;
        break missingId;
      }

      // Lookups run in sequence: if both calorieTitleTxt and nextImg are absent, the break fires
      // here first and the message names only calorieTitleTxt.
      TextView calorieTitle = ViewBindings.findChildViewById(rootView, R.id.calorieTitleTxt);
      if (calorieTitle == null) {
        id = R.id.calorieTitleTxt;
        break missingId;
      }

      TextView calorieValue = ViewBindings.findChildViewById(rootView, R.id.calorieTxt);
      if (calorieValue == null) {
        id = R.id.calorieTxt;
        break missingId;
      }

      TextView dayText = ViewBindings.findChildViewById(rootView, R.id.dayTxt);
      if (dayText == null) {
        id = R.id.dayTxt;
        break missingId;
      }

      ImageView noDataImage = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
      if (noDataImage == null) {
        id = R.id.iv_no_data;
        break missingId;
      }

      ImageButton lastButton = ViewBindings.findChildViewById(rootView, R.id.lastImg);
      if (lastButton == null) {
        id = R.id.lastImg;
        break missingId;
      }

      ImageButton nextButton = ViewBindings.findChildViewById(rootView, R.id.nextImg);
      if (nextButton == null) {
        id = R.id.nextImg;
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException even when every child was found.
      return new FragmentCalorieDayBinding((FrameLayout) rootView, calorieChart, calorieTitle,
          calorieValue, dayText, noDataImage, lastButton, nextButton);
    }
    // Turns the integer ID into its full package:type/entry resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
