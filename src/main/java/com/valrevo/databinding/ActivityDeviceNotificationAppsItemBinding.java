/*
 * Binds one row of the notification-apps list, a RelativeLayout with a logo image, a switch and a
 * name label, to typed fields. Only the inflate overload that takes a parent exists, so callers
 * always supply the container the row is measured against, and bind checks the three children
 * before building the object.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityDeviceNotificationAppsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the three child views bind found plus the root they came from.
   */
  public ActivityDeviceNotificationAppsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull SwitchCompat scEnable, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.scEnable = scEnable;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row takes its layout params from parent without being attached; with attachToParent true
    // it is added to parent at once.
    View root = inflater.inflate(R.layout.activity_device_notification_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationAppsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivLogo, sc_enable, tv_name, and the first null jumps out with id naming that
    // view. The ivLogo ID is camelCase while the others are snake case, and each constant must
    // match the layout's ID exactly.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityDeviceNotificationAppsItemBinding((RelativeLayout) rootView, ivLogo,
          scEnable, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
