/*
 * Wraps the activity_user_profile layout, whose root is a LinearLayout, and exposes its rows,
 * value texts, avatar image and toolbar as typed fields. inflate builds the tree from the layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind can also be
 * called on a tree that was inflated elsewhere. bind resolves each required id in a fixed order
 * and constructs the binding only if every one is found. Otherwise it throws with the name of the
 * first id it could not find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Implements ViewBinding, so getRoot returns the LinearLayout root to code that handles bindings
 * generically.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RelativeLayout rlPhoneNumber;

  @NonNull
  public final TextView phoneText;

  /**
   * Project toolbar widget; bind requires it under R.id.toolbar like every other view here.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView weightText;

  /**
   * The argument order in bind must line up with this parameter list. The seven RelativeLayout
   * parameters and the TextView parameters are interchangeable by type, so a misordered call would
   * compile and silently bind the wrong rows.
   */
  public ActivityUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarText, @NonNull ImageView avatarView,
      @NonNull RelativeLayout avatarLayout, @NonNull RelativeLayout birthdayLayout,
      @NonNull RelativeLayout genderLayout, @NonNull RelativeLayout heightLayout,
      @NonNull RelativeLayout nicknameLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout weightLayout, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView birthdayText, @NonNull TextView genderText, @NonNull TextView heightText,
      @NonNull TextView nicknameText, @NonNull TextView phoneText, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.ivAvatar = avatarView;
    this.rlAvatar = avatarLayout;
    this.rlBirthday = birthdayLayout;
    this.rlGender = genderLayout;
    this.rlHeight = heightLayout;
    this.rlNickname = nicknameLayout;
    this.rlPhoneNumber = phoneLayout;
    this.rlWeight = weightLayout;
    this.toolbar = toolbar;
    this.birthdayText = birthdayText;
    this.genderText = genderText;
    this.heightText = heightText;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.weightText = weightText;
  }

  /**
   * Returns the LinearLayout that is the root of the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent. Passing
    // the parent still lets it generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind immediately, so a layout lacking a required id fails at inflation
    // time.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding every required id. A missing id ends in
   * NullPointerException, and any other root type ends in ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The first lookup that returns null breaks out with id still naming that view. Lookups after
    // it are not attempted, so only the earliest missing id is reported.
    missingId: {
      id = R.id.avatarTxt;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone_number;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RelativeLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the result is cast to TouchelxToolbar on assignment. A
      // view of another type under this id throws ClassCastException rather than breaking out.
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast relies on the root being the
      // layout's LinearLayout.
      return new ActivityUserProfileBinding((LinearLayout) rootView, avatarText, avatarView,
          avatarLayout, birthdayLayout, genderLayout, heightLayout, nicknameLayout, phoneLayout,
          weightLayout, toolbar, birthdayText, genderText, heightText, nicknameText, phoneText,
          weightText);
    }
    // getResourceName expands the numeric id into package:type/entry form. For example, a missing
    // rl_weight yields "Missing required view with ID: <package>:id/rl_weight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
