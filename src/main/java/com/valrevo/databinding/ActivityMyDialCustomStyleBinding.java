/*
 * Gives typed access to the views of the dial custom-style layout, so a screen can use fields
 * instead of looking views up itself. Both inflate methods end in bind, and bind can also be
 * called directly on a root that is already inflated. bind looks up each required child by id in a
 * fixed order. The first one that is absent stops binding with a NullPointerException that names
 * its id. Only when every lookup succeeds is the binding built; getRoot then returns the root
 * ConstraintLayout for the caller to attach or show.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * All fields are final and set once in the constructor, so binding a different root means calling
 * bind again and getting a new instance.
 */
public final class ActivityMyDialCustomStyleBinding implements ViewBinding {
  /**
   * Root of the bound layout, also returned by getRoot; bind casts whatever view it is given to
   * this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dialColorDivider;

  @NonNull
  public final View dialTimeStyleDivider;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeBottomContent;

  @NonNull
  public final ImageView ivTimeTopContent;

  @NonNull
  public final ImageView ivWallpaper;

  /**
   * Radio groups for the time style and the top and bottom content. The RadioButton views that
   * bind requires are passed to the constructor but not stored, so this binding offers no field
   * for them.
   */
  @NonNull
  public final RadioGroup rgDialTimeBottomContent;

  @NonNull
  public final RadioGroup rgDialTimeStyle;

  @NonNull
  public final RadioGroup rgDialTimeTopContent;

