/*
 * Gives typed access to the views of the fragment_state_item_stress layout, a ConstraintLayout
 * root holding a RoundCornerBarChart among several text views, an icon and a view named
 * noDataView. inflate builds the tree and passes its root to bind, which checks nine required
 * descendants by id in a fixed order and either constructs the binding or throws naming the first
 * missing id. Only the root and five of the views are kept in fields.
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

import com.skg.watchV9.R;
import com.valrevo.widget.barchart.RoundCornerBarChart;

public final class FragmentStateItemStressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View noDataView;

  @NonNull
  public final TextView nodataTxt;

  @NonNull
  public final RoundCornerBarChart stressChart;

  @NonNull
  public final TextView stressLevel;

  @NonNull
  public final TextView stressTxt;

  /**
   * endTimeTxt, startTimeTxt, stressIco and stressTitle must exist for bind to succeed but are not
   * stored.
   */
  public FragmentStateItemStressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull View noDataView, @NonNull TextView nodataTxt,
      @NonNull TextView startTimeTxt, @NonNull RoundCornerBarChart stressChart,
      @NonNull ImageView stressIco, @NonNull TextView stressLevel, @NonNull TextView stressTitle,
      @NonNull TextView stressTxt) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.nodataTxt = nodataTxt;
    this.stressChart = stressChart;
    this.stressLevel = stressLevel;
    this.stressTxt = stressTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView; the inflater
   * itself is never asked to attach, so bind always receives the layout's top view.
   */
  @NonNull
  public static FragmentStateItemStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_stress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemStressBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // id is set before each lookup, so when a check breaks, id names the missing view. Example: if
    // the chart is absent, the checks for endTimeTxt through startTimeTxt pass and the break
    // leaves id as R.id.stressChart.
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.noDataView;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // Resource ids are case-sensitive: this one is nodataTxt, while the view above is
      // noDataView.
      id = R.id.nodataTxt;
      TextView nodataTxt = ViewBindings.findChildViewById(rootView, id);
      if (nodataTxt == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      id = R.id.stressChart;
      RoundCornerBarChart stressChart = ViewBindings.findChildViewById(rootView, id);
      if (stressChart == null) {
        break missingId;
      }

      id = R.id.stressIco;
      ImageView stressIco = ViewBindings.findChildViewById(rootView, id);
      if (stressIco == null) {
        break missingId;
      }

      id = R.id.stressLevel;
      TextView stressLevel = ViewBindings.findChildViewById(rootView, id);
      if (stressLevel == null) {
        break missingId;
      }

      id = R.id.stressTitle;
      TextView stressTitle = ViewBindings.findChildViewById(rootView, id);
      if (stressTitle == null) {
        break missingId;
      }

      id = R.id.stressTxt;
      TextView stressTxt = ViewBindings.findChildViewById(rootView, id);
      if (stressTxt == null) {
        break missingId;
      }

      return new FragmentStateItemStressBinding((ConstraintLayout) rootView, endTimeTxt, noDataView,
          nodataTxt, startTimeTxt, stressChart, stressIco, stressLevel, stressTitle, stressTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
