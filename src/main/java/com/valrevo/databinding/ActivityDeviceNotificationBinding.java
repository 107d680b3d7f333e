/*
 * Binds the device-notification screen to typed fields: two RelativeLayout rows with IDs
 * app_notification and sms_notification, a toolbar and two TextViews. inflate reads the layout and
 * passes its root to bind. bind finds the five children in order and either builds the binding or
 * throws, naming the first missing ID, so callers never receive a binding with a null field.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appNotification;

  @NonNull
  public final RelativeLayout smsNotification;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvEnableApp;

  @NonNull
  public final TextView tvEnableSms;

  /**
   * Stores the found views as final fields; the root is kept as passed, without checks.
   */
  public ActivityDeviceNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appNotification, @NonNull RelativeLayout smsNotification,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvEnableApp,
      @NonNull TextView tvEnableSms) {
    this.rootView = rootView;
    this.appNotification = appNotification;
    this.smsNotification = smsNotification;
    this.toolbar = toolbar;
    this.tvEnableApp = tvEnableApp;
    this.tvEnableSms = tvEnableSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind; attaching is done by hand
    // only when requested.
    View root = inflater.inflate(R.layout.activity_device_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup a single error exit. Example: if tv_enable_app is
    // absent, the first three lookups succeed, id is left as R.id.tv_enable_app, tv_enable_sms is
    // never searched, and the message names tv_enable_app.
    missingId: {
      id = R.id.app_notification;
      RelativeLayout appNotification = ViewBindings.findChildViewById(rootView, id);
      if (appNotification == null) {
        break missingId;
      }

      id = R.id.sms_notification;
      RelativeLayout smsNotification = ViewBindings.findChildViewById(rootView, id);
      if (smsNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_enable_app;
      TextView tvEnableApp = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableApp == null) {
        break missingId;
      }

      id = R.id.tv_enable_sms;
      TextView tvEnableSms = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableSms == null) {
        break missingId;
      }

      // Reached only with all five views found; the root must be a LinearLayout for this cast.
      return new ActivityDeviceNotificationBinding((LinearLayout) rootView, appNotification,
          smsNotification, toolbar, tvEnableApp, tvEnableSms);
    }
    // The message uses the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
