/*
 * Binds a ConstraintLayout that contains an MPAndroidChart PieChart and twelve TextViews. Each of
 * four stress levels (High, Medium, Normal, Relex) has a label, a value and a range text. bind
 * looks up all thirteen children in a fixed order, throws at the first one that is absent, and
 * only then builds the binding. Callers get the root, the chart and the four value TextViews;
 * labels and range texts are checked for presence but are not kept as fields.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.skg.watchV9.R;

public final class LayoutStressLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The PieChart with id stressLevelChart. It is the first lookup in bind, so a layout without it
   * fails before any TextView is checked.
   */
  @NonNull
  public final PieChart stressLevelChart;

  /**
   * Holds the view with id tvStressLevelHighValue. Field names differ from the ids, so search by
   * id when editing the layout.
   */
  @NonNull
  public final TextView tooHighValue;

  /**
   * Holds the view with id tvStressLevelMediumValue.
   */
  @NonNull
  public final TextView mediumValue;

  /**
   * Holds the view with id tvStressLevelNormalValue.
   */
  @NonNull
  public final TextView normalValue;

  /**
   * Holds the view with id tvStressLevelRelexValue; the id keeps the spelling Relex while the
   * field says relax.
   */
  @NonNull
  public final TextView relaxValue;

  /**
   * Takes all thirteen children in the order bind finds them. Twelve parameters share the TextView
   * type, so a swapped argument compiles and quietly puts the wrong view into a field. Only the
   * four *Value parameters and the chart are stored.
   */
  public LayoutStressLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart stressLevelChart, @NonNull TextView tvStressLevelHigh,
      @NonNull TextView tvStressLevelHighValue, @NonNull TextView tvStressLevelMedium,
      @NonNull TextView tvStressLevelMediumValue, @NonNull TextView tvStressLevelNormal,
      @NonNull TextView tvStressLevelNormalValue, @NonNull TextView tvStressLevelRangeHigh,
      @NonNull TextView tvStressLevelRangeMedium, @NonNull TextView tvStressLevelRangeNormal,
      @NonNull TextView tvStressLevelRangeRelex, @NonNull TextView tvStressLevelRelex,
      @NonNull TextView tvStressLevelRelexValue) {
    this.rootView = rootView;
    this.stressLevelChart = stressLevelChart;
    this.tooHighValue = tvStressLevelHighValue;
    this.mediumValue = tvStressLevelMediumValue;
    this.normalValue = tvStressLevelNormalValue;
    this.relaxValue = tvStressLevelRelexValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStressLevelBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the message after the block names
    // exactly the view that was null.
    int id;
    missingId: {
      id = R.id.stressLevelChart;
      PieChart stressLevelChart = ViewBindings.findChildViewById(rootView, id);
      if (stressLevelChart == null) {
        break missingId;
      }

      // For each level, the label is looked up before its value, and all range texts come after
      // the Normal pair. This sequence decides which id is reported when several are missing.
      id = R.id.tvStressLevelHigh;
      TextView tvStressLevelHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelHigh == null) {
        break missingId;
      }

      id = R.id.tvStressLevelHighValue;
      TextView tvStressLevelHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelHighValue == null) {
        break missingId;
      }

      id = R.id.tvStressLevelMedium;
      TextView tvStressLevelMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelMedium == null) {
        break missingId;
      }

      id = R.id.tvStressLevelMediumValue;
      TextView tvStressLevelMediumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelMediumValue == null) {
        break missingId;
      }

      id = R.id.tvStressLevelNormal;
      TextView tvStressLevelNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelNormal == null) {
        break missingId;
      }

      id = R.id.tvStressLevelNormalValue;
      TextView tvStressLevelNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelNormalValue == null) {
        break missingId;
      }

      id = R.id.tvStressLevelRangeHigh;
      TextView tvStressLevelRangeHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRangeHigh == null) {
        break missingId;
      }

      id = R.id.tvStressLevelRangeMedium;
      TextView tvStressLevelRangeMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRangeMedium == null) {
        break missingId;
      }

      id = R.id.tvStressLevelRangeNormal;
      TextView tvStressLevelRangeNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRangeNormal == null) {
        break missingId;
      }

      // The resource ids spell this level Relex, so layout XML must use tvStressLevelRangeRelex,
      // tvStressLevelRelex and tvStressLevelRelexValue exactly.
      id = R.id.tvStressLevelRangeRelex;
      TextView tvStressLevelRangeRelex = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRangeRelex == null) {
        break missingId;
      }

      id = R.id.tvStressLevelRelex;
      TextView tvStressLevelRelex = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRelex == null) {
        break missingId;
      }

      id = R.id.tvStressLevelRelexValue;
      TextView tvStressLevelRelexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressLevelRelexValue == null) {
        break missingId;
      }

      // Arguments mirror constructor parameter order. The root is cast only here, so a root that
      // is not a ConstraintLayout throws ClassCastException after every child was found.
      return new LayoutStressLevelBinding((ConstraintLayout) rootView, stressLevelChart,
          tvStressLevelHigh, tvStressLevelHighValue, tvStressLevelMedium, tvStressLevelMediumValue,
          tvStressLevelNormal, tvStressLevelNormalValue, tvStressLevelRangeHigh,
          tvStressLevelRangeMedium, tvStressLevelRangeNormal, tvStressLevelRangeRelex,
          tvStressLevelRelex, tvStressLevelRelexValue);
    }
    // Example: a layout missing only tvStressLevelRangeNormal passes the first nine checks, breaks
    // with id set to R.id.tvStressLevelRangeNormal, and that resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
