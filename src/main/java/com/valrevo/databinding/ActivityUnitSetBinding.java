/*
 * Binds a settings screen under a ConstraintLayout: a custom toolbar and five TextViews, four for
 * unit choices and one for saving. inflate creates the views and always finishes in bind, which
 * fetches the six children in a fixed order. A missing child yields a NullPointerException
 * carrying its resource name rather than a partly built binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Typed view references for activity_unit_set: the toolbar, the metric/imperial and Celsius/Fahrenheit choices and the save button.
 */
public final class ActivityUnitSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView unitMetricTxt;

  @NonNull
  public final TextView unitImperialTxt;

  @NonNull
  public final TextView unitCelsiusTxt;

  @NonNull
  public final TextView unitFahrenheitTxt;

  /**
   * Declared as TextView, not Button. A Button under btn_save still assigns, because Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * Stores the root and the six children without checks; only bind verifies that they exist.
   */
  public ActivityUnitSetBinding(@NonNull ConstraintLayout rootView, @NonNull TouchelxToolbar toolbar, @NonNull TextView unitMetricTxt, @NonNull TextView unitImperialTxt, @NonNull TextView unitCelsiusTxt, @NonNull TextView unitFahrenheitTxt, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.unitMetricTxt = unitMetricTxt;
    this.unitImperialTxt = unitImperialTxt;
    this.unitCelsiusTxt = unitCelsiusTxt;
    this.unitFahrenheitTxt = unitFahrenheitTxt;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params; addView
    // below runs only on request.
    View root = inflater.inflate(R.layout.activity_unit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is looked up first. For example, with unit_celsius_txt and btn_save both
      // absent, three lookups succeed and the message names unit_celsius_txt.
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unit_metric_txt;
      TextView unitMetricTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitMetricTxt == null) {
        break missingId;
      }

      id = R.id.unit_imperial_txt;
      TextView unitImperialTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitImperialTxt == null) {
        break missingId;
      }

      id = R.id.unit_celsius_txt;
      TextView unitCelsiusTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitCelsiusTxt == null) {
        break missingId;
      }

      id = R.id.unit_fahrenheit_txt;
      TextView unitFahrenheitTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitFahrenheitTxt == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityUnitSetBinding((ConstraintLayout) rootView, toolbar, unitMetricTxt, unitImperialTxt, unitCelsiusTxt, unitFahrenheitTxt, btnSave);
    }
    // Reached only through a break, so id is the last id assigned in the block: the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
