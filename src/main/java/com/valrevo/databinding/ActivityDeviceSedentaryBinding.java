/*
 * Binds the sedentary settings layout to typed fields: a toolbar, two switches, seven LinearLayout
 * rows and six TextViews. Callers get an instance from either inflate overload or by calling bind
 * on an existing tree; the inflate paths build activity_device_sedentary and hand the result to
 * bind. bind checks seventeen child ids in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. The object is built only once all seventeen are
 * found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceSedentaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llNoonBreakStartTime;

  @NonNull
  public final LinearLayout llNoonBreakStopTime;

  @NonNull
  public final LinearLayout llNoontimeRange;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llStopTime;

  @NonNull
  public final LinearLayout llTimeRange;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final SwitchCompat scEnableNoonBreak;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvNoonBreakStartTime;

  @NonNull
  public final TextView tvNoonBreakStopTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  /**
   * Parameters follow bind's lookup order, root first. Many share a type, so a call that swaps two
   * LinearLayouts or two TextViews still compiles. A direct caller must match this order exactly.
   */
  public ActivityDeviceSedentaryBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llEnableNoonBreak, @NonNull LinearLayout llInterval,
      @NonNull LinearLayout llNoonBreakStartTime, @NonNull LinearLayout llNoonBreakStopTime,
      @NonNull LinearLayout llNoontimeRange, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llStopTime, @NonNull LinearLayout llTimeRange,
      @NonNull SwitchCompat scEnable, @NonNull SwitchCompat scEnableNoonBreak,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvInterval,
      @NonNull TextView tvNoonBreakStartTime, @NonNull TextView tvNoonBreakStopTime,
      @NonNull TextView tvSave, @NonNull TextView tvStartTime, @NonNull TextView tvStopTime) {
    this.root = root;
    this.llInterval = llInterval;
    this.llNoonBreakStartTime = llNoonBreakStartTime;
    this.llNoonBreakStopTime = llNoonBreakStopTime;
    this.llNoontimeRange = llNoontimeRange;
    this.llStartTime = llStartTime;
    this.llStopTime = llStopTime;
    this.llTimeRange = llTimeRange;
    this.scEnable = scEnable;
    this.scEnableNoonBreak = scEnableNoonBreak;
    this.toolbar = toolbar;
    this.tvInterval = tvInterval;
    this.tvNoonBreakStartTime = tvNoonBreakStartTime;
    this.tvNoonBreakStopTime = tvNoonBreakStopTime;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeviceSedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no layout params from a container;
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params, and the root is
    // added once, in the next step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_sedentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSedentaryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each lookup either yields a view or breaks out of this labeled block, and after a break id
    // holds the last id tried. For example, if the first seven rows exist but ll_time_range does
    // not, the eighth lookup breaks and the message names ll_time_range. The switches, toolbar and
    // text views are then never looked up.
    missingId: {
      id = R.id.ll_enable_noon_break;
      LinearLayout llEnableNoonBreak = ViewBindings.findChildViewById(rootView, id);
      if (llEnableNoonBreak == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.ll_noon_break_start_time;
      LinearLayout llNoonBreakStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llNoonBreakStartTime == null) {
        break missingId;
      }

      id = R.id.ll_noon_break_stop_time;
      LinearLayout llNoonBreakStopTime = ViewBindings.findChildViewById(rootView, id);
      if (llNoonBreakStopTime == null) {
        break missingId;
      }

      id = R.id.ll_noontime_range;
      LinearLayout llNoontimeRange = ViewBindings.findChildViewById(rootView, id);
      if (llNoontimeRange == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_stop_time;
      LinearLayout llStopTime = ViewBindings.findChildViewById(rootView, id);
      if (llStopTime == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout llTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRange == null) {
        break missingId;
      }

      // Both switches are required. sc_enable and sc_enable_noon_break are separate ids, so a
      // layout holding only one of them still makes bind throw.
      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.sc_enable_noon_break;
      SwitchCompat scEnableNoonBreak = ViewBindings.findChildViewById(rootView, id);
      if (scEnableNoonBreak == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_noon_break_start_time;
      TextView tvNoonBreakStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBreakStartTime == null) {
        break missingId;
      }

      id = R.id.tv_noon_break_stop_time;
      TextView tvNoonBreakStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBreakStopTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the root given to
      // bind to be a LinearLayout; any other type throws a ClassCastException here.
      return new ActivityDeviceSedentaryBinding((LinearLayout) rootView, llEnableNoonBreak,
          llInterval, llNoonBreakStartTime, llNoonBreakStopTime, llNoontimeRange, llStartTime,
          llStopTime, llTimeRange, scEnable, scEnableNoonBreak, toolbar, tvInterval,
          tvNoonBreakStartTime, tvNoonBreakStopTime, tvSave, tvStartTime, tvStopTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
