/*
 * Binds the heart-rate card layout to typed view references. inflate builds the layout from
 * R.layout.fragment_state_item_heartrate, attaches it to the parent if asked, and passes it to
 * bind. bind looks up nine children by id and throws as soon as one is absent. Only the root, the
 * chart, the value text and the two no-data views are kept as fields; the other views found only
 * prove that the layout is complete.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.skg.watchV9.R;

public final class FragmentStateItemHeartrateBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a layout with
   * a different root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 历史心率折线
   */
  @NonNull
  public final LineChart heartrateChart;

  @NonNull
  public final TextView heartrateTxt;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final View noDataView;

  /**
   * Takes every view that bind resolved but stores only five. endTimeTxt, heartrateImg,
   * heartrateTitleTxt, heartrateUnit and startTimeTxt are dropped, so a new public field for any
   * of them also needs an assignment here.
   */
  public FragmentStateItemHeartrateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull LineChart heartrateChart,
      @NonNull ImageView heartrateImg, @NonNull TextView heartrateTitleTxt,
      @NonNull TextView heartrateTxt, @NonNull TextView heartrateUnit, @NonNull TextView noDataTxt,
      @NonNull View noDataView, @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.heartrateChart = heartrateChart;
    this.heartrateTxt = heartrateTxt;
    this.noDataTxt = noDataTxt;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and a
    // non-null parent still supplies the layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_state_item_heartrate, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemHeartrateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // Inside the block id holds the id last tried, so after a break it names the absent view; if
    // all views are found, the return inside the block skips the throw.
    missingId: {
      id = R.id.endTimeTxt;
      // findChildViewById searches beneath rootView and yields null when no view carries the id.
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.heartrateChart;
      LineChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartrateChart == null) {
        break missingId;
      }

      id = R.id.heartrateImg;
      ImageView heartrateImg = ViewBindings.findChildViewById(rootView, id);
      if (heartrateImg == null) {
        break missingId;
      }

      id = R.id.heartrateTitleTxt;
      TextView heartrateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateTitleTxt == null) {
        break missingId;
      }

      id = R.id.heartrateTxt;
      TextView heartrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartrateTxt == null) {
        break missingId;
      }

      id = R.id.heartrateUnit;
      TextView heartrateUnit = ViewBindings.findChildViewById(rootView, id);
      if (heartrateUnit == null) {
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

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new FragmentStateItemHeartrateBinding((ConstraintLayout) rootView, endTimeTxt,
          heartrateChart, heartrateImg, heartrateTitleTxt, heartrateTxt, heartrateUnit, noDataTxt,
          noDataView, startTimeTxt);
    }
    // For example, if the chart is absent, id is R.id.heartrateChart and the message ends with its
    // full resource name, in the form package:id/heartrateChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
