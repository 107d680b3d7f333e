/*
 * Inflates the activity_update_password layout and keeps typed references to its LinearLayout root
 * and to the eight views bound by id under it: three TextViews, a nested LinearLayout, three
 * EditTexts and a TouchelxToolbar. Both inflate overloads end in bind. bind looks each view up in
 * a fixed order and either builds the holder from all of them or throws, naming the first id it
 * could not find. Callers keep the instance and read the public final fields, which are never
 * reassigned after construction.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * The inflated layout root, the same object getRoot returns; bind only accepts a root that is a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentUsernameText;

  @NonNull
  public final TextView getSecurityActivityUpdataPassword;

  @NonNull
  public final LinearLayout parentActivityUpdatePasswoed;

  @NonNull
  public final EditText password1Input;

  @NonNull
  public final EditText password2Input;

  @NonNull
  public final EditText securityCodeInput;

  @NonNull
  public final TextView submitActicityUpdatePassword;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Stores each reference as given, with no checks; bind is the path that ensures none of them is
   * null.
   */
  public ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView currentUsernameText, @NonNull TextView getSecurityActivityUpdataPassword, @NonNull LinearLayout parentActivityUpdatePasswoed, @NonNull EditText password1Input, @NonNull EditText password2Input, @NonNull EditText securityCodeInput, @NonNull TextView submitActicityUpdatePassword, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.currentUsernameText = currentUsernameText;
    this.getSecurityActivityUpdataPassword = getSecurityActivityUpdataPassword;
    this.parentActivityUpdatePasswoed = parentActivityUpdatePasswoed;
    this.password1Input = password1Input;
    this.password2Input = password2Input;
    this.securityCodeInput = securityCodeInput;
    this.submitActicityUpdatePassword = submitActicityUpdatePassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the root
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. false keeps the inflater
    // from attaching, so the add below is the only attach and the returned view is the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed. For example, with
    // password1Input absent, the first three lookups pass, id becomes R.id.password1Input, and
    // control jumps past the return.
    missingId: {
      id = R.id.currentUsernameText;
      // findChildViewById searches the views below rootView, not rootView itself; its generic
      // result is cast to the declared local type on assignment.
      TextView currentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameText == null) {
        break missingId;
      }

      id = R.id.getSecurityActivityUpdataPassword;
      TextView getSecurityActivityUpdataPassword = ViewBindings.findChildViewById(rootView, id);
      if (getSecurityActivityUpdataPassword == null) {
        break missingId;
      }

      id = R.id.parentActivityUpdatePasswoed;
      LinearLayout parentActivityUpdatePasswoed = ViewBindings.findChildViewById(rootView, id);
      if (parentActivityUpdatePasswoed == null) {
        break missingId;
      }

      id = R.id.password1Input;
      EditText password1Input = ViewBindings.findChildViewById(rootView, id);
      if (password1Input == null) {
        break missingId;
      }

      id = R.id.password2Input;
      EditText password2Input = ViewBindings.findChildViewById(rootView, id);
      if (password2Input == null) {
        break missingId;
      }

      id = R.id.securityCodeInput;
      EditText securityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      id = R.id.submitActicityUpdatePassword;
      TextView submitActicityUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (submitActicityUpdatePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, currentUsernameText, getSecurityActivityUpdataPassword, parentActivityUpdatePasswoed, password1Input, password2Input, securityCodeInput, submitActicityUpdatePassword, toolbar);
    }
    // getResourceName turns the int id into a package:type/entry string, such as one ending in
    // id/password1Input, so the message names the view. The local reuses the label's name, which
    // Java allows because labels and variables are separate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
