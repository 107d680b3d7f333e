/*
 * Binds the contact-settings layout to typed fields on a LinearLayout root. inflate builds the
 * tree from R.layout.activity_account_set_contact and passes it to bind. bind finds five child
 * views in a fixed order and throws on the first one that is absent. Otherwise the constructor
 * stores them, and getRoot returns the root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAccountSetContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout flFixedTelephone;

  @NonNull
  public final LinearLayout flPhoneNumber;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Holds the view with ID tv_fixed_telephone; the field name drops the tv prefix, and
   * phoneNumberText likewise holds tv_phone_number.
   */
  @NonNull
  public final TextView fixedTelephoneText;

  @NonNull
  public final TextView phoneNumberText;

  public ActivityAccountSetContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flFixedTelephone, @NonNull LinearLayout flPhoneNumber,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvFixedTelephone,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.flFixedTelephone = flFixedTelephone;
    this.flPhoneNumber = flPhoneNumber;
    this.toolbar = toolbar;
    this.fixedTelephoneText = tvFixedTelephone;
    this.phoneNumberText = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root receives the parent's layout params without
    // being added. The adding happens below so that bind gets the root and not the parent.
    View root = inflater.inflate(R.layout.activity_account_set_contact, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetContactBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // A null lookup breaks here with id holding the ID that failed. For example, if
    // fl_phone_number is absent, the break happens with id equal to R.id.fl_phone_number and the
    // message names that entry.
    missingId: {
      id = R.id.fl_fixed_telephone;
      LinearLayout flFixedTelephone = ViewBindings.findChildViewById(rootView, id);
      if (flFixedTelephone == null) {
        break missingId;
      }

      id = R.id.fl_phone_number;
      LinearLayout flPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fixed_telephone;
      TextView tvFixedTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTelephone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountSetContactBinding((LinearLayout) rootView, flFixedTelephone,
          flPhoneNumber, toolbar, tvFixedTelephone, tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
