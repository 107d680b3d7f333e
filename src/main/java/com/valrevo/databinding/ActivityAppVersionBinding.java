/*
 * Gives typed access to the views of the activity_app_version layout. The inflate overloads create
 * the tree from that layout and delegate to bind, which resolves each required id in turn. bind
 * builds the binding when every id is found and otherwise throws an exception naming the id that
 * failed. Callers use getRoot to place the tree and the public fields to reach its views.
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

public final class ActivityAppVersionBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind gets it from the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementActivityAppVersion;

  @NonNull
  public final TextView appVersionActivityAppVersion;

  @NonNull
  public final TouchelxToolbar backToolbar;

  @NonNull
  public final TextView privacyActivityAppVersion;

  /**
   * Expects views already resolved by bind, in bind's order. Most parameters share a type, so
   * swapping two TextView arguments would still compile but would bind the wrong views.
   */
  public ActivityAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementActivityAppVersion,
      @NonNull TextView appVersionActivityAppVersion, @NonNull TouchelxToolbar backToolbar,
      @NonNull FrameLayout flCheckVersion, @NonNull ImageView ivLogo,
      @NonNull TextView privacyActivityAppVersion, @NonNull TextView updateActivityAppVersion,
      @NonNull TextView updateReminderActivityAppVersion) {
    this.rootView = rootView;
    this.agreementActivityAppVersion = agreementActivityAppVersion;
    this.appVersionActivityAppVersion = appVersionActivityAppVersion;
    this.backToolbar = backToolbar;
    this.privacyActivityAppVersion = privacyActivityAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent while still returning the root itself, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agreement_activity_app_version;
      TextView agreementActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (agreementActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.app_version_activity_app_version;
      TextView appVersionActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersionActivityAppVersion == null) {
        break missingId;
      }

      // The field backToolbar is filled from the id back_activity_app_version, so renaming the
      // field does not change which id is looked up.
      id = R.id.back_activity_app_version;
      TouchelxToolbar backToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backToolbar == null) {
        break missingId;
      }

      id = R.id.fl_check_version;
      FrameLayout flCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (flCheckVersion == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.privacy_activity_app_version;
      TextView privacyActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (privacyActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.update_activity_app_version;
      TextView updateActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateActivityAppVersion == null) {
        break missingId;
      }

      id = R.id.update_reminder_activity_app_version;
      TextView updateReminderActivityAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateReminderActivityAppVersion == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityAppVersionBinding((ConstraintLayout) rootView, agreementActivityAppVersion,
          appVersionActivityAppVersion, backToolbar, flCheckVersion, ivLogo,
          privacyActivityAppVersion, updateActivityAppVersion, updateReminderActivityAppVersion);
    }
    // id still holds the value set just before the failed lookup. If every view up to iv_logo is
    // found but privacy_activity_app_version is missing, that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
