/*
 * Binds the activity_login_regist layout, whose root is a NestedScrollView, to final fields for
 * its login inputs, buttons, privacy-consent row, third-party login list and other texts and
 * dividers. inflate creates the tree, adds it to a parent only on request, and passes the root to
 * bind. bind resolves nineteen ids one after another and builds the binding only when all are
 * found. The first absent id ends the search and is named in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityLoginRegistBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View bottomLeftDivider;

  @NonNull
  public final View bottomRightDivider;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginType;

  @NonNull
  public final ImageView cbAgreePrivacy;

  @NonNull
  public final ConstraintLayout clThirdPartyLogin;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final LinearLayout llAgreePrivacy;

  /**
   * This is a ConstraintLayout inside the tree, found by R.id.parent; it is unrelated to the
   * parent ViewGroup passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvThirdpartyLogin;

  @NonNull
  public final View sepLine;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvVisitor;

  /**
   * Takes every view that bind resolved, in the same order as the lookups. Many arguments share
   * the TextView type, so a swapped pair would still compile and bind the wrong view; positions
   * must match exactly.
   */
  public ActivityLoginRegistBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomLeftDivider, @NonNull View bottomRightDivider, @NonNull TextView btnLogin,
      @NonNull TextView btnLoginType, @NonNull ImageView cbAgreePrivacy,
      @NonNull ConstraintLayout clThirdPartyLogin, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etUsername, @NonNull LinearLayout llAgreePrivacy,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView rvThirdpartyLogin,
      @NonNull View sepLine, @NonNull TextView tvAgreePrivacy, @NonNull TextView tvFindPassword,
      @NonNull TextView tvLoginTip, @NonNull TextView tvLoginTitle, @NonNull TextView tvRegion,
      @NonNull TextView tvThirdPartyLogin, @NonNull TextView tvVisitor) {
    // These are plain assignments to final fields, so the view references never change for the
    // life of the binding.
    this.rootView = rootView;
    this.bottomLeftDivider = bottomLeftDivider;
    this.bottomRightDivider = bottomRightDivider;
    this.btnLogin = btnLogin;
    this.btnLoginType = btnLoginType;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.clThirdPartyLogin = clThirdPartyLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.llAgreePrivacy = llAgreePrivacy;
    this.parent = parent;
    this.rvThirdpartyLogin = rvThirdpartyLogin;
    this.sepLine = sepLine;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvFindPassword = tvFindPassword;
    this.tvRegion = tvRegion;
    this.tvVisitor = tvVisitor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching waits for the check below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_login_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it on the failing view. Checks run
    // in the listed order: if both etPassword and tvVisitor were absent, only etPassword would be
    // reported.
    missingId: {
      id = R.id.bottomLeftDivider;
      View bottomLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftDivider == null) {
        break missingId;
      }

      id = R.id.bottomRightDivider;
      View bottomRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightDivider == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      // The generic lookup casts to the declared local type, so a view of a different class under
      // this id fails with ClassCastException here rather than yielding null.
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginType;
      TextView btnLoginType = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginType == null) {
        break missingId;
      }

      id = R.id.cbAgreePrivacy;
      ImageView cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.clThirdPartyLogin;
      // Only presence matters to the lookup, not visibility; a hidden container still satisfies
      // this check.
      ConstraintLayout clThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (clThirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.llAgreePrivacy;
      LinearLayout llAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rvThirdpartyLogin;
      RecyclerView rvThirdpartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdpartyLogin == null) {
        break missingId;
      }

      id = R.id.sepLine;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      id = R.id.tvAgreePrivacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tvFindPassword;
      TextView tvFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvThirdPartyLogin;
      TextView tvThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView, and the argument order mirrors the constructor
      // signature exactly.
      return new ActivityLoginRegistBinding((NestedScrollView) rootView, bottomLeftDivider,
          bottomRightDivider, btnLogin, btnLoginType, cbAgreePrivacy, clThirdPartyLogin, etPassword,
          etUsername, llAgreePrivacy, parent, rvThirdpartyLogin, sepLine, tvAgreePrivacy,
          tvFindPassword, tvLoginTip, tvLoginTitle, tvRegion, tvThirdPartyLogin, tvVisitor);
    }
    // Converts the numeric id into its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
