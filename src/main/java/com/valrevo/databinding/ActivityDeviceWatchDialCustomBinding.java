/*
 * Connects the activity_device_watch_dial_custom layout to typed fields for its progress bar, dial
 * preview, time image, reload section, toolbar and action labels. inflate creates the tree and
 * passes its root to bind. bind looks up ten ids below the root in order and throws a
 * NullPointerException naming the first one absent. The reload section is an included layout, so
 * bind wraps it in its own LayoutReloadBinding and stores that nested binding rather than the raw
 * view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.DialView;

public final class ActivityDeviceWatchDialCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final DialView ivCover;

  @NonNull
  public final ImageView ivTime;

  /**
   * Nested binding for the included reload section; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvChangeWallpaper;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the nested LayoutReloadBinding rather than the reload View, so callers outside bind must
   * bind the included view themselves first.
   */
  public ActivityDeviceWatchDialCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull DialView ivCover, @NonNull ImageView ivTime,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull RelativeLayout rlCover,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvApply,
      @NonNull TextView tvChangeWallpaper, @NonNull TextView tvDownload,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivCover = ivCover;
    this.ivTime = ivTime;
    this.reloadLayout = reloadLayout;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvChangeWallpaper = tvChangeWallpaper;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params; addView below attaches, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the lookup that failed.
    missingId: {
      id = R.id.bar_progress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Typed as DialView, so a view with id iv_cover of another class fails with
      // ClassCastException, not with the named error.
      DialView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      // Looked up as a plain View because LayoutReloadBinding.bind takes a View and does its own
      // typing of the included views.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Called as soon as reload_layout is found, so it runs before rl_cover and the later ids are
      // checked; if this nested bind throws, the outer lookups never run.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_change_wallpaper;
      TextView tvChangeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a ConstraintLayout for the cast.
      return new ActivityDeviceWatchDialCustomBinding((ConstraintLayout) rootView, barProgress,
          ivCover, ivTime, binding_reloadLayout, rlCover, toolbar, tvApply, tvChangeWallpaper,
          tvDownload, tvName);
    }
    // id holds whichever lookup broke out of the block, e.g. R.id.tv_download when that view is
    // the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
