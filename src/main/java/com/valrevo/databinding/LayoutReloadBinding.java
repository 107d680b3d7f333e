/*
 * Binds a ConstraintLayout holding a TextView btn_reload, an ImageView iv_failure and a TextView
 * tv_failure_msg. bind requires all three, in that order, before building the binding. The binding
 * keeps the root and btn_reload as its only fields.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class LayoutReloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The TextView found by id btn_reload, the first of the three lookups in bind.
   */
  @NonNull
  public final TextView btnReload;

  public LayoutReloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReload,
      @NonNull ImageView ivFailure, @NonNull TextView tvFailureMsg) {
    this.rootView = rootView;
    this.btnReload = btnReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReloadBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_failure is absent, id equals R.id.iv_failure at the break, so the message
    // carries its resource name and tv_failure_msg is never looked up.
    missingId: {
      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.iv_failure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.tv_failure_msg;
      TextView tvFailureMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureMsg == null) {
        break missingId;
      }

      // Argument order matches the constructor: btnReload, then ivFailure, then tvFailureMsg.
      // Swapping the two TextViews would still compile.
      return new LayoutReloadBinding((ConstraintLayout) rootView, btnReload, ivFailure,
          tvFailureMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
