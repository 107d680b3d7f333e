/*
 * Binds the fragment_state_item_calorie layout: a ConstraintLayout root containing a
 * RoundCornerBarChart, image and text views, and a plain View with id noDataView. bind looks up
 * nine children in a fixed order and builds the binding only when all of them are present. The
 * fields expose the chart, noDataTxt, noDataView and spoText, which is bound from R.id.spoTxt.
 * inflate creates the tree from the resource and forwards it to bind.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.barchart.RoundCornerBarChart;

public final class FragmentStateItemCalorieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerBarChart calorieChart;

  @NonNull
  public final TextView noDataTxt;

  /**
   * Declared as a plain View, so a view of any type with id noDataView satisfies the lookup.
   */
  @NonNull
  public final View noDataView;

  /**
   * Typed as AppCompatTextView, so the view at R.id.spoTxt must be of that type, or assigning the
   * lookup's result fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView spoText;

  /**
   * Parameters follow bind's lookup order. endTimeText comes from R.id.endTimeTxt and spoText from
   * R.id.spoTxt.
   */
  public FragmentStateItemCalorieBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerBarChart calorieChart, @NonNull ImageView calorieImg,
      @NonNull TextView calorieTxt, @NonNull TextView endTimeText, @NonNull TextView noDataTxt,
      @NonNull View noDataView, @NonNull AppCompatTextView spoText, @NonNull TextView spoUnit,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.calorieChart = calorieChart;
    this.noDataTxt = noDataTxt;
    this.noDataView = noDataView;
    this.spoText = spoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's root; attaching happens only below.
    View root = inflater.inflate(R.layout.fragment_state_item_calorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemCalorieBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // Checks run in this order: chart, image, calorie text, end time, no-data text, no-data view,
    // spo text, spo unit, start time. For example, if only startTimeTxt is missing, the first
    // eight lookups succeed and the error names startTimeTxt.
    missingId: {
      id = R.id.calorieChart;
      RoundCornerBarChart calorieChart = ViewBindings.findChildViewById(rootView, id);
      if (calorieChart == null) {
        break missingId;
      }

      id = R.id.calorieImg;
      ImageView calorieImg = ViewBindings.findChildViewById(rootView, id);
      if (calorieImg == null) {
        break missingId;
      }

      id = R.id.calorieTxt;
      TextView calorieTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieTxt == null) {
        break missingId;
      }

      id = R.id.endTimeTxt;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.noDataView;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.spoTxt;
      AppCompatTextView spoText = ViewBindings.findChildViewById(rootView, id);
      if (spoText == null) {
        break missingId;
      }

      id = R.id.spoUnit;
      TextView spoUnit = ViewBindings.findChildViewById(rootView, id);
      if (spoUnit == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentStateItemCalorieBinding((ConstraintLayout) rootView, calorieChart,
          calorieImg, calorieTxt, endTimeText, noDataTxt, noDataView, spoText, spoUnit,
          startTimeTxt);
    }
    // id still holds the id of the failed lookup here, and it is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
