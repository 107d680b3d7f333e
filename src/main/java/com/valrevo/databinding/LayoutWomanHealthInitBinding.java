/*
 * Binds a root View that holds a container LinearLayout, initLayout, plus three LinearLayout rows
 * with a TextView each, for menstrual cycle time, days and recent time. bind checks all seven ids
 * in order and throws at the first one absent. Every child it looks up is stored in a field. The
 * root is not cast, so any View type can serve as root.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class LayoutWomanHealthInitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The LinearLayout with id initLayout, checked first in bind.
   */
  @NonNull
  public final LinearLayout initLayout;

  @NonNull
  public final LinearLayout llMenstrualCycleTime;

  @NonNull
  public final LinearLayout llMenstrualDays;

  @NonNull
  public final LinearLayout llMenstrualRecentTime;

  /**
   * Holds the TextView with id tvMenstrualCycleTime; the text fields drop the tv prefix and add a
   * Text suffix.
   */
  @NonNull
  public final TextView menstrualCycleTimeText;

  @NonNull
  public final TextView menstrualDaysText;

  @NonNull
  public final TextView menstrualRecentTimeText;

  /**
   * The three TextView parameters come back to back with the same type. Their order must match the
   * field assignments below, or text would be shown in the wrong row.
   */
  public LayoutWomanHealthInitBinding(@NonNull View rootView, @NonNull LinearLayout initLayout,
      @NonNull LinearLayout llMenstrualCycleTime, @NonNull LinearLayout llMenstrualDays,
      @NonNull LinearLayout llMenstrualRecentTime, @NonNull TextView tvMenstrualCycleTime,
      @NonNull TextView tvMenstrualDays, @NonNull TextView tvMenstrualRecentTime) {
    this.rootView = rootView;
    this.initLayout = initLayout;
    this.llMenstrualCycleTime = llMenstrualCycleTime;
    this.llMenstrualDays = llMenstrualDays;
    this.llMenstrualRecentTime = llMenstrualRecentTime;
    this.menstrualCycleTimeText = tvMenstrualCycleTime;
    this.menstrualDaysText = tvMenstrualDays;
    this.menstrualRecentTimeText = tvMenstrualRecentTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWomanHealthInitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.initLayout;
      LinearLayout initLayout = ViewBindings.findChildViewById(rootView, id);
      if (initLayout == null) {
        break missingId;
      }

      id = R.id.llMenstrualCycleTime;
      LinearLayout llMenstrualCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualCycleTime == null) {
        break missingId;
      }

      // Rows are checked before texts, so a layout missing both llMenstrualDays and
      // tvMenstrualDays reports llMenstrualDays.
      id = R.id.llMenstrualDays;
      LinearLayout llMenstrualDays = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualDays == null) {
        break missingId;
      }

      id = R.id.llMenstrualRecentTime;
      LinearLayout llMenstrualRecentTime = ViewBindings.findChildViewById(rootView, id);
      if (llMenstrualRecentTime == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleTime;
      TextView tvMenstrualCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualCycleTime == null) {
        break missingId;
      }

      id = R.id.tvMenstrualDays;
      TextView tvMenstrualDays = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualDays == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRecentTime;
      TextView tvMenstrualRecentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualRecentTime == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the only failure path is a missing child id.
      return new LayoutWomanHealthInitBinding(rootView, initLayout, llMenstrualCycleTime,
          llMenstrualDays, llMenstrualRecentTime, tvMenstrualCycleTime, tvMenstrualDays,
          tvMenstrualRecentTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
