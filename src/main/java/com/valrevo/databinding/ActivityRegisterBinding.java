/*
 * Wraps the inflated registration layout and gives callers typed, non-null references to its
 * views. Either inflate overload builds the view tree from R.layout.activity_register and passes
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when every lookup succeeds. The first id that finds no view stops the lookups and is reported by
 * resource name in a NullPointerException. Every field is final and set once by the constructor,
 * so a binding refers to the single view tree it was made from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementActivity;

  @NonNull
  public final TextView agreementActivityRegister;

  @NonNull
  public final TouchelxToolbar backActivityRegister;

  @NonNull
  public final TextView getSecurityCodeActivityRegister;

  @NonNull
  public final EditText numberEmailActivityRegister;

  /**
   * Comes from the same root view that rootView holds, not from an id lookup, so both fields refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText passwordActivityRegister;

  @NonNull
  public final ImageView passwordVisibleActivityRegister;

  @NonNull
  public final TextView policyActivityRegister;

  @NonNull
  public final Button registerActivityRegister;

  @NonNull
  public final EditText securityCodeActivityRegister;

  /**
   * Stores each view as given, with no checks of its own; going through bind is what ensures every
   * argument was found in the layout.
   */
  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementActivity, @NonNull TextView agreementActivityRegister,
      @NonNull TouchelxToolbar backActivityRegister, @NonNull TextView getSecurityCodeActivityRegister,
      @NonNull EditText numberEmailActivityRegister, @NonNull ConstraintLayout rootLayout,
      @NonNull EditText passwordActivityRegister, @NonNull ImageView passwordVisibleActivityRegister,
      @NonNull TextView policyActivityRegister, @NonNull Button registerActivityRegister,
      @NonNull EditText securityCodeActivityRegister) {
    this.rootView = rootView;
    this.agreementActivity = agreementActivity;
    this.agreementActivityRegister = agreementActivityRegister;
    this.backActivityRegister = backActivityRegister;
    this.getSecurityCodeActivityRegister = getSecurityCodeActivityRegister;
    this.numberEmailActivityRegister = numberEmailActivityRegister;
    this.rootLayout = rootLayout;
    this.passwordActivityRegister = passwordActivityRegister;
    this.passwordVisibleActivityRegister = passwordVisibleActivityRegister;
    this.policyActivityRegister = policyActivityRegister;
    this.registerActivityRegister = registerActivityRegister;
    this.securityCodeActivityRegister = securityCodeActivityRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent, while
    // parent still supplies layout parameters. Attaching is done by hand below, and attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this labelled block with id still holding the lookup that returned null;
    // reaching the return inside the block is the only way out on success. Example: if the first
    // four views are found and number_email_activity_register is not, id holds that id when the
    // block ends.
    missingId: {
      id = R.id.agreement_activity;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type on assignment, so a view of another class with this id raises
      // ClassCastException instead of the missing-view exception.
      TextView agreementActivity = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivity == null) {
        break missingId;
      }

      id = R.id.agreement_activity_register;
      TextView agreementActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityRegister == null) {
        break missingId;
      }

      id = R.id.back_activity_register;
      TouchelxToolbar backActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (backActivityRegister == null) {
        break missingId;
      }

      id = R.id.get_security_code_activity_register;
      TextView getSecurityCodeActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityCodeActivityRegister == null) {
        break missingId;
      }

      id = R.id.number_email_activity_register;
      EditText numberEmailActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (numberEmailActivityRegister == null) {
        break missingId;
      }

      // No id is recorded before this cast: the root itself is used. If rootView is not a
      // ConstraintLayout, this throws ClassCastException rather than the NullPointerException
      // below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.password_activity_register;
      EditText passwordActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (passwordActivityRegister == null) {
        break missingId;
      }

      id = R.id.passwordisvisible_activity_register;
      ImageView passwordVisibleActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibleActivityRegister == null) {
        break missingId;
      }

      id = R.id.policy_activity_register;
      TextView policyActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (policyActivityRegister == null) {
        break missingId;
      }

      id = R.id.register_activity_register;
      Button registerActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityRegister == null) {
        break missingId;
      }

      id = R.id.security_code_activity_register;
      EditText securityCodeActivityRegister = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeActivityRegister == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, agreementActivity,
          agreementActivityRegister, backActivityRegister, getSecurityCodeActivityRegister,
          numberEmailActivityRegister, rootLayout, passwordActivityRegister,
          passwordVisibleActivityRegister, policyActivityRegister, registerActivityRegister,
          securityCodeActivityRegister);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
