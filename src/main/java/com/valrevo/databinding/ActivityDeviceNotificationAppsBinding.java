/*
 * Binds the notification-apps screen, a LinearLayout holding a RecyclerView, an enable switch and
 * a toolbar, to typed fields. The inflate overloads funnel into bind, which checks four child IDs
 * in a fixed order and throws on the first one absent before any binding object exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceNotificationAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Receives the views bind found; no lookup or null check happens here.
   */
  public ActivityDeviceNotificationAppsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvMessageHint3) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotificationAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the explicit addView below does the attaching,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_notification_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationAppsBinding bind(@NonNull View rootView) {
    int id;
    // tv_message_hint3 is looked up like the others, so the layout must contain all four IDs,
    // including that one, for bind to succeed. On a miss, id keeps the failing ID for the message
    // below.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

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

      id = R.id.tv_message_hint3;
      TextView tvMessageHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint3 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDeviceNotificationAppsBinding((LinearLayout) rootView, rvList, scEnable,
          toolbar, tvMessageHint3);
    }
    // The thrown message carries the resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
