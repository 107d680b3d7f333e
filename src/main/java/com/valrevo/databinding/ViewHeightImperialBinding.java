/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and keeps typed references
 * to its two PickerView children. bind casts the root, then looks up each picker by ID in order,
 * and either builds the binding or throws with the name of the first ID not found. There is no
 * inflate method here, so the caller must inflate the layout before calling bind.
 */
package com.valrevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.persondata.view.PickerView;

public final class ViewHeightImperialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout unitLayout;

  @NonNull
  public final PickerView unit1Picker;

  @NonNull
  public final PickerView unit2Picker;

  public ViewHeightImperialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout unitLayout, @NonNull PickerView unit1Picker,
      @NonNull PickerView unit2Picker) {
    this.rootView = rootView;
    this.unitLayout = unitLayout;
    this.unit1Picker = unit1Picker;
    this.unit2Picker = unit2Picker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeightImperialBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any ID is checked.
    ConstraintLayout unitLayout = (ConstraintLayout) rootView;
    int id;
    // id is set just before each lookup, so a break reports exactly the view that was missing. For
    // example, if unit1 is found and unit2 is not, id ends as R.id.unit2_view_height_imperial.
    missingId: {
      id = R.id.unit1_view_height_imperial;
      PickerView unit1Picker = ViewBindings.findChildViewById(rootView, id);
      if (unit1Picker == null) {
        break missingId;
      }

      id = R.id.unit2_view_height_imperial;
      PickerView unit2Picker = ViewBindings.findChildViewById(rootView, id);
      if (unit2Picker == null) {
        break missingId;
      }

      return new ViewHeightImperialBinding((ConstraintLayout) rootView, unitLayout, unit1Picker,
          unit2Picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
