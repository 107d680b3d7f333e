/*
 * Exposes a dialog's ConstraintLayout root through ViewBinding; rootView is not assigned here, so
 * getRoot returns whatever a caller last stored in it.
 */
package com.valrevo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogReplaceDialBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
