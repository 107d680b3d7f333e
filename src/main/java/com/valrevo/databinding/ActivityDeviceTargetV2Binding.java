/*
 * Connects the activity_device_target_v2 layout to typed references for its target rows, labels
 * and toolbar. Callers either call inflate, which builds the view tree from the layout and hands
 * its root to bind, or call bind directly on a tree they already hold. bind looks up each required
 * id below the root in a fixed order. The first id it cannot find stops the search and raises a
 * NullPointerException naming that id. The resulting object only holds view references and keeps
 * no other state.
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

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and the
 * constructor does no lookup of its own, so views passed from a different tree are accepted as
 * given.
 */
public final class ActivityDeviceTargetV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTargetLayout;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final RelativeLayout calorieTargetLayout;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final RelativeLayout standingTargetLayout;

  @NonNull
  public final TextView standingText;

  @NonNull
  public final RelativeLayout stepsTargetLayout;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Parameters follow bind's lookup order, so adding a lookup in bind means adding a parameter at
   * the matching position; the views declared as fields above are assigned from them.
   */
  public ActivityDeviceTargetV2Binding(@NonNull LinearLayout rootView,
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
    this.activityTargetLayout = activityTargetLayout;
    this.activityText = activityText;
    this.calorieTargetLayout = calorieTargetLayout;
    this.calorieText = calorieText;
    this.standingTargetLayout = standingTargetLayout;
    this.standingText = standingText;
    this.stepsTargetLayout = stepsTargetLayout;
    this.stepsText = stepsText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTargetV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTargetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params here and
    // the explicit addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_target_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTargetV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every break leaves it with id holding the last id tried, skipping the return
    // and reaching the throw below; reaching the return means all 19 lookups succeeded.
    missingId: {
      id = R.id.activityTargetLayout;
      // findChildViewById takes its return type from the variable, so a view with this id but
      // another class fails with ClassCastException here rather than with the named error.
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

      // Order decides what is reported: if both calorie_ruler and step_ruler were absent, the
      // search stops at calorie_ruler, so only that name appears in the message.
      id = R.id.calorie_ruler;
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

      id = R.id.weightTipTxt;
      TextView weightTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (weightTipTxt == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a LinearLayout; the 19 located
      // views are passed in lookup order.
      return new ActivityDeviceTargetV2Binding((LinearLayout) rootView, activityTargetLayout,
          activityTargetTipTxt, activityText, calorieRuler, calorieTargetLayout,
          calorieTargetTipTxt, calorieText, standingTargetLayout, standingTargetTipTxt,
          standingText, stepRuler, stepTargetTipTxt, stepsTargetLayout, stepsText, toolbar, tvSave,
          tvTargetCalorie, tvTargetStep, weightTipTxt);
    }
    // getResourceName yields the full package:type/entry name of the id, so the message points at
    // the exact view; it throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block and a
    // layout lacking a required view fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
