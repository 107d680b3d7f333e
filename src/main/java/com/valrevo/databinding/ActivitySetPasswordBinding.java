/*
 * Binds the set password layout, a ConstraintLayout root with a next button, two password fields,
 * a back button, a warning icon, several tip and title texts and a skip text. inflate creates the
 * root without attaching it, attaches it only on request, and passes it to bind. bind checks ten
 * child IDs in turn and throws on the first absent one, so construction happens only when the
 * layout contains every expected view.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPassword2;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivChangePwdWarn;

  @NonNull
  public final TextView tvChangePwdTip;

  @NonNull
  public final TextView tvPwdRegexTip;

  @NonNull
  public final TextView tvSkip;

  /**
   * Argument order must match the call in bind: several adjacent parameters share the TextView
   * type, so a swap would compile but bind the wrong views.
   */
  public ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPassword2,
      @NonNull ImageButton ibBack, @NonNull ImageView ivChangePwdWarn,
      @NonNull TextView tvChangePwdTip, @NonNull TextView tvPwdRegexTip,
      @NonNull TextView tvSetPwdTip, @NonNull TextView tvSetPwdTitle, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.ibBack = ibBack;
    this.ivChangePwdWarn = ivChangePwdWarn;
    this.tvChangePwdTip = tvChangePwdTip;
    this.tvPwdRegexTip = tvPwdRegexTip;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; inflating with attach true would return
    // the parent instead of this layout's root, which bind could not use.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ten lookups run in order. For a layout missing only tvSkip, the first nine succeed, id ends
    // as R.id.tvSkip, and that name appears in the exception.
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

      id = R.id.etPassword2;
      AppCompatEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivChangePwdWarn;
      ImageView ivChangePwdWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePwdWarn == null) {
        break missingId;
      }

      id = R.id.tvChangePwdTip;
      TextView tvChangePwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwdTip == null) {
        break missingId;
      }

      id = R.id.tvPwdRegexTip;
      TextView tvPwdRegexTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRegexTip == null) {
        break missingId;
      }

      id = R.id.tvSetPwdTip;
      TextView tvSetPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTip == null) {
        break missingId;
      }

      id = R.id.tvSetPwdTitle;
      TextView tvSetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTitle == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a ConstraintLayout.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, btnNext, etPassword,
          etPassword2, ibBack, ivChangePwdWarn, tvChangePwdTip, tvPwdRegexTip, tvSetPwdTip,
          tvSetPwdTitle, tvSkip);
    }
    // Because bind throws rather than returning null, a caller cannot test for a partial layout;
    // the failure surfaces as an unchecked exception at inflate or bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
