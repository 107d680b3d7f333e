/*
 * Binds the SMS-notification screen, a LinearLayout with an enable switch and a toolbar, to typed
 * fields. Both inflate overloads end in bind, which requires three child IDs, including
 * tv_message_hint3, and throws on the first one absent, so a returned binding always has non-null
 * fields.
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

public final class ActivityDeviceNotificationSmsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Receives the views bind found in the same inflated tree; it validates nothing.
   */
  public ActivityDeviceNotificationSmsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat scEnable, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvMessageHint3) {
    this.rootView = rootView;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotificationSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below does the attaching and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_notification_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationSmsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sc_enable, toolbar, tv_message_hint3. A null result breaks out with id still
    // naming that view, and a view of the wrong type throws ClassCastException at its assignment
    // instead.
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

      id = R.id.tv_message_hint3;
      TextView tvMessageHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout.
      return new ActivityDeviceNotificationSmsBinding((LinearLayout) rootView, scEnable, toolbar,
          tvMessageHint3);
    }
    // Turns the failing ID into its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
