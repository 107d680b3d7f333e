/*
 * Ties the widgets of the activity_device_drinking layout to typed fields, so callers do not need
 * repeated findViewById calls. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order, then either returns a fully
 * populated binding or throws, naming the first id it could not find. Every field is final, so an
 * instance describes one inflated tree and must be rebuilt if that tree is replaced.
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

public final class ActivityDeviceDrinkingBinding implements ViewBinding {
  /**
   * The layout's own root, which getRoot returns. bind casts the passed view to LinearLayout, so a
   * root of another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  public final LinearLayout rootView;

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
   * Stores the given views as they are, with no lookups or null checks. The argument order must
   * match the call in bind, which passes the views in the order it found them.
   */
  public ActivityDeviceDrinkingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEnableNoonBreak, @NonNull LinearLayout llInterval,
      @NonNull LinearLayout llNoonBreakStartTime, @NonNull LinearLayout llNoonBreakStopTime,
      @NonNull LinearLayout llNoontimeRange, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llStopTime, @NonNull LinearLayout llTimeRange,
      @NonNull SwitchCompat scEnable, @NonNull SwitchCompat scEnableNoonBreak,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvInterval,
      @NonNull TextView tvNoonBreakStartTime, @NonNull TextView tvNoonBreakStopTime,
      @NonNull TextView tvSave, @NonNull TextView tvStartTime, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on it
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDrinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached from any parent and without parent-derived layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDrinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while still returning the layout's own root rather than parent. bind needs that root,
    // because a returned parent would fail the lookups or the cast.
    View root = inflater.inflate(R.layout.activity_device_drinking, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is attached before bind runs, so if bind then throws, the
    // view stays added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_device_drinking tree, with every id checked below among its
   * descendants. Views are returned only if all are found.
   */
  @NonNull
  public static ActivityDeviceDrinkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id still holds the missing one. For
      // example, if sc_enable is absent, the eight LinearLayout lookups succeed, id becomes
      // R.id.sc_enable, and the exception message names that resource.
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

      // Reached only when every lookup returned non-null. The cast requires the root itself to be
      // a LinearLayout.
      return new ActivityDeviceDrinkingBinding((LinearLayout) rootView, llEnableNoonBreak,
          llInterval, llNoonBreakStartTime, llNoonBreakStopTime, llNoontimeRange, llStartTime,
          llStopTime, llTimeRange, scEnable, scEnableNoonBreak, toolbar, tvInterval,
          tvNoonBreakStartTime, tvNoonBreakStopTime, tvSave, tvStartTime, tvStopTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: " ).concat(missingId));
  }
}
