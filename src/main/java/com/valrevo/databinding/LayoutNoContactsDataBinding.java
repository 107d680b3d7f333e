/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout, and exposes that root
 * through getRoot. bind checks that the tree contains an ImageView with ID iv_no_data and a
 * TextView with ID noDataTip. If either is absent it throws with the name of the first ID not
 * found; otherwise it returns the binding.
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

public final class LayoutNoContactsDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNoContactsDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoData, @NonNull TextView noDataTip) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoContactsDataBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under search, so a break leaves it naming the missing view. Example: with
    // iv_no_data present but noDataTip absent, noDataTip is reported.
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

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutNoContactsDataBinding((ConstraintLayout) rootView, ivNoData, noDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
