/*
 * Gives typed access to the views of the fragment_state_item_steps layout: a ConstraintLayout root
 * holding four CircleProgressBar rings with their text views. inflate builds the tree from that
 * layout and passes its root to bind, which looks up twenty-one required descendants by id in a
 * fixed order and either builds the binding or throws naming the first id it could not find. The
 * constructor stores thirteen of its twenty-two arguments in public final fields; the others are
 * checked for presence but not kept. An instance never changes after construction, so it stays
 * tied to the one view tree it was bound to.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.CircleProgressBar;

public final class FragmentStateItemStepsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView calorieNumTxt;

  @NonNull
  public final CircleProgressBar caloriesBar;

  @NonNull
  public final CircleProgressBar sportDurationBar;

  @NonNull
  public final TextView sportDurationTargetTxt;

  @NonNull
  public final AppCompatTextView sportDurationTipTxt;

  @NonNull
  public final TextView sportDurationTxt;

  @NonNull
  public final CircleProgressBar standNumBar;

  @NonNull
  public final TextView standNumTargetTxt;

  @NonNull
  public final TextView standNumTipTxt;

  @NonNull
  public final TextView standNumTxt;

  @NonNull
  public final CircleProgressBar stepBar;

  @NonNull
  public final TextView stepsNumTxt;

  public FragmentStateItemStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calorieNumTxt, @NonNull TextView calorieTargetTxt,
      @NonNull TextView calorieTipTxt, @NonNull CircleProgressBar caloriesBar,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView itemImg,
      @NonNull TextView itemTxt, @NonNull CircleProgressBar sportDurationBar,
      @NonNull TextView sportDurationTargetTxt, @NonNull AppCompatTextView sportDurationTipTxt,
      @NonNull TextView sportDurationTxt, @NonNull CircleProgressBar standNumBar,
      @NonNull TextView standNumTargetTxt, @NonNull TextView standNumTipTxt,
      @NonNull TextView standNumTxt, @NonNull CircleProgressBar stepBar,
      @NonNull ConstraintLayout stepsLayout, @NonNull TextView stepsNumTxt,
      @NonNull TextView stepsTargetTxt, @NonNull TextView stepsTipTxt) {
    this.rootView = rootView;
    this.calorieNumTxt = calorieNumTxt;
    this.caloriesBar = caloriesBar;
    this.sportDurationBar = sportDurationBar;
    this.sportDurationTargetTxt = sportDurationTargetTxt;
    this.sportDurationTipTxt = sportDurationTipTxt;
    this.sportDurationTxt = sportDurationTxt;
    this.standNumBar = standNumBar;
    this.standNumTargetTxt = standNumTargetTxt;
    this.standNumTipTxt = standNumTipTxt;
    this.standNumTxt = standNumTxt;
    this.stepBar = stepBar;
    this.stepsNumTxt = stepsNumTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since the attach step calls
   * parent.addView on it; when false, parent may be null and the root is returned unattached.
   */
  @NonNull
  public static FragmentStateItemStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params while still returning the layout's own top view, which bind needs for its cast
    // and search.
    View root = inflater.inflate(R.layout.fragment_state_item_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout: lookups search only below it, and it is cast to
   * ConstraintLayout for the result.
   */
  @NonNull
  public static FragmentStateItemStepsBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // The labeled block sends every failed lookup to one shared throw; id is set before each
    // lookup, so after a break it holds exactly the id that failed. Example: if calorieNumTxt is
    // found but calorieTargetTxt is not, the second check breaks with id equal to
    // R.id.calorieTargetTxt, and the message names that resource.
    missingId: {
      id = R.id.calorieNumTxt;
      // findChildViewById searches each child subtree of rootView, not rootView itself, and
      // returns null when nothing matches; the result is cast to the declared type on assignment,
      // so a view of another class under this id throws ClassCastException.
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

      // The resource id is calories_bar while the field is caloriesBar, so the two names differ on
      // this one view.
      id = R.id.calories_bar;
      CircleProgressBar caloriesBar = ViewBindings.findChildViewById(rootView, id);
      if (caloriesBar == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.itemImg;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemTxt;
      TextView itemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemTxt == null) {
        break missingId;
      }

      id = R.id.sportDurationBar;
      CircleProgressBar sportDurationBar = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationBar == null) {
        break missingId;
      }

      id = R.id.sportDurationTargetTxt;
      TextView sportDurationTargetTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTargetTxt == null) {
        break missingId;
      }

      id = R.id.sportDurationTipTxt;
      AppCompatTextView sportDurationTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTipTxt == null) {
        break missingId;
      }

      id = R.id.sportDurationTxt;
      TextView sportDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationTxt == null) {
        break missingId;
      }

      id = R.id.standNumBar;
      CircleProgressBar standNumBar = ViewBindings.findChildViewById(rootView, id);
      if (standNumBar == null) {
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

      id = R.id.stepBar;
      CircleProgressBar stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.stepsLayout;
      ConstraintLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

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

      // Reached only when all twenty-one lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentStateItemStepsBinding((ConstraintLayout) rootView, calorieNumTxt,
          calorieTargetTxt, calorieTipTxt, caloriesBar, guideline1, guideline2, itemImg, itemTxt,
          sportDurationBar, sportDurationTargetTxt, sportDurationTipTxt, sportDurationTxt,
          standNumBar, standNumTargetTxt, standNumTipTxt, standNumTxt, stepBar, stepsLayout,
          stepsNumTxt, stepsTargetTxt, stepsTipTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
