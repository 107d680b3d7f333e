/*
 * Binds the account-settings layout to typed view references so callers can read fields instead of
 * searching by ID. Either inflate overload builds the view tree from R.layout.activity_account_set
 * and hands it to bind. bind looks up eighteen child views in a fixed order and stops at the first
 * one that is absent. When all are found, the constructor stores each reference in a final field,
 * so one binding keeps the same views for its whole lifetime. getRoot returns the ConstraintLayout
 * that bind received, which is the view a caller installs on screen.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAccountSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type fails there with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSetContactNumber;

  /**
   * Filled from the view with ID back_activity_account_set, not from a view with ID toolbar, so
   * layout edits must keep that ID.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView cancelAccountActivityAccountSet;

  /**
   * Holds the view with ID current_username_account_set_activity; the field name and the ID
   * differ.
   */
  @NonNull
  public final TextView currentUsernameText;

  @NonNull
  public final ImageView facebookActivityAccountSet;

  /**
   * Each provider has an image field that holds its *_activity_account_set view and a Frame field
   * that holds its *_framelayout view. bind finds the two through separate lookups, and both must
   * exist.
   */
  @NonNull
  public final FrameLayout facebookFrame;

  @NonNull
  public final ImageView googleActivityAccountSet;

  @NonNull
  public final FrameLayout googleFrame;

  @NonNull
  public final ImageView lineActivityAccountSet;

  @NonNull
  public final FrameLayout lineFrame;

  @NonNull
  public final ImageView qqActivityAccountSet;

  @NonNull
  public final FrameLayout qqFrame;

  /**
   * Holds the view with ID thirdLayout, typed as TextView.
   */
  @NonNull
  public final TextView thirdLayoutText;

  @NonNull
  public final TextView updatePasswordActivityAccountSet;

  @NonNull
  public final ImageView wechatActivityAccountSet;

  @NonNull
  public final FrameLayout wechatFrame;

  @NonNull
  public final ImageView weiboActivityAccountSet;

  @NonNull
  public final FrameLayout weiboFrame;

  /**
   * Parameters are positional and several share a type, such as the ImageView and FrameLayout
   * pairs. Swapping two of them still compiles but wires the wrong views. bind passes them in the
   * same order as the fields are declared.
   */
  public ActivityAccountSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSetContactNumber, @NonNull TouchelxToolbar backActivityAccountSet,
      @NonNull TextView cancelAccountActivityAccountSet,
      @NonNull TextView currentUsernameAccountSetActivity,
      @NonNull ImageView facebookActivityAccountSet, @NonNull FrameLayout facebookFramelayout,
      @NonNull ImageView googleActivityAccountSet, @NonNull FrameLayout googleFramelayout,
      @NonNull ImageView lineActivityAccountSet, @NonNull FrameLayout lineFramelayout,
      @NonNull ImageView qqActivityAccountSet, @NonNull FrameLayout qqFramelayout,
      @NonNull TextView thirdLayout, @NonNull TextView updatePasswordActivityAccountSet,
      @NonNull ImageView wechatActivityAccountSet, @NonNull FrameLayout wechatFramelayout,
      @NonNull ImageView weiboActivityAccountSet, @NonNull FrameLayout weiboFramelayout) {
    this.rootView = rootView;
    this.accountSetContactNumber = accountSetContactNumber;
    this.toolbar = backActivityAccountSet;
    this.cancelAccountActivityAccountSet = cancelAccountActivityAccountSet;
    this.currentUsernameText = currentUsernameAccountSetActivity;
    this.facebookActivityAccountSet = facebookActivityAccountSet;
    this.facebookFrame = facebookFramelayout;
    this.googleActivityAccountSet = googleActivityAccountSet;
    this.googleFrame = googleFramelayout;
    this.lineActivityAccountSet = lineActivityAccountSet;
    this.lineFrame = lineFramelayout;
    this.qqActivityAccountSet = qqActivityAccountSet;
    this.qqFrame = qqFramelayout;
    this.thirdLayoutText = thirdLayout;
    this.updatePasswordActivityAccountSet = updatePasswordActivityAccountSet;
    this.wechatActivityAccountSet = wechatActivityAccountSet;
    this.wechatFrame = wechatFramelayout;
    this.weiboActivityAccountSet = weiboActivityAccountSet;
    this.weiboFrame = weiboFramelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout_ attributes on the root element are not
    // turned into layout params. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent's LayoutParams type be
    // built for the root without adding it yet. Attaching happens on the next lines so bind still
    // gets the root; with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_account_set, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // which is how the code after the block names the absent view. id must be assigned before
    // every lookup for that to hold. For example, if the first three views are found and
    // current_username_account_set_activity is not, id equals
    // R.id.current_username_account_set_activity at the break.
    missingId: {
      id = R.id.account_set_contact_number;
      TextView accountSetContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountSetContactNumber == null) {
        break missingId;
      }

      id = R.id.back_activity_account_set;
      TouchelxToolbar backActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (backActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.cancel_account_activity_account_set;
      TextView cancelAccountActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.current_username_account_set_activity;
      TextView currentUsernameAccountSetActivity = ViewBindings.findChildViewById(rootView, id);
      if (currentUsernameAccountSetActivity == null) {
        break missingId;
      }

      id = R.id.facebook_activity_account_set;
      ImageView facebookActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (facebookActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.facebook_framelayout;
      FrameLayout facebookFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookFramelayout == null) {
        break missingId;
      }

      id = R.id.google_activity_account_set;
      ImageView googleActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (googleActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.google_framelayout;
      FrameLayout googleFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (googleFramelayout == null) {
        break missingId;
      }

      id = R.id.line_activity_account_set;
      ImageView lineActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (lineActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.line_framelayout;
      FrameLayout lineFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (lineFramelayout == null) {
        break missingId;
      }

      id = R.id.qq_activity_account_set;
      ImageView qqActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (qqActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.qq_framelayout;
      FrameLayout qqFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (qqFramelayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      TextView thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.update_password_activity_account_set;
      TextView updatePasswordActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.wechat_activity_account_set;
      ImageView wechatActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (wechatActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.wechat_framelayout;
      FrameLayout wechatFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatFramelayout == null) {
        break missingId;
      }

      id = R.id.weibo_activity_account_set;
      ImageView weiboActivityAccountSet = ViewBindings.findChildViewById(rootView, id);
      if (weiboActivityAccountSet == null) {
        break missingId;
      }

      id = R.id.weibo_framelayout;
      FrameLayout weiboFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (weiboFramelayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, which is what lets every
      // constructor parameter keep its @NonNull contract.
      return new ActivityAccountSetBinding((ConstraintLayout) rootView, accountSetContactNumber,
          backActivityAccountSet, cancelAccountActivityAccountSet,
          currentUsernameAccountSetActivity, facebookActivityAccountSet, facebookFramelayout,
          googleActivityAccountSet, googleFramelayout, lineActivityAccountSet, lineFramelayout,
          qqActivityAccountSet, qqFramelayout, thirdLayout, updatePasswordActivityAccountSet,
          wechatActivityAccountSet, wechatFramelayout, weiboActivityAccountSet, weiboFramelayout);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
