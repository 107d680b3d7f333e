/*
 * Binds the views of the activity_device_watch_dial_slide layout. inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and hands them to the
 * constructor; the constructor keeps thirteen of them, root included, as public final fields.
 * Callers can also call bind directly on a tree inflated elsewhere. A binding is either fully
 * populated or never created, because any missing view makes bind throw an exception that names
 * it. The class holds no other state and adds no behaviour to the views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.DialView;

public final class ActivityDeviceWatchDialSlideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final View dialColorDivider;

  @NonNull
  public final View dialTimeSytleDivider;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final DialView ivWallpaper;

  /**
   * Typed as the included layout's own binding rather than a raw View; bind builds it from the
   * child with id reload_layout, so that layout's children are reached through this field.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvDialColor;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvTimeStyle;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvDownload;

  /**
   * Takes twenty views but stores only thirteen. ivTimeBottomContent, ivTimeTopContent,
   * ivWallpaperBg, rlCover and the three dial text views are still required by bind, so a layout
   * without them cannot be bound. Many parameters share a type, so a swapped argument in bind
   * would still compile.
   */
  public ActivityDeviceWatchDialSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull View dialColorDivider,
      @NonNull View dialTimeSytleDivider, @NonNull ImageView ivTime,
      @NonNull ImageView ivTimeBottomContent, @NonNull ImageView ivTimeTopContent,
      @NonNull DialView ivWallpaper, @NonNull ImageView ivWallpaperBg,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull ConstraintLayout rlCover,
      @NonNull RecyclerView rvDialColor, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvTimeStyle, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvApply, @NonNull TextView tvDialBackground,
      @NonNull TextView tvDialColor, @NonNull TextView tvDialStyle,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.dialColorDivider = dialColorDivider;
    this.dialTimeSytleDivider = dialTimeSytleDivider;
    this.ivTime = ivTime;
    this.ivWallpaper = ivWallpaper;
    this.reloadLayout = reloadLayout;
    this.rvDialColor = rvDialColor;
    this.rvImages = rvImages;
    this.rvTimeStyle = rvTimeStyle;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed at construction, which is the top of the bound tree for any
    // ViewBinding caller.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false makes the parent supply only layout params and makes the call
    // return the layout's own root. bind needs that root; with attach=true the parent would be
    // returned instead.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_slide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialSlideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the failing id and falls
    // through to the error below. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.bar_progress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.dial_color_divider;
      View dialColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialColorDivider == null) {
        break missingId;
      }

      id = R.id.dial_time_sytle_divider;
      View dialTimeSytleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialTimeSytleDivider == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time_bottom_content;
      ImageView ivTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.iv_time_top_content;
      ImageView ivTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTopContent == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      DialView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_bg;
      ImageView ivWallpaperBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperBg == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      // Fetched as a plain View because it is the root of an included layout that is wrapped in
      // its own binding on the next step.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.rl_cover;
      ConstraintLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rv_dial_color;
      RecyclerView rvDialColor = ViewBindings.findChildViewById(rootView, id);
      if (rvDialColor == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_time_style;
      RecyclerView rvTimeStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeStyle == null) {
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

      id = R.id.tv_dial_background;
      TextView tvDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvDialBackground == null) {
        break missingId;
      }

      id = R.id.tv_dial_color;
      TextView tvDialColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDialColor == null) {
        break missingId;
      }

      id = R.id.tv_dial_style;
      TextView tvDialStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialStyle == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityDeviceWatchDialSlideBinding((ConstraintLayout) rootView, barProgress,
          dialColorDivider, dialTimeSytleDivider, ivTime, ivTimeBottomContent, ivTimeTopContent,
          ivWallpaper, ivWallpaperBg, binding_reloadLayout, rlCover, rvDialColor, rvImages,
          rvTimeStyle, toolbar, tvApply, tvDialBackground, tvDialColor, tvDialStyle, tvDownload);
    }
    // Converts the numeric id into its resource name so the message says which view is absent. For
    // example, a missing tv_download gives a name of the form package:id/tv_download.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with an exception instead of returning null, so no caller ever holds a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
