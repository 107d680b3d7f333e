/*
 * Exposes a dialog's LinearLayout root through ViewBinding; rootView is never assigned in this
 * class, so getRoot returns what callers put there.
 */
package com.valrevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
