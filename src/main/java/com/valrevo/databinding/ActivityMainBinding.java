/*
 * Binds the activity_main layout: a ConstraintLayout root holding a bottom blur view, a floating
 * settings view and a RadioGroup of page buttons. inflate creates the tree and optionally attaches
 * it. bind then looks up eight ids in order and throws on the first one that is missing, naming
 * it; a binding is returned only when all eight resolve.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.FloatSettingView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView bottomBlurView;

  @NonNull
  public final FloatSettingView floatSettingView;

  @NonNull
  public final RadioButton mineRb;

  @NonNull
  public final RadioGroup selectPageRG;

  /**
   * Receives all eight looked-up views in bind's order. The RadioButton parameters share a type,
   * so their positions must match the lookups exactly.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView bottomBlurView, @NonNull RadioButton deviceRb,
      @NonNull FrameLayout flcontent, @NonNull FloatSettingView floatSettingView,
      @NonNull RadioButton mineRb, @NonNull RadioGroup selectPageRG, @NonNull RadioButton sportRb,
      @NonNull RadioButton stateRb) {
    this.rootView = rootView;
    this.bottomBlurView = bottomBlurView;
    this.floatSettingView = floatSettingView;
    this.mineRb = mineRb;
    this.selectPageRG = selectPageRG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the add below is separate and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it on the failing view. With
    // bottomBlurView and deviceRb present but flcontent absent, the exception names flcontent.
    missingId: {
      id = R.id.bottomBlurView;
      BlurView bottomBlurView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlurView == null) {
        break missingId;
      }

      id = R.id.deviceRb;
      RadioButton deviceRb = ViewBindings.findChildViewById(rootView, id);
      if (deviceRb == null) {
        break missingId;
      }

      id = R.id.flcontent;
      FrameLayout flcontent = ViewBindings.findChildViewById(rootView, id);
      if (flcontent == null) {
        break missingId;
      }

      id = R.id.floatSettingView;
      // The generic lookup casts to FloatSettingView, so a different view class under this id
      // throws ClassCastException instead of breaking.
      FloatSettingView floatSettingView = ViewBindings.findChildViewById(rootView, id);
      if (floatSettingView == null) {
        break missingId;
      }

      id = R.id.mineRb;
      RadioButton mineRb = ViewBindings.findChildViewById(rootView, id);
      if (mineRb == null) {
        break missingId;
      }

      id = R.id.selectPageRG;
      RadioGroup selectPageRG = ViewBindings.findChildViewById(rootView, id);
      if (selectPageRG == null) {
        break missingId;
      }

      id = R.id.sportRb;
      RadioButton sportRb = ViewBindings.findChildViewById(rootView, id);
      if (sportRb == null) {
        break missingId;
      }

      id = R.id.stateRb;
      RadioButton stateRb = ViewBindings.findChildViewById(rootView, id);
      if (stateRb == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBlurView, deviceRb, flcontent,
          floatSettingView, mineRb, selectPageRG, sportRb, stateRb);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
