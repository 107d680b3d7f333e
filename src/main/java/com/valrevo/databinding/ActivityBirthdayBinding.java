/*
 * Binds the activity_birthday layout: a ConstraintLayout root holding a toolbar, three PickerViews
 * for year, month and day, a button and a LinearLayout. Either inflate overload creates the tree
 * and forwards its root to bind. bind checks six ids in the order back, day, month, next, parent,
 * year, and builds the binding only when all of them are found. On the first id not found, bind
 * throws a NullPointerException whose message carries that id's resource name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

public final class ActivityBirthdayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityBirthday;

  /**
   * There is a separate picker for each date part, and this class only exposes them without
   * combining their values.
   */
  @NonNull
  public final PickerView dayActivityBirthday;

  @NonNull
  public final PickerView monthActivityBirthday;

  @NonNull
  public final Button nextActivityBirthday;

  @NonNull
  public final PickerView yearActivityBirthday;

  /**
   * Parameters follow the same order in which bind looks the views up.
   */
  public ActivityBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityBirthday, @NonNull PickerView dayActivityBirthday,
      @NonNull PickerView monthActivityBirthday, @NonNull Button nextActivityBirthday,
      @NonNull LinearLayout parentActivityBirthday, @NonNull PickerView yearActivityBirthday) {
    this.rootView = rootView;
    this.backActivityBirthday = backActivityBirthday;
    this.dayActivityBirthday = dayActivityBirthday;
    this.monthActivityBirthday = monthActivityBirthday;
    this.nextActivityBirthday = nextActivityBirthday;
    this.yearActivityBirthday = yearActivityBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is this layout's root, which bind
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.back_activity_birthday;
      TouchelxToolbar backActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (backActivityBirthday == null) {
        break missingId;
      }

      id = R.id.day_activity_birthday;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      PickerView dayActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (dayActivityBirthday == null) {
        break missingId;
      }

      id = R.id.month_activity_birthday;
      PickerView monthActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (monthActivityBirthday == null) {
        break missingId;
      }

      id = R.id.next_activity_birthday;
      Button nextActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityBirthday == null) {
        break missingId;
      }

      // parent_activity_birthday must exist under the root, or bind fails just as it does for the
      // pickers.
      id = R.id.parent_activity_birthday;
      LinearLayout parentActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (parentActivityBirthday == null) {
        break missingId;
      }

      id = R.id.year_activity_birthday;
      PickerView yearActivityBirthday = ViewBindings.findChildViewById(rootView, id);
      if (yearActivityBirthday == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind receives a root that is not a
      // ConstraintLayout.
      return new ActivityBirthdayBinding((ConstraintLayout) rootView, backActivityBirthday,
          dayActivityBirthday, monthActivityBirthday, nextActivityBirthday, parentActivityBirthday,
          yearActivityBirthday);
    }
    // For example, if day_activity_birthday is missing, the lookups stop there, month and the
    // later ids are not tried, and the message names day_activity_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
