/*
 * Binds the activity_manage_device layout, which needs only a toolbar and a cancel button under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind checks the toolbar
 * first and then the button, so if both are missing the error names back_activity_manage_device.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityManageDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final Button cancelButton;

  public ActivityManageDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull Button cancelButton) {
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null, and the view is
    // added before bind can throw.
    View root = inflater.inflate(R.layout.activity_manage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_activity_manage_device;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cancel_activity_manage_device;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout, even
      // after both children were found.
      return new ActivityManageDeviceBinding((ConstraintLayout) rootView, toolbar, cancelButton);
    }
    // Builds the message from the entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
