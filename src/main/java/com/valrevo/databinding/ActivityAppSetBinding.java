/*
 * Holds typed references to the views of the activity_app_set layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required id in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. Fields are final and are
 * set once, in the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAppSetBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot returns it, and bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSetAppSet;

  @NonNull
  public final TouchelxToolbar backAppSet;

  @NonNull
  public final TextView cache;

  @NonNull
  public final TextView cancelLoginActivityAppSet;

  @NonNull
  public final TextView languageSetAppSet;

  @NonNull
  public final LinearLayout llUiMode;

  @NonNull
  public final TextView onlineCustomerService;

  @NonNull
  public final TextView shareDataSetAppSet;

  @NonNull
  public final TextView tvPrivacySetting;

  @NonNull
  public final TextView uiMode;

  @NonNull
  public final TextView unitSetAppSet;

  public ActivityAppSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSetAppSet, @NonNull TouchelxToolbar backAppSet,
      @NonNull TextView cache, @NonNull TextView cancelLoginActivityAppSet,
      @NonNull TextView deleteCacheSetAppSet,
      @NonNull TextView languageSetAppSet, @NonNull LinearLayout llUiMode,
      @NonNull TextView onlineCustomerService, @NonNull TextView shareDataSetAppSet,
      @NonNull TextView tvPrivacySetting, @NonNull TextView uiMode,
      @NonNull TextView unitSetAppSet) {
    this.rootView = rootView;
    this.accountSetAppSet = accountSetAppSet;
    this.backAppSet = backAppSet;
    this.cache = cache;
    this.cancelLoginActivityAppSet = cancelLoginActivityAppSet;
    this.languageSetAppSet = languageSetAppSet;
    this.llUiMode = llUiMode;
    this.onlineCustomerService = onlineCustomerService;
    this.shareDataSetAppSet = shareDataSetAppSet;
    this.tvPrivacySetting = tvPrivacySetting;
    this.uiMode = uiMode;
    this.unitSetAppSet = unitSetAppSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container. The root comes back unattached, and the caller places it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout parameters are built for that container.
    // Attaching stays false here because LayoutInflater would otherwise return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_app_set, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root pointing at the layout's own top view. parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account_set_app_set;
      TextView accountSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (accountSetAppSet == null) {
        break missingId;
      }

      id = R.id.back_app_set;
      TouchelxToolbar backAppSet = ViewBindings.findChildViewById(rootView, id);
      if (backAppSet == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.cancel_login_acticity_app_set;
      TextView cancelLoginActivityAppSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelLoginActivityAppSet == null) {
        break missingId;
      }

      id = R.id.delete_cache_set_app_set;
      TextView deleteCacheSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (deleteCacheSetAppSet == null) {
        break missingId;
      }

      id = R.id.language_set_app_set;
      TextView languageSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (languageSetAppSet == null) {
        break missingId;
      }

      id = R.id.ll_ui_mode;
      LinearLayout llUiMode = ViewBindings.findChildViewById(rootView, id);
      if (llUiMode == null) {
        break missingId;
      }

      id = R.id.online_customer_service;
      TextView onlineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (onlineCustomerService == null) {
        break missingId;
      }

      id = R.id.share_data_set_app_set;
      TextView shareDataSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (shareDataSetAppSet == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      TextView tvPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySetting == null) {
        break missingId;
      }

      id = R.id.ui_mode;
      TextView uiMode = ViewBindings.findChildViewById(rootView, id);
      if (uiMode == null) {
        break missingId;
      }

      id = R.id.unit_set_app_set;
      TextView unitSetAppSet = ViewBindings.findChildViewById(rootView, id);
      if (unitSetAppSet == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException. The
      // constructor arguments follow its parameter order, which differs from the field order only
      // by the extra cache-deletion view.
      return new ActivityAppSetBinding((ConstraintLayout) rootView, accountSetAppSet, backAppSet,
          cache, cancelLoginActivityAppSet, deleteCacheSetAppSet, languageSetAppSet, llUiMode,
          onlineCustomerService, shareDataSetAppSet, tvPrivacySetting, uiMode, unitSetAppSet);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if account_set_app_set and back_app_set are found but cache is not, the message
    // carries the full resource name of the cache id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
