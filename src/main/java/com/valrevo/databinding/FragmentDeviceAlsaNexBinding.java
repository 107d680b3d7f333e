/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and gathers its list, its refresh
 * container and two included sub-layouts into one object of final fields. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order. It either builds the binding or
 * throws, naming the first id it could not find. The included layouts get their own binding
 * objects, so their children are reached through noDataLayout and reloadLayout.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skg.watchV9.R;

/**
 * Binding for fragment_device_dial_list. The field alsaNex is bound from id rv_list. noDataLayout
 * and reloadLayout are included layouts, each wrapped in its own binding.
 */
public final class FragmentDeviceAlsaNexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alsaNex;

  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  public FragmentDeviceAlsaNexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noDataLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull RecyclerView alsaNex) {
    this.rootView = rootView;
    this.alsaNex = alsaNex;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.reloadLayout = reloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAlsaNexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAlsaNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. With true the inflater would
    // return parent instead, and bind would search the wrong view. A true attachToParent needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device_dial_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAlsaNexBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout is bound at once, so an error from LayoutNoDataBinding.bind about its
      // own children comes up before refreshLayout is checked.
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rv_list;
      RecyclerView alsaNex = ViewBindings.findChildViewById(rootView, id);
      if (alsaNex == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentDeviceAlsaNexBinding((ConstraintLayout) rootView, binding_noDataLayout,
          refreshLayout, binding_reloadLayout, alsaNex);
    }
    // id still holds the lookup that failed. For example, if only reload_layout is absent, id
    // equals R.id.reload_layout here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
