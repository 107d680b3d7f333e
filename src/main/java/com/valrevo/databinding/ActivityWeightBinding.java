/*
 * Binds the weight screen layout and gives typed references to its toolbar, next button, unit
 * labels and PickerView. inflate builds the tree from R.layout.activity_weight and hands its root
 * to bind. bind finds seven children by id in order and builds the binding only if all of them
 * exist. The first absent id is reported by name in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

public final class ActivityWeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backToolbar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView unitImperial;

  @NonNull
  public final TextView unitMetric;

  @NonNull
  public final PickerView weightPicker;

  /**
   * Assigns each final field once; callers reach this normally through bind, which has already
   * found every argument.
   */
  public ActivityWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backToolbar, @NonNull LinearLayout linearlayoutActivityWeight,
      @NonNull Button nextButton, @NonNull TextView unit, @NonNull TextView unitImperial,
      @NonNull TextView unitMetric, @NonNull PickerView weightPicker) {
    this.rootView = rootView;
    this.backToolbar = backToolbar;
    this.nextButton = nextButton;
    this.unit = unit;
    this.unitImperial = unitImperial;
    this.unitMetric = unitMetric;
    this.weightPicker = weightPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned. Attaching is done
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id left at the view that failed. For example, if unit_imperial
    // is absent, the four lookups before it succeeded and the exception names unit_imperial.
    missingId: {
      id = R.id.back_activity_weight;
      TouchelxToolbar backToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backToolbar == null) {
        break missingId;
      }

      // This lookup makes linearlayout_activity_weight required: bind throws if it is missing.
      id = R.id.linearlayout_activity_weight;
      LinearLayout linearlayoutActivityWeight = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutActivityWeight == null) {
        break missingId;
      }

      id = R.id.next_activity_weight;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_imperial;
      TextView unitImperial = ViewBindings.findChildViewById(rootView, id);
      if (unitImperial == null) {
        break missingId;
      }

      id = R.id.unit_metric;
      TextView unitMetric = ViewBindings.findChildViewById(rootView, id);
      if (unitMetric == null) {
        break missingId;
      }

      id = R.id.weight_activity_weight;
      // PickerView belongs to this project. The cast happens on assignment, so a view of a
      // different class at this id throws ClassCastException.
      PickerView weightPicker = ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups, so a root of
      // another type fails with ClassCastException.
      return new ActivityWeightBinding((ConstraintLayout) rootView, backToolbar,
          linearlayoutActivityWeight, nextButton, unit, unitImperial, unitMetric, weightPicker);
    }
    // Runs only after a break and resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
