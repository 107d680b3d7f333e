/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout, and exposes that root
 * through getRoot. bind requires the tree to contain an ImageView with ID iv_no_data and a
 * TextView with ID noDataTip, and throws, naming the first ID not found, if either is missing.
 * Only an existing view can be bound, because bind takes the root View directly.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class LayoutNoAlarmDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNoAlarmDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoData,
      @NonNull TextView noDataTip) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoAlarmDataBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run iv_no_data first; if both views are absent, only that ID is reported,
    // because the first break skips the second search.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.noDataTip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here
      // even after both children are found.
      return new LayoutNoAlarmDataBinding((ConstraintLayout) rootView, ivNoData, noDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
