/*
 * Holds typed references to the account cancellation screen's views: the toolbar, two constraint
 * containers, the current-username text, the security-code text and input, and one more text view.
 * Inflation goes through inflate, which always finishes in bind, or bind is called directly on an
 * inflated root. bind looks up all seven children in a fixed order and builds the instance only
 * when every one is found. A missing child stops the lookups at that point and raises an exception
 * carrying the resource name of that child's id. The root passed to bind is stored as rootLayout
 * and returned by getRoot.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView currentUsernameText;

  @NonNull
  public final TextView getSecurityCodeText;

  @NonNull
  public final TextView registerActicityAccountSet;

  @NonNull
  public final EditText securityCodeInput;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that ensures each argument
   * was actually found.
   */
  public ActivityCancelAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TouchelxToolbar toolbar, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView currentUsernameText,
      @NonNull TextView getSecurityCodeText, @NonNull TextView registerAccountText,
      @NonNull EditText securityCodeInput) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.currentUsernameText = currentUsernameText;
    this.getSecurityCodeText = getSecurityCodeText;
    // The registerActicityAccountSet field receives the registerAccountText argument, which bind
    // finds under the register_acticity_account_set id.
    this.registerActicityAccountSet = registerAccountText;
    this.securityCodeInput = securityCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so bind always receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from the toolbar to the security-code input. If several children are missing,
    // only the first in this order is reported; for example, with both the toolbar and the input
    // absent, the error names the toolbar's id.
    missingId: {
      id = R.id.back_activity_cancel_account;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout1_activity_cancel_account;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2_activity_cancel_account;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.current_username_activity_cancel_account;
      TextView currentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameText == null) {
        break missingId;
      }

      id = R.id.get_security_code_activity_cancel_account_activity;
      TextView getSecurityCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityCodeText == null) {
        break missingId;
      }

      id = R.id.register_acticity_account_set;
      TextView registerAccountText = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountText == null) {
        break missingId;
      }

      id = R.id.security_code_activity_register;
      EditText securityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, toolbar,
          constraintLayout1, constraintLayout2, currentUsernameText, getSecurityCodeText,
          registerAccountText, securityCodeInput);
    }
    // The numeric id that caused the break is turned back into its resource name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
