/*
 * Gives typed access to the views of the fragment_state_item_steps_v2 layout: a ConstraintLayout
 * root holding two ActivityProgressBar rings plus image and text views. inflate builds the tree
 * and hands its root to bind, which looks up nineteen required descendants by id in a fixed order
 * and either builds the binding or throws naming the first id not found. Unlike the other views,
 * stepsLayout is taken as the root itself, so it is never searched for. The constructor keeps
 * fifteen of its twenty-one arguments in public final fields and sets nothing else.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.ActivityProgressBar;

public final class FragmentStateItemStepsV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView calorieNumTxt;

  @NonNull
  public final TextView calorieTargetTxt;

  @NonNull
  public final ActivityProgressBar durationStandNumCircleBar;

  @NonNull
  public final ImageView sportDurationImg;

  @NonNull
  public final TextView sportDurationTargetTxt;

  @NonNull
  public final TextView sportDurationTipTxt;

  @NonNull
  public final TextView sportDurationTxt;

  @NonNull
  public final ImageView standNumImg;

  @NonNull
  public final TextView standNumTargetTxt;

  @NonNull
  public final TextView standNumTipTxt;

  @NonNull
  public final TextView standNumTxt;

  @NonNull
  public final ActivityProgressBar stepCalorieCircleBar;

  @NonNull
  public final TextView stepsNumTxt;

  @NonNull
  public final TextView stepsTargetTxt;

  /**
   * Arguments follow the order of bind, with stepsLayout in the slot where the root itself is
   * passed again; calorieImg, calorieTipTxt, stepsImg, stepsLayout, stepsTipTxt and
   * todayActivityTxt are required but not stored.
   */
  public FragmentStateItemStepsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calorieImg, @NonNull TextView calorieNumTxt,
      @NonNull TextView calorieTargetTxt, @NonNull TextView calorieTipTxt,
      @NonNull ActivityProgressBar durationStandNumCircleBar, @NonNull ImageView sportDurationImg,
      @NonNull TextView sportDurationTargetTxt, @NonNull TextView sportDurationTipTxt,
      @NonNull TextView sportDurationTxt, @NonNull ImageView standNumImg,
      @NonNull TextView standNumTargetTxt, @NonNull TextView standNumTipTxt,
      @NonNull TextView standNumTxt, @NonNull ActivityProgressBar stepCalorieCircleBar,
      @NonNull ImageView stepsImg, @NonNull ConstraintLayout stepsLayout,
      @NonNull TextView stepsNumTxt, @NonNull TextView stepsTargetTxt,
      @NonNull TextView stepsTipTxt, @NonNull TextView todayActivityTxt) {
    this.rootView = rootView;
    this.calorieNumTxt = calorieNumTxt;
    this.calorieTargetTxt = calorieTargetTxt;
    this.durationStandNumCircleBar = durationStandNumCircleBar;
    this.sportDurationImg = sportDurationImg;
    this.sportDurationTargetTxt = sportDurationTargetTxt;
    this.sportDurationTipTxt = sportDurationTipTxt;
    this.sportDurationTxt = sportDurationTxt;
    this.standNumImg = standNumImg;
    this.standNumTargetTxt = standNumTargetTxt;
    this.standNumTipTxt = standNumTipTxt;
    this.standNumTxt = standNumTxt;
    this.stepCalorieCircleBar = stepCalorieCircleBar;
    this.stepsNumTxt = stepsNumTxt;
    this.stepsTargetTxt = stepsTargetTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, the attach step calls
   * parent.addView and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentStateItemStepsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout's top view, which bind casts and
    // searches; the later addView performs the attach when asked.
    View root = inflater.inflate(R.layout.fragment_state_item_steps_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, since it is cast once for stepsLayout
   * and again for the root field.
   */
  @NonNull
  public static FragmentStateItemStepsV2Binding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // not found, and the throw after the block reads it. Example: with every view present except
    // todayActivityTxt, all checks pass until the last, which breaks with id equal to
    // R.id.todayActivityTxt.
    missingId: {
      id = R.id.calorieImg;
      // findChildViewById searches below rootView and returns null on no match; a found view of
      // the wrong class throws ClassCastException at this assignment, not the missing-view error.
      ImageView calorieImg = ViewBindings.findChildViewById(rootView, id);
      if (calorieImg == null) {
        break missingId;
      }

      id = R.id.calorieNumTxt;
      TextView calorieNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieNumTxt == null) {
        break missingId;
      }

      id = R.id.calorieTargetTxt;
      TextView calorieTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieTargetTxt == null) {
        break missingId;
      }

      id = R.id.calorieTipTxt;
      TextView calorieTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (calorieTipTxt == null) {
        break missingId;
      }

      id = R.id.durationStandNumCircleBar;
      ActivityProgressBar durationStandNumCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (durationStandNumCircleBar == null) {
        break missingId;
      }

      id = R.id.sportDurationImg;
      ImageView sportDurationImg = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationImg == null) {
        break missingId;
      }

      id = R.id.sportDurationTargetTxt;
      TextView sportDurationTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTargetTxt == null) {
        break missingId;
      }

      id = R.id.sportDurationTipTxt;
      TextView sportDurationTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTipTxt == null) {
        break missingId;
      }

      id = R.id.sportDurationTxt;
      TextView sportDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTxt == null) {
        break missingId;
      }

      id = R.id.standNumImg;
      ImageView standNumImg = ViewBindings.findChildViewById(rootView, id);
      if (standNumImg == null) {
        break missingId;
      }

      id = R.id.standNumTargetTxt;
      TextView standNumTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (standNumTargetTxt == null) {
        break missingId;
      }

      id = R.id.standNumTipTxt;
      TextView standNumTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (standNumTipTxt == null) {
        break missingId;
      }

      id = R.id.standNumTxt;
      TextView standNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (standNumTxt == null) {
        break missingId;
      }

      id = R.id.stepCalorieCircleBar;
      ActivityProgressBar stepCalorieCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (stepCalorieCircleBar == null) {
        break missingId;
      }

      id = R.id.stepsImg;
      ImageView stepsImg = ViewBindings.findChildViewById(rootView, id);
      if (stepsImg == null) {
        break missingId;
      }

      // No lookup and no id update happen here: stepsLayout is the root object, and the cast runs
      // before the last four lookups, so a root of another type throws ClassCastException before
      // stepsNumTxt is checked.
      ConstraintLayout stepsLayout = (ConstraintLayout) rootView;

      id = R.id.stepsNumTxt;
      TextView stepsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsNumTxt == null) {
        break missingId;
      }

      id = R.id.stepsTargetTxt;
      TextView stepsTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsTargetTxt == null) {
        break missingId;
      }

      id = R.id.stepsTipTxt;
      TextView stepsTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsTipTxt == null) {
        break missingId;
      }

      id = R.id.todayActivityTxt;
      TextView todayActivityTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayActivityTxt == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root and stepsLayout arguments are the
      // same object.
      return new FragmentStateItemStepsV2Binding((ConstraintLayout) rootView, calorieImg,
          calorieNumTxt, calorieTargetTxt, calorieTipTxt, durationStandNumCircleBar,
          sportDurationImg, sportDurationTargetTxt, sportDurationTipTxt, sportDurationTxt,
          standNumImg, standNumTargetTxt, standNumTipTxt, standNumTxt, stepCalorieCircleBar,
          stepsImg, stepsLayout, stepsNumTxt, stepsTargetTxt, stepsTipTxt, todayActivityTxt);
    }
    // id still holds the failed lookup, turned here into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
