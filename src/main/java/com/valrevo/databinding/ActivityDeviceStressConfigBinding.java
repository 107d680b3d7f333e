/*
 * Binds the stress configuration layout's root, enable switch and toolbar to typed fields. Both
 * inflate overloads build activity_device_stress_config and hand it to bind. bind needs three
 * child views, sc_enable, toolbar and tv_monitor_interval, checked in that order, and throws
 * naming the first one it cannot find.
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

public final class ActivityDeviceStressConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * The fourth parameter takes the TextView that bind finds under tv_monitor_interval, so a direct
   * caller must supply one there too.
   */
  public ActivityDeviceStressConfigBinding(@NonNull LinearLayout root,
      @NonNull SwitchCompat scEnable, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvMonitorInterval) {
    this.root = root;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeviceStressConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceStressConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The root is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_stress_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceStressConfigBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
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

      // This lookup runs last, so a layout missing both toolbar and tv_monitor_interval reports
      // toolbar.
      id = R.id.tv_monitor_interval;
      TextView tvMonitorInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorInterval == null) {
        break missingId;
      }

      // The given root must be a LinearLayout for this cast to succeed.
      return new ActivityDeviceStressConfigBinding((LinearLayout) rootView, scEnable, toolbar,
          tvMonitorInterval);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
