/*
 * Gives typed access to a settings screen: a custom toolbar, a SwitchCompat, a TextView and three
 * LinearLayout rows, plus two ImageViews. inflate builds the tree under an optional parent and
 * hands it to bind. bind resolves eight child ids one by one and passes them to the constructor in
 * that same order. The first absent id ends the lookup with a NullPointerException naming it, so
 * no binding exists with a null field. Fields are final, so a binding refers to the views of a
 * single inflation for its whole lifetime.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Typed view references for activity_ui_mode: the toolbar, the follow-system switch and the light/night rows with their ticks.
 */
public final class ActivityUiModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * A SwitchCompat from AppCompat; a framework Switch under enable_switch would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView tvManualSelect;

  /**
   * A separate view from tvManualSelect; bind finds each one by its own id.
   */
  @NonNull
  public final LinearLayout llManualSelect;

  @NonNull
  public final LinearLayout llLightMode;

  @NonNull
  public final ImageView ivLightSelected;

  @NonNull
  public final LinearLayout llNightMode;

  @NonNull
  public final ImageView ivNightSelected;

  /**
   * The nine references are taken as passed, in the same order in which bind looks them up.
   */
  public ActivityUiModeBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull SwitchCompat enableSwitch, @NonNull TextView tvManualSelect, @NonNull LinearLayout llManualSelect, @NonNull LinearLayout llLightMode, @NonNull ImageView ivLightSelected, @NonNull LinearLayout llNightMode, @NonNull ImageView ivNightSelected) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.enableSwitch = enableSwitch;
    this.tvManualSelect = tvManualSelect;
    this.llManualSelect = llManualSelect;
    this.llLightMode = llLightMode;
    this.ivLightSelected = ivLightSelected;
    this.llNightMode = llNightMode;
    this.ivNightSelected = ivNightSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_ui_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiModeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup runs toolbar, enable_switch, tv_manual_select, ll_manual_select, ll_light_mode,
    // iv_light_selected, ll_night_mode, then iv_night_selected. If only iv_night_selected is
    // missing, seven lookups succeed before id names it.
    missingId: {
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.tv_manual_select;
      TextView tvManualSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSelect == null) {
        break missingId;
      }

      id = R.id.ll_manual_select;
      LinearLayout llManualSelect = ViewBindings.findChildViewById(rootView, id);
      if (llManualSelect == null) {
        break missingId;
      }

      id = R.id.ll_light_mode;
      LinearLayout llLightMode = ViewBindings.findChildViewById(rootView, id);
      if (llLightMode == null) {
        break missingId;
      }

      // The tick image is searched from rootView, like every other view, not from llLightMode. It
      // is found wherever it sits below the root.
      id = R.id.iv_light_selected;
      ImageView ivLightSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSelected == null) {
        break missingId;
      }

      id = R.id.ll_night_mode;
      LinearLayout llNightMode = ViewBindings.findChildViewById(rootView, id);
      if (llNightMode == null) {
        break missingId;
      }

      id = R.id.iv_night_selected;
      ImageView ivNightSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivNightSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root class throws ClassCastException.
      return new ActivityUiModeBinding((ConstraintLayout) rootView, toolbar, enableSwitch, tvManualSelect, llManualSelect, llLightMode, ivLightSelected, llNightMode, ivNightSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
