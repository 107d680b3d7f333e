/*
 * Gives typed access to the password-change success layout, exposing the login button, the back
 * button and the countdown text as fields. Both inflate methods end in bind. bind requires five
 * views by id, in order, and throws a NullPointerException that names the first absent one. The
 * check image and message text are checked but not kept.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityPwdModifySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView btnToLogin;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvCountdown;

  /**
   * ivOk and tvPwdModifyOk are accepted here but not assigned to any field.
   */
  public ActivityPwdModifySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToLogin, @NonNull ImageButton ibBack, @NonNull ImageView ivOk,
      @NonNull TextView tvCountdown, @NonNull TextView tvPwdModifyOk) {
    this.rootView = rootView;
    this.btnToLogin = btnToLogin;
    this.ibBack = ibBack;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.activity_pwd_modify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdModifySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnToLogin;
      TextView btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // This view must exist for binding to succeed, even though the binding does not keep it
      // afterwards.
      id = R.id.ivOk;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvPwdModifyOk;
      TextView tvPwdModifyOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdModifyOk == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException after every lookup has passed.
      return new ActivityPwdModifySuccessBinding((ConstraintLayout) rootView, btnToLogin, ibBack,
          ivOk, tvCountdown, tvPwdModifyOk);
    }
    // The message carries the full resource name of the id held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
