/*
 * Binds a FrameLayout screen whose one tracked child is an included banner, exposed as its own
 * nested binding rather than as a raw View. inflate builds the tree and hands it to bind, which
 * finds no_device_layout, wraps it with FragmentDeviceBannerBinding.bind and stores the result.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;

/**
 * Holds the views of activity_bind_entry that the screen uses.
 */
public final class ActivityBindEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included banner, so callers reach its views through this object instead
   * of looking them up again.
   */
  @NonNull
  public final FragmentDeviceBannerBinding noDeviceLayout;

  public ActivityBindEntryBinding(@NonNull FrameLayout rootView, @NonNull FragmentDeviceBannerBinding noDeviceLayout) {
    this.rootView = rootView;
    this.noDeviceLayout = noDeviceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_entry, parent, false);
    // attachToParent true with a null parent makes addView throw; the one-argument overload passes
    // null and false, so it avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws on the first absent one.
   */
  @NonNull
  public static ActivityBindEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_device_layout;
      View noDeviceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayoutView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets an existing view.
      // Anything it throws passes out of this method unchanged.
      FragmentDeviceBannerBinding noDeviceLayout = FragmentDeviceBannerBinding.bind(noDeviceLayoutView);

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityBindEntryBinding((FrameLayout) rootView, noDeviceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
