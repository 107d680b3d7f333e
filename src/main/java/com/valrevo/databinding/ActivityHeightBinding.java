/*
 * Binds the activity_height layout, whose height entry sits in two included sub-layouts with their
 * own binding classes, plus a toolbar, a next button and two unit labels. inflate builds the tree
 * and calls bind. bind finds each child by id in a fixed order, wraps the two included roots in
 * their nested bindings, and throws naming the first id it cannot find. Callers reach the included
 * layouts' children through imperialBinding and metricBinding rather than through lookups on the
 * root.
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

public final class ActivityHeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final ViewHeightImperialBinding imperialBinding;

  @NonNull
  public final ViewHeightMetricBinding metricBinding;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView imperialUnitText;

  @NonNull
  public final TextView metricUnitText;

  public ActivityHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull ViewHeightImperialBinding imperialBinding,
      @NonNull ViewHeightMetricBinding metricBinding, @NonNull Button nextButton,
      @NonNull LinearLayout unitsLayout, @NonNull TextView imperialUnitText,
      @NonNull TextView metricUnitText) {
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.imperialBinding = imperialBinding;
    this.metricBinding = metricBinding;
    this.nextButton = nextButton;
    this.imperialUnitText = imperialUnitText;
    this.metricUnitText = metricUnitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent manually only when asked; attachToParent true needs a
    // non-null parent, and the view is added before bind's checks run.
    View root = inflater.inflate(R.layout.activity_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_activity_height;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // An included layout is found by the id on its include tag, and only its absence is reported
      // here; what lies inside it is left to the nested binding's bind.
      id = R.id.include_imperial;
      View imperial = ViewBindings.findChildViewById(rootView, id);
      if (imperial == null) {
        break missingId;
      }
      ViewHeightImperialBinding imperialBinding = ViewHeightImperialBinding.bind(imperial);

      id = R.id.include_metric;
      View metric = ViewBindings.findChildViewById(rootView, id);
      if (metric == null) {
        break missingId;
      }
      ViewHeightMetricBinding metricBinding = ViewHeightMetricBinding.bind(metric);

      id = R.id.next_activity_height;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.parent_ickerView;
      LinearLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.unit_imperial;
      TextView imperialUnitText = ViewBindings.findChildViewById(rootView, id);
      if (imperialUnitText == null) {
        break missingId;
      }

      id = R.id.unit_metric;
      TextView metricUnitText = ViewBindings.findChildViewById(rootView, id);
      if (metricUnitText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, with both nested bindings already created
      // from their include roots; the root cast fails with ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityHeightBinding((ConstraintLayout) rootView, toolbar, imperialBinding,
          metricBinding, nextButton, unitsLayout, imperialUnitText, metricUnitText);
    }
    // id still holds the value set just before the failing lookup; if include_metric is missing,
    // say, the message names that include rather than anything inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
