/*
 * Binds the alarm list layout, a ConstraintLayout root with an included no-data layout, a
 * RecyclerView, a count TextView, a toolbar and an add-alarm TextView, to final fields. inflate
 * creates the tree and forwards the root to bind. bind checks each id in a fixed order, throwing
 * on the first absent view. The included layout is wrapped in its own binding, so callers reach
 * its children through layoutNoData.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceAlarmListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included no-data layout rather than a plain view; use its getRoot to
   * reach the included root.
   */
  @NonNull
  public final LayoutNoAlarmDataBinding layoutNoData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView showCountTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAddAlarm;

  public ActivityDeviceAlarmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoAlarmDataBinding layoutNoData, @NonNull RecyclerView rvList,
      @NonNull TextView showCountTxt, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvAddAlarm) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvList = rvList;
    this.showCountTxt = showCountTxt;
    this.toolbar = toolbar;
    this.tvAddAlarm = tvAddAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call yields the inflated ConstraintLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_alarm_list, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_no_data;
      // Looked up as a plain View because it is an included layout's root; it is wrapped only
      // after the null check passes.
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Reached only with a non-null view, so LayoutNoAlarmDataBinding.bind is never called with
      // null from here.
      LayoutNoAlarmDataBinding binding_layoutNoData = LayoutNoAlarmDataBinding.bind(layoutNoData);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.showCountTxt;
      TextView showCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (showCountTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_alarm;
      TextView tvAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlarm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the nested no-data binding is passed in place of its
      // raw view.
      return new ActivityDeviceAlarmListBinding((ConstraintLayout) rootView,
          binding_layoutNoData, rvList, showCountTxt, toolbar, tvAddAlarm);
    }
    // With layout_no_data checked first, a layout missing it and rv_list reports layout_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
