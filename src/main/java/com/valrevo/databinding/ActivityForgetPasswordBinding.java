/*
 * Wraps the views of the activity_forget_password layout so callers reach each child through a
 * typed final field instead of an id lookup. Either inflate overload builds the tree and hands its
 * root to bind. bind looks up every required child in a fixed order and fails on the first one it
 * cannot find. The constructor only stores what bind resolved. A binding holds no other state, so
 * each inflate or bind call yields a new object over that view tree.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView compressText;

  @NonNull
  public final TextView getSecurityCodeText;

  @NonNull
  public final EditText numberOrEmailInput;

  @NonNull
  public final EditText password2Input;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText securityCodeInput;

  public ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView compressText,
      @NonNull TextView getSecurityCodeText, @NonNull EditText numberOrEmailInput,
      @NonNull EditText password2Input, @NonNull EditText passwordInput,
      @NonNull EditText securityCodeInput) {
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.compressText = compressText;
    this.getSecurityCodeText = getSecurityCodeText;
    this.numberOrEmailInput = numberOrEmailInput;
    this.password2Input = password2Input;
    this.passwordInput = passwordInput;
    this.securityCodeInput = securityCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below; passing parent
    // still lets the inflater create layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the view is already in parent before bind runs, so it stays there even if
    // bind throws for a missing child.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries the id that failed. If the toolbar
    // is missing, for example, id stays R.id.back_activity_register and that resource's name ends
    // up in the message.
    missingId: {
      id = R.id.back_activity_register;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.compresss_activity_forget_password;
      TextView compressText = ViewBindings.findChildViewById(rootView, id);
      if (compressText == null) {
        break missingId;
      }

      id = R.id.get_security_code_activity_forget_password;
      TextView getSecurityCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityCodeText == null) {
        break missingId;
      }

      id = R.id.number_or_email_activity_forget_password;
      EditText numberOrEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (numberOrEmailInput == null) {
        break missingId;
      }

      id = R.id.password2_activity_forget_password;
      EditText password2Input = ViewBindings.findChildViewById(rootView, id);
      if (password2Input == null) {
        break missingId;
      }

      id = R.id.password_activity_forget_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.security_code_activity_forget_password;
      EditText securityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, toolbar, compressText,
          getSecurityCodeText, numberOrEmailInput, password2Input, passwordInput, securityCodeInput
          );
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
