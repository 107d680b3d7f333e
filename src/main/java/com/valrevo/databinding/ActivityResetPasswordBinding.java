/*
 * Binds the reset password layout, a ConstraintLayout holding a next button, two password fields,
 * a back button, a warning icon, a tip text and a title, to typed references. Either inflate
 * overload feeds the freshly inflated root to bind. bind must find all seven child IDs before a
 * binding exists, so code holding an instance can use its fields without null checks.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPasswordAgain;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivResetPwdWarn;

  @NonNull
  public final TextView tvResetPwdTip;

  public ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etPasswordAgain, @NonNull ImageButton ibBack,
      @NonNull ImageView ivResetPwdWarn, @NonNull TextView tvResetPwdTip,
      @NonNull TextView tvResetPwdTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ibBack = ibBack;
    this.ivResetPwdWarn = ivResetPwdWarn;
    this.tvResetPwdTip = tvResetPwdTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first miss. If etPasswordAgain is absent,
    // btnNext and etPassword are found, id is left at R.id.etPasswordAgain when the block is
    // exited, and the exception names that entry.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordAgain;
      AppCompatEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivResetPwdWarn;
      ImageView ivResetPwdWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPwdWarn == null) {
        break missingId;
      }

      id = R.id.tvResetPwdTip;
      TextView tvResetPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdTip == null) {
        break missingId;
      }

      id = R.id.tvResetPwdTitle;
      TextView tvResetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type would
      // fail here with ClassCastException rather than with the missing-ID message.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnNext, etPassword,
          etPasswordAgain, ibBack, ivResetPwdWarn, tvResetPwdTip, tvResetPwdTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID, which is more useful in a
    // crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
