/*
 * Binds the activity_device_event_reminder_list layout. Its ConstraintLayout root holds a
 * RecyclerView, a count label, a toolbar, an add-or-save label and an included layout. bind finds
 * each child by id in a fixed order and wraps the included view in its own binding, so callers
 * reach that view's contents through layoutNoData rather than through this class.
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

public final class ActivityDeviceEventReminderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding object, not a view. bind builds it from the layout_no_data view.
   */
  @NonNull
  public final LayoutNoEventReminderDataBinding layoutNoData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView showCountTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAddOrSave;

  public ActivityDeviceEventReminderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoEventReminderDataBinding layoutNoData, @NonNull RecyclerView rvList,
      @NonNull TextView showCountTxt, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvAddOrSave) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvList = rvList;
    this.showCountTxt = showCountTxt;
    this.toolbar = toolbar;
    this.tvAddOrSave = tvAddOrSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceEventReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceEventReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_event_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceEventReminderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_no_data;
      // Fetched as a plain View because only the nested bind needs it. The null check runs first,
      // so a missing layout_no_data is reported under this id before any nested binding is
      // attempted.
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      LayoutNoEventReminderDataBinding binding_layoutNoData = LayoutNoEventReminderDataBinding.bind(layoutNoData);

      // Lookups continue in order after the nested binding is made. For example, if tv_add_or_save
      // is absent, id holds R.id.tv_add_or_save at the break, and the message names it.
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

      id = R.id.tv_add_or_save;
      TextView tvAddOrSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrSave == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must itself be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ActivityDeviceEventReminderListBinding((ConstraintLayout) rootView,
          binding_layoutNoData, rvList, showCountTxt, toolbar, tvAddOrSave);
    }
    // Turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(("Missing required view with ID: " ).concat(missingId));
  }
}
