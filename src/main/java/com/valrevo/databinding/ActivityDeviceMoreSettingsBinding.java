/*
 * Ties the device's more-settings layout to typed fields: a FrameLayout, an OTA RelativeLayout
 * with its badge view, the toolbar and twelve text views. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up all 16 children in a fixed order and calls
 * the constructor only if each was found; the first absent id is reported by name in a
 * NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceMoreSettingsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element must be one or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout displayTimeLayout;

  @NonNull
  public final RelativeLayout llOta;

  /**
   * Typed as plain View, so any view class under ota_badge satisfies the lookup; bind checks only
   * that it is present.
   */
  @NonNull
  public final View otaBadge;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAboutDevice;

  @NonNull
  public final TextView tvApplicationCenter;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvDisplayTimeValue;

  @NonNull
  public final TextView tvZenneTro;

  @NonNull
  public final TextView tvNotDisturb;

  @NonNull
  public final TextView tvOtaVersion;

  @NonNull
  public final TextView tvRaiseWrist;

  @NonNull
  public final TextView tvSetLanguage;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Twelve of the arguments are TextViews in a row, so a swap among them compiles yet points
   * fields at the wrong views; bind passes them in exactly this order.
   */
  public ActivityDeviceMoreSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout displayTimeLayout, @NonNull RelativeLayout llOta,
      @NonNull View otaBadge, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAboutDevice,
      @NonNull TextView tvApplicationCenter, @NonNull TextView tvDisplayTime,
      @NonNull TextView tvDisplayTimeValue, @NonNull TextView tvZenneTro,
      @NonNull TextView tvNotDisturb, @NonNull TextView tvOta, @NonNull TextView tvOtaVersion,
      @NonNull TextView tvRaiseWrist, @NonNull TextView tvSetLanguage, @NonNull TextView tvSportType,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.displayTimeLayout = displayTimeLayout;
    this.llOta = llOta;
    this.otaBadge = otaBadge;
    this.toolbar = toolbar;
    this.tvAboutDevice = tvAboutDevice;
    this.tvApplicationCenter = tvApplicationCenter;
    this.tvDisplayTime = tvDisplayTime;
    this.tvDisplayTimeValue = tvDisplayTimeValue;
    this.tvZenneTro = tvZenneTro;
    this.tvNotDisturb = tvNotDisturb;
    this.tvOtaVersion = tvOtaVersion;
    this.tvRaiseWrist = tvRaiseWrist;
    this.tvSetLanguage = tvSetLanguage;
    this.tvSportType = tvSportType;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its XML layout params are not
    // resolved until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the root is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_more_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMoreSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each step records the id before looking it up, so a break from any step leaves the failing
    // id for the error path below the block.
    missingId: {
      id = R.id.display_time_layout;
      FrameLayout displayTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_ota;
      RelativeLayout llOta = ViewBindings.findChildViewById(rootView, id);
      if (llOta == null) {
        break missingId;
      }

      id = R.id.ota_badge;
      View otaBadge = ViewBindings.findChildViewById(rootView, id);
      if (otaBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_device;
      TextView tvAboutDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutDevice == null) {
        break missingId;
      }

      id = R.id.tv_application_center;
      TextView tvApplicationCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationCenter == null) {
        break missingId;
      }

      id = R.id.tv_display_time;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      id = R.id.tv_display_time_value;
      TextView tvDisplayTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTimeValue == null) {
        break missingId;
      }

      // The view under tv_express_card is stored as tvZenneTro; the field and id names differ, so
      // editing this view in the layout means finding it by tv_express_card.
      id = R.id.tv_express_card;
      TextView tvZenneTro = ViewBindings.findChildViewById(rootView, id);
      if (tvZenneTro == null) {
        break missingId;
      }

      id = R.id.tv_not_disturb;
      TextView tvNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_ota;
      TextView tvOta = ViewBindings.findChildViewById(rootView, id);
      if (tvOta == null) {
        break missingId;
      }

      id = R.id.tv_ota_version;
      TextView tvOtaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaVersion == null) {
        break missingId;
      }

      id = R.id.tv_raise_wrist;
      TextView tvRaiseWrist = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseWrist == null) {
        break missingId;
      }

      id = R.id.tv_set_language;
      TextView tvSetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLanguage == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // All 16 lookups succeeded by this point; the cast still requires a LinearLayout root.
      return new ActivityDeviceMoreSettingsBinding((LinearLayout) rootView, displayTimeLayout,
          llOta, otaBadge, toolbar, tvAboutDevice, tvApplicationCenter, tvDisplayTime,
          tvDisplayTimeValue, tvZenneTro, tvNotDisturb, tvOta, tvOtaVersion, tvRaiseWrist,
          tvSetLanguage, tvSportType, tvUnbind);
    }
    // For example, if tv_unbind is the first id not found, this gives its full resource name
    // ending in id/tv_unbind, and the thrown message appends that name to "Missing required view
    // with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
