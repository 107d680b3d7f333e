/*
 * Gives typed access to the activity_bind_select_product layout, including two included
 * sub-layouts that are exposed through their own binding objects. Each inflate overload builds the
 * tree and passes its root to bind. bind finds each required child by id, wraps the two included
 * roots with LayoutNoDataBinding.bind and LayoutReloadBinding.bind, and builds the result around a
 * ConstraintLayout root. The first id not found ends binding with a NullPointerException that
 * names it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSelectProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding for the included no_data_layout, so its children are reached through this object
   * rather than searched for again.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvTips;

  public ActivityBindSelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding noDataLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull RecyclerView rvList, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root comes back for bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_bind_select_product, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSelectProductBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      // Found as a plain View, since only LayoutNoDataBinding needs to know its type.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included root is bound before the remaining ids are checked, so anything this call
      // raises surfaces ahead of a missing rv_list, toolbar or tv_tips.
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.reload_layout;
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ActivityBindSelectProductBinding((ConstraintLayout) rootView, binding_noDataLayout,
          binding_reloadLayout, rvList, toolbar, tvTips);
    }
    // For example, if reload_layout is absent, the no_data_layout steps have already run, and the
    // message names reload_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
