/*
 * Binds the activity_device_target layout. inflate creates the view tree from the layout resource,
 * and bind checks nineteen children by id before building the holder. The constructor takes all
 * nineteen, but only the two RulerView children, the toolbar, tv_save and the two target text
 * views are kept as fields, alongside the root. Lookups run in the order written, and the first
 * one that returns null stops the sequence and is reported in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.RulerView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceTargetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RulerView calorieRuler;

  @NonNull
  public final RulerView stepRuler;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTargetCalorie;

  @NonNull
  public final TextView tvTargetStep;

  /**
   * Parameters arrive in bind's lookup order, and only the seven values below are assigned. A
   * caller needing one of the layout or tip text views must find it on rootView.
   */
  public ActivityDeviceTargetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTargetLayout, @NonNull TextView activityTargetTipTxt,
      @NonNull TextView activityText, @NonNull RulerView calorieRuler,
      @NonNull RelativeLayout calorieTargetLayout, @NonNull TextView calorieTargetTipTxt,
      @NonNull TextView calorieText, @NonNull RelativeLayout standingTargetLayout,
      @NonNull TextView standingTargetTipTxt, @NonNull TextView standingText,
      @NonNull RulerView stepRuler, @NonNull TextView stepTargetTipTxt,
      @NonNull RelativeLayout stepsTargetLayout, @NonNull TextView stepsText,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSave,
      @NonNull TextView tvTargetCalorie, @NonNull TextView tvTargetStep,
      @NonNull TextView weightTipTxt) {
    this.rootView = rootView;
    this.calorieRuler = calorieRuler;
    this.stepRuler = stepRuler;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvTargetCalorie = tvTargetCalorie;
    this.tvTargetStep = tvTargetStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and passed in, the inflated layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root and not parent. A given parent still provides layout parameters for it.
    View root = inflater.inflate(R.layout.activity_device_target, parent, false);
    if (attachToParent) {
      // Only here is parent used as a container, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTargetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Nineteen lookups run below, and id is overwritten before each. A failure at the fourth step,
    // calorie_ruler, therefore reports calorie_ruler even though the three earlier children were
    // found.
    missingId: {
      id = R.id.activityTargetLayout;
      RelativeLayout activityTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTargetLayout == null) {
        break missingId;
      }

      id = R.id.activityTargetTipTxt;
      TextView activityTargetTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityTargetTipTxt == null) {
        break missingId;
      }

      id = R.id.activityText;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.calorie_ruler;
      // The generic result is cast to RulerView on assignment, so a child with this id but of
      // another class throws ClassCastException instead of breaking to the missing-view path.
      RulerView calorieRuler = ViewBindings.findChildViewById(rootView, id);
      if (calorieRuler == null) {
        break missingId;
      }

      id = R.id.calorieTargetLayout;
      RelativeLayout calorieTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (calorieTargetLayout == null) {
        break missingId;
      }

      id = R.id.calorieTargetTipTxt;
      TextView calorieTargetTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieTargetTipTxt == null) {
        break missingId;
      }

      id = R.id.calorieText;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.standingTargetLayout;
      RelativeLayout standingTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (standingTargetLayout == null) {
        break missingId;
      }

      id = R.id.standingTargetTipTxt;
      TextView standingTargetTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (standingTargetTipTxt == null) {
        break missingId;
      }

      id = R.id.standingText;
      TextView standingText = ViewBindings.findChildViewById(rootView, id);
      if (standingText == null) {
        break missingId;
      }

      id = R.id.step_ruler;
      RulerView stepRuler = ViewBindings.findChildViewById(rootView, id);
      if (stepRuler == null) {
        break missingId;
      }

      id = R.id.stepTargetTipTxt;
      TextView stepTargetTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepTargetTipTxt == null) {
        break missingId;
      }

      id = R.id.stepsTargetLayout;
      RelativeLayout stepsTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsTargetLayout == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_target_calorie;
      TextView tvTargetCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCalorie == null) {
        break missingId;
      }

      id = R.id.tv_target_step;
      TextView tvTargetStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStep == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all nineteen ids resolved to views
      // of the declared types.
      id = R.id.weightTipTxt;
      TextView weightTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (weightTipTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type. Arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new ActivityDeviceTargetBinding((LinearLayout) rootView, activityTargetLayout,
          activityTargetTipTxt, activityText, calorieRuler, calorieTargetLayout,
          calorieTargetTipTxt, calorieText, standingTargetLayout, standingTargetTipTxt,
          standingText, stepRuler, stepTargetTipTxt, stepsTargetLayout, stepsText, toolbar, tvSave,
          tvTargetCalorie, tvTargetStep, weightTipTxt);
    }
    // Only reached via break; getResourceName gives the package:type/name string appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
