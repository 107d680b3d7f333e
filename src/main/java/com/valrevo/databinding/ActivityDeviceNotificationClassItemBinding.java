/*
 * Binds a layout whose root is itself a single TextView, so both fields hold the same view object
 * and no child lookup takes place.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skg.watchV9.R;

public final class ActivityDeviceNotificationClassItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ActivityDeviceNotificationClassItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotificationClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the TextView to parent, which then must not be null.
    View root = inflater.inflate(R.layout.activity_device_notification_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotificationClassItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would end up in both
    // fields; this throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ActivityDeviceNotificationClassItemBinding((TextView) rootView, textView);
  }
}
