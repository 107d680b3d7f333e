/*
 * Wraps a ConstraintLayout root that must contain a TextView with id tv_no_device. bind fails with
 * a NullPointerException naming that id when the child is absent.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class LayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_device;
      // findChildViewById returns null when no child of rootView has this id, and that null sends
      // control to the throw below.
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      return new LayoutNoDeviceBinding((ConstraintLayout) rootView, tvNoDevice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
