/*
 * Links the activity_device_wash layout to typed fields for its enable switch, time-range rows,
 * interval row, save label and toolbar. inflate builds the tree from that layout and passes its
 * root to bind, and bind can also be called on an existing tree. bind checks eleven ids below the
 * root in a fixed order. It throws a NullPointerException naming the first one it cannot find, so
 * a returned object has every field filled.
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

public final class ActivityDeviceWashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final LinearLayout stopTimeLayout;

  @NonNull
  public final LinearLayout timeRangeLayout;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView intervalText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView stopTimeText;

  /**
   * Parameters follow bind's lookup order, so a new lookup in bind needs a new parameter in the
   * same position.
   */
  public ActivityDeviceWashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout intervalLayout, @NonNull LinearLayout startTimeLayout,
      @NonNull LinearLayout stopTimeLayout, @NonNull LinearLayout timeRangeLayout,
      @NonNull SwitchCompat enableSwitch, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView intervalText, @NonNull TextView raiseWristLabel,
      @NonNull TextView saveText, @NonNull TextView startTimeText,
      @NonNull TextView stopTimeText) {
    this.rootView = rootView;
    this.intervalLayout = intervalLayout;
    this.startTimeLayout = startTimeLayout;
    this.stopTimeLayout = stopTimeLayout;
    this.timeRangeLayout = timeRangeLayout;
    this.enableSwitch = enableSwitch;
    this.toolbar = toolbar;
    this.intervalText = intervalText;
    this.saveText = saveText;
    this.startTimeText = startTimeText;
    this.stopTimeText = stopTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no ViewGroup to be resolved
    // against until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_wash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id as the last id tried and falls through to the throw; for example, if
    // ll_start_time is absent, id holds R.id.ll_start_time and the later ids are never checked.
    missingId: {
      id = R.id.ll_interval;
      LinearLayout intervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalLayout == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_stop_time;
      LinearLayout stopTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout timeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      // The generic lookup is typed by this variable, so an element with id sc_enable that is not
      // a SwitchCompat fails with ClassCastException instead of the named error.
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView intervalText = ViewBindings.findChildViewById(rootView, id);
      if (intervalText == null) {
        break missingId;
      }

      id = R.id.tv_raise_wrist_label;
      TextView raiseWristLabel = ViewBindings.findChildViewById(rootView, id);
      if (raiseWristLabel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView stopTimeText = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the cast needs the layout root to
      // be a LinearLayout.
      return new ActivityDeviceWashBinding((LinearLayout) rootView, intervalLayout, startTimeLayout,
          stopTimeLayout, timeRangeLayout, enableSwitch, toolbar, intervalText, raiseWristLabel,
          saveText, startTimeText, stopTimeText);
    }
    // Turns the failing id into its resource name for the message; an id with no name would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
