/*
 * Ties the device list layout to one binding: an included reload area, a recycler view and the
 * toolbar. bind resolves the included layout first by wrapping the view found under reload_layout
 * in LayoutReloadBinding, then looks up the list and toolbar, and constructs only if every step
 * succeeds.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included layout rather than the included view itself, so its
   * children are reached through this field.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull RecyclerView rvList,
      @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; addView runs only when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.reload_layout;
      // Found as a plain View because only its presence matters here; it is bound through
      // LayoutReloadBinding.bind before rv_list and toolbar are looked up.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityDeviceListBinding((ConstraintLayout) rootView, binding_reloadLayout,
          rvList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
