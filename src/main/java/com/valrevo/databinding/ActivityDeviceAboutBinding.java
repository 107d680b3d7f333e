/*
 * Binds the device about layout, a LinearLayout root with a device image, a toolbar and text views
 * for Bluetooth name, MAC address and version, to final fields. inflate builds the tree and passes
 * its root to bind. bind finds each required view in a fixed order and throws with the resource
 * name of the first one absent; once all are present it calls the constructor. Every field of a
 * returned binding is non-null.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvVersion;

  /**
   * bind passes its arguments in this parameter order, including tvDeviceName, so every parameter
   * must be supplied even though the fields above list five views.
   */
  public ActivityDeviceAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceImg,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvBluetoothName,
      @NonNull TextView tvDeviceName, @NonNull TextView tvMacAddress, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivDeviceImg = ivDeviceImg;
    this.toolbar = toolbar;
    this.tvBluetoothName = tvBluetoothName;
    this.tvMacAddress = tvMacAddress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root returned is detached and the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and can be cast in bind; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_device_about, parent, false);
    // When attaching, the parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_name;
      TextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      // bind requires tv_device_name to be present in the layout; without it the whole bind
      // throws, even if every other view exists.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDeviceAboutBinding((LinearLayout) rootView, ivDeviceImg, toolbar,
          tvBluetoothName, tvDeviceName, tvMacAddress, tvVersion);
    }
    // id holds the last lookup attempted, for example R.id.tv_mac_address when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
