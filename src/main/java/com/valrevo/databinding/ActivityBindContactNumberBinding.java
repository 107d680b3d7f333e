/*
 * Binds the views of the activity_bind_contact_number layout to typed fields, several under names
 * that differ from their ids. The inflate overloads inflate that layout and pass the root to bind.
 * bind looks up twelve ids in order and builds the binding through the constructor, which copies
 * the kept views into final fields. If any lookup returns null, bind throws instead, naming the
 * first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindContactNumberBinding implements ViewBinding {
  /**
   * Root of this layout, which bind requires to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.btnCompletar, by way of the completeButton argument.
   */
  @NonNull
  public final TextView btnCompletar;

  @NonNull
  public final Button btnSkip;

  /**
   * Filled from R.id.etFixedTelephone, so a search by id will not find this field name.
   */
  @NonNull
  public final AppCompatEditText fixedTelephoneEditText;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  /**
   * Filled from R.id.llFixedTelephone through the fixedTelephoneLayout argument.
   */
  @NonNull
  public final LinearLayout llFixedTelephone;

  @NonNull
  public final LinearLayout llPhoneEditor;

  /**
   * Filled from R.id.rgContactNumberType.
   */
  @NonNull
  public final RadioGroup contactTypeGroup;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvFixedTelephoneRegionCode;

  @NonNull
  public final TextView tvPhoneRegionCode;

  /**
   * Parameter names differ from field names: completeButton fills btnCompletar,
   * fixedTelephoneLayout fills llFixedTelephone, and phoneRegionCode fills tvPhoneRegionCode. Keep
   * bind's argument order in step with this list, since many neighbours share TextView or
   * LinearLayout types and a swap would still compile.
   */
  public ActivityBindContactNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeButton, @NonNull Button skipButton,
      @NonNull AppCompatEditText fixedTelephoneEditText,
      @NonNull AppCompatEditText phoneNumberEditText, @NonNull LinearLayout fixedTelephoneLayout,
      @NonNull LinearLayout phoneEditorLayout, @NonNull RadioButton rbFixedTelephone,
      @NonNull RadioButton rbPhoneNumber, @NonNull RadioGroup contactTypeGroup,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView fixedTelephoneRegionCode,
      @NonNull TextView phoneRegionCode) {
    this.rootView = rootView;
    this.btnCompletar = completeButton;
    this.btnSkip = skipButton;
    this.fixedTelephoneEditText = fixedTelephoneEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.llFixedTelephone = fixedTelephoneLayout;
    this.llPhoneEditor = phoneEditorLayout;
    this.contactTypeGroup = contactTypeGroup;
    this.toolbar = toolbar;
    this.tvFixedTelephoneRegionCode = fixedTelephoneRegionCode;
    this.tvPhoneRegionCode = phoneRegionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false yields root layout parameters fitted to the
    // parent, and still returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_bind_contact_number, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindContactNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCompletar;
      TextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.etFixedTelephone;
      AppCompatEditText fixedTelephoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneEditText == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      AppCompatEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.llFixedTelephone;
      LinearLayout fixedTelephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneLayout == null) {
        break missingId;
      }

      id = R.id.llPhoneEditor;
      LinearLayout phoneEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditorLayout == null) {
        break missingId;
      }

      // Both radio buttons must be present in the layout for bind to succeed.
      id = R.id.rbFixedTelephone;
      RadioButton rbFixedTelephone = ViewBindings.findChildViewById(rootView, id);
      if (rbFixedTelephone == null) {
        break missingId;
      }

      id = R.id.rbPhoneNumber;
      RadioButton rbPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rgContactNumberType;
      RadioGroup contactTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFixedTelephoneRegionCode;
      TextView fixedTelephoneRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (fixedTelephoneRegionCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneRegionCode;
      TextView phoneRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegionCode == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBindContactNumberBinding((LinearLayout) rootView, completeButton,
          skipButton, fixedTelephoneEditText, phoneNumberEditText, fixedTelephoneLayout,
          phoneEditorLayout, rbFixedTelephone, rbPhoneNumber, contactTypeGroup, toolbar,
          fixedTelephoneRegionCode, phoneRegionCode);
    }
    // id holds the id of the lookup that just failed. For example, if every view up to
    // rbPhoneNumber is found but rgContactNumberType is not, the message names
    // rgContactNumberType's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
