/*
 * Gives a NestedScrollView root to the ViewBinding contract. getRoot returns whatever rootView
 * holds when it is called.
 */
package com.valrevo.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSportChartBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
