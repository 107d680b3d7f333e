/*
 * Wraps the views of the raise-wrist settings layout in typed final fields so callers don't repeat
 * lookups. Both inflate overloads build the layout and end in bind, and bind can also be called on
 * a view tree the caller already has. bind looks up eight required child views in a fixed order
 * and builds the object only when all eight are present; otherwise it throws with the resource
 * name of the first id it could not find.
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

public final class ActivityDeviceRaiseWristBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind gets it by casting the view it was given, so
   * that view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llStopTime;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvRaiseWristLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  /**
   * Nothing is checked here, so a caller that skips bind must pass the right non-null views in
   * this order.
   */
  public ActivityDeviceRaiseWristBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llStopTime,
      @NonNull SwitchCompat scEnable, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvRaiseWristLabel, @NonNull TextView tvSave, @NonNull TextView tvStartTime,
      @NonNull TextView tvStopTime) {
    this.root = root;
    this.llStartTime = llStartTime;
    this.llStopTime = llStopTime;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvRaiseWristLabel = tvRaiseWristLabel;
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
  public static ActivityDeviceRaiseWristBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRaiseWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps it from
    // attaching, so the root is added only once, by hand, below. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_raise_wrist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRaiseWristBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. For example, if ll_start_time exists but ll_stop_time does not, the message names
    // ll_stop_time and no later lookups run.
    missingId: {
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

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_raise_wrist_label;
      TextView tvRaiseWristLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseWristLabel == null) {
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

      return new ActivityDeviceRaiseWristBinding((LinearLayout) rootView, llStartTime, llStopTime,
          scEnable, toolbar, tvRaiseWristLabel, tvSave, tvStartTime, tvStopTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
