/*
 * Binds a ConstraintLayout screen with a custom toolbar, a RecyclerView, two TextViews and an
 * included layout_no_data layout, which is exposed as a nested LayoutNoContactsDataBinding.
 * inflate feeds the new tree to bind. bind looks up five ids in order and binds the include as
 * soon as it is found, before checking the remaining views. A missing view stops the sequence with
 * a NullPointerException naming its resource id.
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
 * Typed holder for layout activity_top_contacts.
 */
public final class ActivityTopContactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included layout, so its inner views are reached through this object
   * rather than looked up from the root.
   */
  @NonNull
  public final LayoutNoContactsDataBinding layoutNoData;

  /**
   * The id is spelled showCountTxt, unlike the snake_case ids around it, so R.id.showCountTxt must
   * match the layout's spelling exactly.
   */
  @NonNull
  public final TextView showCountTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final RecyclerView topContactsList;

  @NonNull
  public final TextView tvAddContacts;

  public ActivityTopContactsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutNoContactsDataBinding layoutNoData, @NonNull TextView showCountTxt, @NonNull TouchelxToolbar toolbar, @NonNull RecyclerView topContactsList, @NonNull TextView tvAddContacts) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.showCountTxt = showCountTxt;
    this.toolbar = toolbar;
    this.topContactsList = topContactsList;
    this.tvAddContacts = tvAddContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching waits for attachToParent.
    View root = inflater.inflate(R.layout.activity_top_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups, so any exception it raises surfaces even if
      // later views are also missing.
      LayoutNoContactsDataBinding binding_layoutNoData = LayoutNoContactsDataBinding.bind(layoutNoData);

      id = R.id.showCountTxt;
      TextView showCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (showCountTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If top_contacts_list is absent, id holds R.id.top_contacts_list, and the nested binding
      // built above becomes unreachable once the throw happens.
      id = R.id.top_contacts_list;
      RecyclerView topContactsList = ViewBindings.findChildViewById(rootView, id);
      if (topContactsList == null) {
        break missingId;
      }

      id = R.id.tv_add_contacts;
      TextView tvAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContacts == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTopContactsBinding((ConstraintLayout) rootView, binding_layoutNoData, showCountTxt, toolbar, topContactsList, tvAddContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // resolves from id.
    throw new NullPointerException(("Missing required view with ID: " ).concat(missingId));
  }
}
