/*
 * Binds the activity_device_message layout to a holder of eight typed child views plus the root
 * LinearLayout. inflate creates the tree from the layout resource and delegates to bind. bind
 * finds each child by id in a fixed order, from last_divider through tv_message_hint4. An absent
 * child ends the search and raises a NullPointerException naming that id. The resulting object
 * holds only final view references and keeps no other state.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvMessageHint1;

  @NonNull
  public final TextView tvMessageHint2;

  @NonNull
  public final TextView tvMessageHint3;

  @NonNull
  public final TextView tvMessageHint4;

  public ActivityDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull View lastDivider,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvMessageHint1,
      @NonNull TextView tvMessageHint2, @NonNull TextView tvMessageHint3,
      @NonNull TextView tvMessageHint4) {
    this.rootView = rootView;
    this.lastDivider = lastDivider;
    this.recyclerView = recyclerView;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvMessageHint1 = tvMessageHint1;
    this.tvMessageHint2 = tvMessageHint2;
    this.tvMessageHint3 = tvMessageHint3;
    this.tvMessageHint4 = tvMessageHint4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new layout root, which is what bind
    // expects. With attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always holds the last id tried, so the failure path below reports exactly the child whose
    // lookup came back null. For example, with both sc_enable and toolbar absent, the message
    // names sc_enable because it is checked first.
    missingId: {
      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      // The generic lookup result is cast to SwitchCompat on assignment, so a view with this id
      // but of another type throws ClassCastException rather than breaking out.
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_hint1;
      TextView tvMessageHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint1 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint2;
      TextView tvMessageHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint2 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint3;
      TextView tvMessageHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint3 == null) {
        break missingId;
      }

      id = R.id.tv_message_hint4;
      TextView tvMessageHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHint4 == null) {
        break missingId;
      }

      return new ActivityDeviceMessageBinding((LinearLayout) rootView, lastDivider, recyclerView,
          scEnable, toolbar, tvMessageHint1, tvMessageHint2, tvMessageHint3, tvMessageHint4);
    }
    // Reached only through a break, since every successful path returns inside the block.
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