  /**
   * A nested ConstraintLayout found by id like any other view, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout rlCover;

  @NonNull
  public final RecyclerView rvDialColor;

  @NonNull
  public final SwitchCompat scTimeBottomContent;

  @NonNull
  public final SwitchCompat scTimeTopContent;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Receives every view that bind found, including several that are not kept as fields. It does no
   * checks of its own, so calling it directly skips the presence checks that bind performs.
   */
  public ActivityMyDialCustomStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialColorDivider, @NonNull View dialTimeStyleDivider, @NonNull ImageView ivTime,
      @NonNull ImageView ivTimeBottomContent, @NonNull ImageView ivTimeTopContent,
      @NonNull ImageView ivWallpaper, @NonNull ImageView ivWallpaperBg,
      @NonNull RadioButton rbDialTimeBottomDate, @NonNull RadioButton rbDialTimeBottomHeartrate,
      @NonNull RadioButton rbDialTimeBottomSleep, @NonNull RadioButton rbDialTimeBottomStep,
      @NonNull RadioButton rbDialTimeSytleBottom, @NonNull RadioButton rbDialTimeSytleTop,
      @NonNull RadioButton rbDialTimeTopDate, @NonNull RadioButton rbDialTimeTopHeartrate,
      @NonNull RadioButton rbDialTimeTopSleep, @NonNull RadioButton rbDialTimeTopStep,
      @NonNull RadioGroup rgDialTimeBottomContent, @NonNull RadioGroup rgDialTimeStyle,
      @NonNull RadioGroup rgDialTimeTopContent, @NonNull ConstraintLayout rlCover,
      @NonNull RecyclerView rvDialColor, @NonNull SwitchCompat scTimeBottomContent,
      @NonNull SwitchCompat scTimeTopContent, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvDialColor, @NonNull TextView tvDialComplications,
      @NonNull TextView tvDialStyle, @NonNull TextView tvDialTimeDown,
      @NonNull TextView tvDialTimeUpper) {
    this.rootView = rootView;
    this.dialColorDivider = dialColorDivider;
    this.dialTimeStyleDivider = dialTimeStyleDivider;
    this.ivTime = ivTime;
    this.ivTimeBottomContent = ivTimeBottomContent;
    this.ivTimeTopContent = ivTimeTopContent;
    this.ivWallpaper = ivWallpaper;
    this.rgDialTimeBottomContent = rgDialTimeBottomContent;
    this.rgDialTimeStyle = rgDialTimeStyle;
    this.rgDialTimeTopContent = rgDialTimeTopContent;
    this.rlCover = rlCover;
    this.rvDialColor = rvDialColor;
    this.scTimeBottomContent = scTimeBottomContent;
    this.scTimeTopContent = scTimeTopContent;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root the binding was built from; on the inflate path this is the root view of
   * activity_my_dial_custom_style.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMyDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that the returned view is the layout root rather
    // than the parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_my_dial_custom_style, parent, false);
    // Attachment is done here by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDialCustomStyleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks to the error path below, and
    // a run that finds every view returns from inside the block.
    missingId: {
      // Lookups stop at the first absent view. For example, if both iv_time and toolbar were
      // missing, the exception would name only iv_time because it is checked first.
      id = R.id.dial_color_divider;
      View dialColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialColorDivider == null) {
        break missingId;
      }

      id = R.id.dial_time_sytle_divider;
      View dialTimeStyleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialTimeStyleDivider == null) {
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
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      // The wallpaper background image must be present for binding to succeed, even though the
      // binding does not keep a field for it.
      id = R.id.iv_wallpaper_bg;
      ImageView ivWallpaperBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperBg == null) {
        break missingId;
      }

      // The ten RadioButton lookups that follow are checked the same way and are likewise handed
      // to the constructor without being stored.
      id = R.id.rb_dial_time_bottom_date;
      RadioButton rbDialTimeBottomDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeBottomDate == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_bottom_heartrate;
      RadioButton rbDialTimeBottomHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeBottomHeartrate == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_bottom_sleep;
      RadioButton rbDialTimeBottomSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeBottomSleep == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_bottom_step;
      RadioButton rbDialTimeBottomStep = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeBottomStep == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_sytle_bottom;
      RadioButton rbDialTimeSytleBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeSytleBottom == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_sytle_top;
      RadioButton rbDialTimeSytleTop = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeSytleTop == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_top_date;
      RadioButton rbDialTimeTopDate = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeTopDate == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_top_heartrate;
      RadioButton rbDialTimeTopHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeTopHeartrate == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_top_sleep;
      RadioButton rbDialTimeTopSleep = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeTopSleep == null) {
        break missingId;
      }

      id = R.id.rb_dial_time_top_step;
      RadioButton rbDialTimeTopStep = ViewBindings.findChildViewById(rootView, id);
      if (rbDialTimeTopStep == null) {
        break missingId;
      }

      id = R.id.rg_dial_time_bottom_content;
      RadioGroup rgDialTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.rg_dial_time_style;
      RadioGroup rgDialTimeStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeStyle == null) {
        break missingId;
      }

      id = R.id.rg_dial_time_top_content;
      RadioGroup rgDialTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (rgDialTimeTopContent == null) {
        break missingId;
      }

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

      id = R.id.sc_time_bottom_content;
      SwitchCompat scTimeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (scTimeBottomContent == null) {
        break missingId;
      }

      id = R.id.sc_time_top_content;
      SwitchCompat scTimeTopContent = ViewBindings.findChildViewById(rootView, id);
      if (scTimeTopContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup returns whatever type the assignment expects. A view of another class
      // under this id would fail here with a ClassCastException rather than a null check.
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The five TextView lookups from here on are required for binding but are not stored as
      // fields.
      id = R.id.tv_dial_color;
      TextView tvDialColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDialColor == null) {
        break missingId;
      }

      id = R.id.tv_dial_complications;
      TextView tvDialComplications = ViewBindings.findChildViewById(rootView, id);
      if (tvDialComplications == null) {
        break missingId;
      }

      id = R.id.tv_dial_style;
      TextView tvDialStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialStyle == null) {
        break missingId;
      }

      id = R.id.tv_dial_time_down;
      TextView tvDialTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTimeDown == null) {
        break missingId;
      }

      id = R.id.tv_dial_time_upper;
      TextView tvDialTimeUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTimeUpper == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout. A root of any other type throws
      // a ClassCastException here even though every child was found.
      return new ActivityMyDialCustomStyleBinding((ConstraintLayout) rootView, dialColorDivider,
          dialTimeStyleDivider, ivTime, ivTimeBottomContent, ivTimeTopContent, ivWallpaper,
          ivWallpaperBg, rbDialTimeBottomDate, rbDialTimeBottomHeartrate, rbDialTimeBottomSleep,
          rbDialTimeBottomStep, rbDialTimeSytleBottom, rbDialTimeSytleTop, rbDialTimeTopDate,
          rbDialTimeTopHeartrate, rbDialTimeTopSleep, rbDialTimeTopStep, rgDialTimeBottomContent,
          rgDialTimeStyle, rgDialTimeTopContent, rlCover, rvDialColor, scTimeBottomContent,
          scTimeTopContent, toolbar, tvDialColor, tvDialComplications, tvDialStyle, tvDialTimeDown,
          tvDialTimeUpper);
    }
    // Reached only through a break. getResourceName turns the numeric id held in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
