/*
 * Holds typed references to the views of the fragment_stress layout, so callers need no repeated
 * ID lookups. Either inflate overload builds the view tree from that layout and hands its root to
 * bind. bind looks up each required child by ID in a fixed order and passes them all to the
 * constructor. The included stress-level section is wrapped in its own LayoutStressLevelBinding,
 * so its children are reached through stressLevelLayout. The first child bind cannot find ends the
 * call with a NullPointerException naming that child's resource, so a partly filled binding is
 * never returned.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentStressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibLast;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivStressRem;

  @NonNull
  public final BarChart stressChart;

  /**
   * Binding for the included section found under ID stressLevelLayout, built by
   * LayoutStressLevelBinding.bind while this binding is being bound.
   */
  @NonNull
  public final LayoutStressLevelBinding stressLevelLayout;

  /**
   * Holds the view with ID tvDateTxt.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvStressValue;

  /**
   * Holds the view with ID tvStressValueLab.
   */
  @NonNull
  public final TextView stressValueLabel;

  public FragmentStressBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibLast,
      @NonNull ImageButton ibNext, @NonNull ImageView ivNoData, @NonNull ImageView ivStressRem,
      @NonNull BarChart stressChart, @NonNull LayoutStressLevelBinding stressLevelLayout,
      @NonNull TextView tvDateTxt, @NonNull TextView tvStressValue,
      @NonNull TextView tvStressValueLab) {
    this.rootView = rootView;
    this.ibLast = ibLast;
    this.ibNext = ibNext;
    this.ivNoData = ivNoData;
    this.ivStressRem = ivStressRem;
    this.stressChart = stressChart;
    this.stressLevelLayout = stressLevelLayout;
    this.dateText = tvDateTxt;
    this.tvStressValue = tvStressValue;
    this.stressValueLabel = tvStressValueLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from any container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout parameters. Attaching
    // is done separately below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_stress, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStressBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the ID of the child that was not found.
    // The exception message below relies on this.
    int id;
    missingId: {
      id = R.id.ibLast;
      ImageButton ibLast = ViewBindings.findChildViewById(rootView, id);
      if (ibLast == null) {
        break missingId;
      }

      id = R.id.ibNext;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivStressRem;
      ImageView ivStressRem = ViewBindings.findChildViewById(rootView, id);
      if (ivStressRem == null) {
        break missingId;
      }

      id = R.id.stressChart;
      BarChart stressChart = ViewBindings.findChildViewById(rootView, id);
      if (stressChart == null) {
        break missingId;
      }

      id = R.id.stressLevelLayout;
      View stressLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (stressLevelLayout == null) {
        break missingId;
      }
      // Built right after the included view is found, before the remaining lookups run.
      LayoutStressLevelBinding binding_stressLevelLayout = LayoutStressLevelBinding.bind(stressLevelLayout);

      id = R.id.tvDateTxt;
      TextView tvDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTxt == null) {
        break missingId;
      }

      id = R.id.tvStressValue;
      TextView tvStressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStressValue == null) {
        break missingId;
      }

      id = R.id.tvStressValueLab;
      TextView tvStressValueLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStressValueLab == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentStressBinding((LinearLayout) rootView, ibLast, ibNext, ivNoData,
          ivStressRem, stressChart, binding_stressLevelLayout, tvDateTxt, tvStressValue,
          tvStressValueLab);
    }
    // Turns the numeric ID into its resource name, in the form package:id/ibNext when ibNext was
    // the missing view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
