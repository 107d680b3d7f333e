/*
 * Checks that a ConstraintLayout root holds an ImageView iv_no_data and a TextView noDataTip, then
 * wraps the root. getRoot is the only accessor the binding offers.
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

public final class LayoutNoEventReminderDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNoEventReminderDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivData, @NonNull TextView noDataTip) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoEventReminderDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If both children are absent, id
      // still holds R.id.iv_no_data at the break, so the message names iv_no_data and noDataTip is
      // never searched.
      id = R.id.iv_no_data;
      ImageView ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.noDataTip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a ClassCastException when the
      // root is not a ConstraintLayout.
      return new LayoutNoEventReminderDataBinding((ConstraintLayout) rootView, ivData, noDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
