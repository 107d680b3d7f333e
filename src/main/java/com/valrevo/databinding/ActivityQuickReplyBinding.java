/*
 * Gives typed access to the quick-reply layout, whose root is a ConstraintLayout with an enable
 * switch, a list, a count text, a toolbar and an add-or-save text. Both inflate methods end in
 * bind. bind looks up nine children in a fixed order and stops with a NullPointerException that
 * names the first absent id. Only when all are present does it build the binding, which keeps six
 * of them plus the root as fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityQuickReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEnable;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TextView showCountTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAddOrSave;

  /**
   * llEnable, quickReplyTips and tvEnableTitle are required by bind but dropped here, so this
   * binding has no field for them.
   */
  public ActivityQuickReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEnable, @NonNull RelativeLayout llEnable,
      @NonNull TextView quickReplyTips, @NonNull RecyclerView rvList,
      @NonNull SwitchCompat scEnable, @NonNull TextView showCountTxt,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAddOrSave,
      @NonNull TextView tvEnableTitle) {
    this.rootView = rootView;
    this.flEnable = flEnable;
    this.rvList = rvList;
    this.scEnable = scEnable;
    this.showCountTxt = showCountTxt;
    this.toolbar = toolbar;
    this.tvAddOrSave = tvAddOrSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root; a
    // non-null parent only supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_quick_reply, parent, false);
    // Manual attachment requires a non-null parent whenever attachToParent is true, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.fl_enable;
      FrameLayout flEnable = ViewBindings.findChildViewById(rootView, id);
      if (flEnable == null) {
        break missingId;
      }

      // ll_enable is read as a RelativeLayout; a view of another class under that id throws a
      // ClassCastException at this assignment.
      id = R.id.ll_enable;
      RelativeLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.quick_reply_tips;
      TextView quickReplyTips = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyTips == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.showCountTxt;
      TextView showCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (showCountTxt == null) {
        break missingId;
      }

      // The lookup is made under this rootView, so another layout that also uses the toolbar id
      // does not affect it.
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_or_save;
      TextView tvAddOrSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrSave == null) {
        break missingId;
      }

      id = R.id.tv_enable_title;
      TextView tvEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException even after all nine lookups have succeeded.
      return new ActivityQuickReplyBinding((ConstraintLayout) rootView, flEnable, llEnable,
          quickReplyTips, rvList, scEnable, showCountTxt, toolbar, tvAddOrSave, tvEnableTitle);
    }
    // getResourceName turns the failing numeric id into its resource name, so the message
    // identifies the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
