/*
 * Binds the viewdelegate_sport_record layout: a LinearLayout root with two ImageViews and four
 * TextViews looked up by id. The constructor and the root field are private, so an instance comes
 * only from bind, called directly or through an inflate overload, and the root is read through
 * getRoot. bind checks the six ids in declaration order and throws on the first missing one.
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

/**
 * Typed references to the views of the viewdelegate_sport_record layout.
 */
public final class ViewdelegateSportRecordBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView value;

  /**
   * Private, so every instance goes through bind's null checks and no outside code can pass a null
   * view in.
   */
  private ViewdelegateSportRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView typeName, @NonNull TextView time, @NonNull TextView duration, @NonNull ImageView deviceIcon, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.typeName = typeName;
    this.time = time;
    this.duration = duration;
    this.deviceIcon = deviceIcon;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds it where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.viewdelegate_sport_record, parent, false);
    // Calls addView on parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSportRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Order is icon, typeName, time, duration, deviceIcon, value; with only value missing, five
    // lookups succeed before the break.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ViewdelegateSportRecordBinding((LinearLayout) rootView, icon, typeName, time, duration, deviceIcon, value);
    }
    // getResourceName yields the full resource name, for example one ending in id/deviceIcon,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
