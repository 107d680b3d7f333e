/*
 * Binds an inflated ConstraintLayout tree to its single centimeter PickerView and throws if that
 * child is absent; there is no inflate, so the caller inflates the layout first.
 */
package com.valrevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.persondata.view.PickerView;

public final class ViewHeightMetricBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PickerView centimeterPicker;

  /**
   * Refers to the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public ViewHeightMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull PickerView centimeterPicker, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.centimeterPicker = centimeterPicker;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeightMetricBinding bind(@NonNull View rootView) {
    // The picker is looked up before the root is cast, so a missing picker throws
    // NullPointerException even when the root type is also wrong.
    PickerView centimeterPicker = ViewBindings.findChildViewById(rootView, R.id.centimeter_activity_height);
    if (centimeterPicker == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.centimeter_activity_height);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ViewHeightMetricBinding((ConstraintLayout) rootView, centimeterPicker,
        contentLayout);
  }
}
