/*
 * Binds the world clock screen: a list, a count label, a toolbar, an add text view and an included
 * empty-state layout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up five ids in order and throws naming the first absent one; otherwise it returns a
 * binding whose fields never change. The empty-state layout is exposed as its own binding object
 * rather than as a plain view.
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

/**
 * 手表世界时钟
 */
public final class DeviceWorldClockActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Binding for the included no-data layout, created inside bind from the view found under
   * layout_no_data.
   */
  @NonNull
  public final LayoutNoWorldClockDataBinding layoutNoData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView showCountText;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView addContactsText;

  public DeviceWorldClockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoWorldClockDataBinding layoutNoData, @NonNull RecyclerView rvList,
      @NonNull TextView showCountText, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView addContactsText) {
    this.rootLayout = rootView;
    this.layoutNoData = layoutNoData;
    this.rvList = rvList;
    this.showCountText = showCountText;
    this.toolbar = toolbar;
    this.addContactsText = addContactsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DeviceWorldClockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWorldClockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the returned root is the layout's own top view. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.device_world_clock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWorldClockActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The included layout is looked up first, so when it is absent its id is reported even if
      // later views are also missing.
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // The include's root is wrapped right away, before the remaining lookups. A failure inside
      // LayoutNoWorldClockDataBinding.bind therefore surfaces before rv_list is checked.
      LayoutNoWorldClockDataBinding binding_layoutNoData = LayoutNoWorldClockDataBinding.bind(layoutNoData);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Field names do not follow the XML ids here: showCountTxt feeds showCountText and
      // tv_add_contacts feeds addContactsText.
      id = R.id.showCountTxt;
      TextView showCountText = ViewBindings.findChildViewById(rootView, id);
      if (showCountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_contacts;
      TextView addContactsText = ViewBindings.findChildViewById(rootView, id);
      if (addContactsText == null) {
        break missingId;
      }

      return new DeviceWorldClockActivityBinding((ConstraintLayout) rootView, binding_layoutNoData,
          rvList, showCountText, toolbar, addContactsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
