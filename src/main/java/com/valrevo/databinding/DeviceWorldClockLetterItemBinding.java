/*
 * Binds a layout with one text view under the tvFirstLetter id, keeping the LinearLayout root and
 * that view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

/**
 * 国家首字母
 */
public final class DeviceWorldClockLetterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView firstLetterText;

  public DeviceWorldClockLetterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLetterText) {
    this.rootLayout = rootView;
    this.firstLetterText = firstLetterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Only the three-argument inflate exists. The root is attached by hand when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static DeviceWorldClockLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_world_clock_letter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWorldClockLetterItemBinding bind(@NonNull View rootView) {
    // With a single view, the labeled block used elsewhere is unneeded: the id is checked and
    // reported directly.
    TextView firstLetterText = ViewBindings.findChildViewById(rootView, R.id.tvFirstLetter);
    if (firstLetterText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvFirstLetter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
    // passed.
    return new DeviceWorldClockLetterItemBinding((LinearLayout) rootView, firstLetterText);
  }
}
