/*
 * Wraps the activity_user_fill_profile layout so callers get typed references to its views instead
 * of repeating id lookups. A caller either calls inflate or calls bind on a view tree it already
 * inflated. inflate builds the tree, attaches it to a parent if asked, and passes the root to
 * bind. bind looks up each required id under the root in a fixed order. It then either builds the
 * binding from the results or throws, naming the first id it could not find. All fields are final,
 * so the references a binding holds never change after construction.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot without knowing
 * this concrete layout.
 */
public final class ActivityUserFillProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView weightText;

  /**
   * Parameter order must match the argument order used in bind: several parameters share a type,
   * so a swap would still compile but would wire the wrong view to a field.
   */
  public ActivityUserFillProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImage, @NonNull LinearLayout birthdayLayout,
      @NonNull LinearLayout genderLayout, @NonNull LinearLayout heightLayout,
      @NonNull LinearLayout nicknameLayout, @NonNull LinearLayout llUserProfile,
      @NonNull LinearLayout weightLayout, @NonNull ScrollView svUserProfile,
      @NonNull TextView birthdayText, @NonNull TextView genderText, @NonNull TextView heightText,
      @NonNull TextView nextText, @NonNull TextView nicknameText, @NonNull TextView nicknameHeadText,
      @NonNull TextView tvTitle, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.llBirthday = birthdayLayout;
    this.llGender = genderLayout;
    this.llHeight = heightLayout;
    this.llNickname = nicknameLayout;
    this.llWeight = weightLayout;
    this.birthdayText = birthdayText;
    this.genderText = genderText;
    this.heightText = heightText;
    this.tvNext = nextText;
    this.nicknameText = nicknameText;
    this.weightText = weightText;
  }

  /**
   * Returns the top ConstraintLayout of the layout, the view to hand to setContentView or to add
   * to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root receives no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityUserFillProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFillProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // new root, and bind would then search the wrong view. The parent, when given, still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_user_fill_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the freshly inflated tree at once, so a layout lacking a required id fails here
    // rather than when a field is first used.
    return bind(root);
  }

  /**
   * Accepts a tree whose root is a ConstraintLayout containing every required id. A missing id
   * ends in NullPointerException, and a root of another type ends in ClassCastException.
   */
  @NonNull
  public static ActivityUserFillProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several views are
    // missing only the earliest one in this order is reported.
    missingId: {
      id = R.id.headImg;
      // Each step stores its id before looking up the view, so a null result leaves id naming the
      // missing view. For example, if headImg and ll_birthday resolve but ll_gender does not, id
      // holds R.id.ll_gender on exit.
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_profile;
      LinearLayout llUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfile == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.sv_user_profile;
      ScrollView svUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (svUserProfile == null) {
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

      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_nickname_label;
      TextView nicknameHeadText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameHeadText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast assumes the root passed in is the
      // layout's ConstraintLayout.
      return new ActivityUserFillProfileBinding((ConstraintLayout) rootView, headImage,
          birthdayLayout, genderLayout, heightLayout, nicknameLayout, llUserProfile, weightLayout,
          svUserProfile, birthdayText, genderText, heightText, nextText, nicknameText,
          nicknameHeadText, tvTitle, weightText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/ll_gender".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
