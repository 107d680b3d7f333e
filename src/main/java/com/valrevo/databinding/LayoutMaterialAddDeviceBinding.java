/*
 * Exposes an ImageView, kept in a public non-final field, as this binding's root through getRoot.
 */
package com.valrevo.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMaterialAddDeviceBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
