/*
 * Binds the activity_device_edit_alarm layout to typed fields: seven CheckBox fields, NumberPicker
 * fields for hour, minute and am/pm, a toolbar, two TextViews and a FrameLayout. Inflation always
 * ends in bind, which fetches these fourteen children in declaration order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException. Once built, every
 * field is final and non-null, so code can read the pickers and check boxes directly.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceEditAlarmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cb0;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final CheckBox cb5;

  @NonNull
  public final CheckBox cb6;

  /**
   * bind looks this view up typed as FrameLayout, so the layout element with id ll_set_target_time
   * must be a FrameLayout or a subclass of it, or assignment fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llSetTargetTime;

  @NonNull
  public final NumberPicker pickerAmPm;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvType;

  /**
   * Assigns the views without checks. The cb0 to cb6 order here must match the argument order in
   * bind: all seven share one type, so a swap would compile without error.
   */
  public ActivityDeviceEditAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cb0, @NonNull CheckBox cb1, @NonNull CheckBox cb2, @NonNull CheckBox cb3,
      @NonNull CheckBox cb4, @NonNull CheckBox cb5, @NonNull CheckBox cb6,
      @NonNull FrameLayout llSetTargetTime, @NonNull NumberPicker pickerAmPm,
      @NonNull NumberPicker pickerHour, @NonNull NumberPicker pickerMinute,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSave, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cb0 = cb0;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.llSetTargetTime = llSetTargetTime;
    this.pickerAmPm = pickerAmPm;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the returned view is
    // the layout root, which bind requires. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_edit_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a LinearLayout root that contains all fourteen ids below. The first absent id
   * ends the search, and later ids are not checked.
   */
  @NonNull
  public static ActivityDeviceEditAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // As an example, if picker_minute is missing, the eleven earlier lookups succeed, id holds
      // R.id.picker_minute at the break, and the exception names that resource.
      id = R.id.cb0;
      CheckBox cb0 = ViewBindings.findChildViewById(rootView, id);
      if (cb0 == null) {
        break missingId;
      }

      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb5;
      CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb6;
      CheckBox cb6 = ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.ll_set_target_time;
      FrameLayout llSetTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTargetTime == null) {
        break missingId;
      }

      id = R.id.picker_am_pm;
      NumberPicker pickerAmPm = ViewBindings.findChildViewById(rootView, id);
      if (pickerAmPm == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDeviceEditAlarmBinding((LinearLayout) rootView, cb0, cb1, cb2, cb3, cb4,
          cb5, cb6, llSetTargetTime, pickerAmPm, pickerHour, pickerMinute, toolbar, tvSave, tvType);
    }
    // Converts the recorded numeric id to its full resource name for the message. An id unknown to
    // these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: " ).concat(missingId));
  }
}
