/*
 * Ties the add-device layout to a binding whose bind checks that the text view under tv_add_device
 * exists before wrapping the ConstraintLayout root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityDeviceManageAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityDeviceManageAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller always supplies the parent and the attach choice; inflation never attaches, and the
   * root is added only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityDeviceManageAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_manage_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageAddDeviceBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block or id variable. If it fails, the message is built
    // straight from R.id.tv_add_device and ends with the resource name id/tv_add_device.
    TextView tvAddDevice = ViewBindings.findChildViewById(rootView, R.id.tv_add_device);
    if (tvAddDevice == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_add_device);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityDeviceManageAddDeviceBinding((ConstraintLayout) rootView, tvAddDevice);
  }
}
