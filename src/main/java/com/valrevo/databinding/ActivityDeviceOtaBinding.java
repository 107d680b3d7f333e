/*
 * Binds the OTA screen layout to typed fields, among them a progress bar, a toolbar and several
 * title and value TextViews. Either inflate overload reads the layout and calls bind, or a caller
 * passes an inflated root straight to bind. bind requires fourteen child IDs, including
 * current_version and deviceImg. It stops at the first missing one and throws, and it passes every
 * view it finds to the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceOtaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final LinearLayout currentVersionLayout;

  @NonNull
  public final TextView currentVersionTitle;

  @NonNull
  public final TextView otaDataTip;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCareful;

  @NonNull
  public final TextView tvCarefulTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Parameters follow the order of bind's lookups; every field is assigned from the matching
   * argument.
   */
  public ActivityDeviceOtaBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar barProgress,
      @NonNull TextView currentVersion, @NonNull LinearLayout currentVersionLayout,
      @NonNull TextView currentVersionTitle, @NonNull ImageView deviceImg,
      @NonNull TextView otaDataTip, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCareful,
      @NonNull TextView tvCarefulTitle, @NonNull TextView tvDesc, @NonNull TextView tvDescTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersion, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.currentVersionLayout = currentVersionLayout;
    this.currentVersionTitle = currentVersionTitle;
    this.otaDataTip = otaDataTip;
    this.toolbar = toolbar;
    this.tvCareful = tvCareful;
    this.tvCarefulTitle = tvCarefulTitle;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root for bind;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOtaBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups share one error exit. Example: if tv_desc is absent, the nine lookups
    // before it succeed, id is left at R.id.tv_desc, the four after it never run, and the
    // exception names tv_desc.
    missingId: {
      id = R.id.bar_progress;
      // findChildViewById returns whatever view has the ID; if it is not a ProgressBar, this
      // assignment throws ClassCastException rather than taking the missing-ID path.
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      // This ID and deviceImg are camelCase while the rest are snake case; each constant here must
      // match the layout's ID exactly or lookup yields null.
      id = R.id.currentVersionLayout;
      LinearLayout currentVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionLayout == null) {
        break missingId;
      }

      id = R.id.current_version_title;
      TextView currentVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTitle == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.ota_data_tip;
      TextView otaDataTip = ViewBindings.findChildViewById(rootView, id);
      if (otaDataTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_careful;
      TextView tvCareful = ViewBindings.findChildViewById(rootView, id);
      if (tvCareful == null) {
        break missingId;
      }

      id = R.id.tv_careful_title;
      TextView tvCarefulTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarefulTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityDeviceOtaBinding((LinearLayout) rootView, barProgress, currentVersion,
          currentVersionLayout, currentVersionTitle, deviceImg, otaDataTip, toolbar, tvCareful,
          tvCarefulTitle, tvDesc, tvDescTitle, tvUpdate, tvVersion, tvVersionTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
