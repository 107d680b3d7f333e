/*
 * Gives typed access to the privacy settings layout, whose root is a LinearLayout holding a
 * toolbar and three text views. Both inflate methods end in bind. bind looks up the four children
 * in order and throws a NullPointerException that names the first missing id; otherwise it stores
 * every view it found.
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

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCloudStorage;

  @NonNull
  public final TextView tvThirdPartySharedList;

  @NonNull
  public final TextView tvUserExprImpPlan;

  public ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCloudStorage,
      @NonNull TextView tvThirdPartySharedList, @NonNull TextView tvUserExprImpPlan) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCloudStorage = tvCloudStorage;
    this.tvThirdPartySharedList = tvThirdPartySharedList;
    this.tvUserExprImpPlan = tvUserExprImpPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root itself is returned. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path after the block can name the view that
    // failed.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCloudStorage;
      TextView tvCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorage == null) {
        break missingId;
      }

      id = R.id.tvThirdPartySharedList;
      TextView tvThirdPartySharedList = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartySharedList == null) {
        break missingId;
      }

      id = R.id.tvUserExprImpPlan;
      TextView tvUserExprImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExprImpPlan == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, toolbar, tvCloudStorage,
          tvThirdPartySharedList, tvUserExprImpPlan);
    }
    // getResourceName yields the full name of the missing id; for example, if toolbar was absent
    // it names that entry and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
