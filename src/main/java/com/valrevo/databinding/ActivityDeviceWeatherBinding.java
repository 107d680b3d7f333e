/*
 * Binds the views of the activity_device_weather layout. inflate builds the tree, bind finds six
 * required children by id, and the constructor stores them with the LinearLayout root as public
 * final fields. Either every field is set or construction throws, naming the first view found
 * missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCurrentCity;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView weatherActivityUnitSet;

  @NonNull
  public final LinearLayout weatherframeActivityUnitSet;

  /**
   * Stores each argument unchanged and checks nothing, so code that builds one directly instead of
   * through bind must supply the root plus all six views itself.
   */
  public ActivityDeviceWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurrentCity, @NonNull SwitchCompat scEnable,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCurrentCity,
      @NonNull TextView weatherActivityUnitSet, @NonNull LinearLayout weatherframeActivityUnitSet) {
    this.rootView = rootView;
    this.llCurrentCity = llCurrentCity;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvCurrentCity = tvCurrentCity;
    this.weatherActivityUnitSet = weatherActivityUnitSet;
    this.weatherframeActivityUnitSet = weatherframeActivityUnitSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given at construction.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the parent supply only layout params, and the call returns the layout's
    // own root for bind. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_device_weather, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the listed order. The first one that returns null exits the block with id set
    // to that view's id.
    missingId: {
      id = R.id.ll_current_city;
      LinearLayout llCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCity == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.weather_activity_unit_set;
      TextView weatherActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherActivityUnitSet == null) {
        break missingId;
      }

      id = R.id.weatherframe_activity_unit_set;
      LinearLayout weatherframeActivityUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (weatherframeActivityUnitSet == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ActivityDeviceWeatherBinding((LinearLayout) rootView, llCurrentCity, scEnable,
          toolbar, tvCurrentCity, weatherActivityUnitSet, weatherframeActivityUnitSet);
    }
    // Turns the id into its resource name for the message. For example, an absent switch is
    // reported with a name ending in id/sc_enable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
