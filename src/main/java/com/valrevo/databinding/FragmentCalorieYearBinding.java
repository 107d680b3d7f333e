/*
 * Binds the yearly calorie screen: a FrameLayout root with average-calorie title and value labels,
 * a bar chart, a day label, a no-data image and previous/next image buttons. The one-argument
 * inflate forwards to the three-argument form, which inflates fragment_calorie_year, optionally
 * attaches it, and calls bind. bind resolves each child by ID in a fixed sequence and returns a
 * binding only when every lookup succeeds; the first failure breaks out with that ID, which is
 * turned into a resource name for the thrown NullPointerException.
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

public final class FragmentCalorieYearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView avgCalorieTitle;

  @NonNull
  public final TextView avgCalorieValue;

  @NonNull
  public final BarChart calorieChart;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Holds the view passed as lastButton, which bind looks up under the lastImg ID.
   */
  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final ImageButton nextImg;

  /**
   * Assigns the arguments directly, without checking them; bind guarantees non-null views only
   * when construction goes through it.
   */
  public FragmentCalorieYearBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avgCalorieTitle, @NonNull TextView avgCalorieValue,
      @NonNull BarChart calorieChart, @NonNull TextView dayText, @NonNull ImageView noDataImage,
      @NonNull ImageButton lastButton, @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.avgCalorieTitle = avgCalorieTitle;
    this.avgCalorieValue = avgCalorieValue;
    this.calorieChart = calorieChart;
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
  public static FragmentCalorieYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for adding getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalorieYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout parameters only; attaching is left to the flag
    // check so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_calorie_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalorieYearBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in sequence, and the first missing ID wins: if avgCalorieTitleTxt is present
      // but avgCalorieTxt and lastImg are not, the message names avgCalorieTxt.
      TextView avgCalorieTitle = ViewBindings.findChildViewById(rootView, R.id.avgCalorieTitleTxt);
      if (avgCalorieTitle == null) {
        id = R.id.avgCalorieTitleTxt;
        break missingId;
      }

      TextView avgCalorieValue = ViewBindings.findChildViewById(rootView, R.id.avgCalorieTxt);
      if (avgCalorieValue == null) {
        id = R.id.avgCalorieTxt;
        break missingId;
      }

      BarChart calorieChart = ViewBindings.findChildViewById(rootView, R.id.calorieChart);
      if (calorieChart == null) {
        id = R.id.calorieChart;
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

      // This is the final lookup; passing it means all seven children exist under the root.
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, R.id.nextImg);
      if (nextButton == null) {
        id = R.id.nextImg;
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentCalorieYearBinding((FrameLayout) rootView, avgCalorieTitle, avgCalorieValue,
          calorieChart, dayText, noDataImage, lastButton, nextButton);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
