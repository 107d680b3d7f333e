/*
 * Ties the heart-rate settings layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up every required child by id in a fixed
 * order and calls the constructor only when all 21 were found, so a binding either holds every
 * view or is never created. The result holds three seek bars, six linear layouts, three switches,
 * the toolbar and several text views, and adds no behavior beyond returning its root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceHeartRateBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout before storing it here, so the layout's
   * top-level element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and every other view field is non-null once bind returns, because bind throws before
   * construction if any lookup comes back empty.
   */
  @NonNull
  public final AppCompatSeekBar barMaxHeartRate;

  @NonNull
  public final AppCompatSeekBar barMinHeartRate;

  @NonNull
  public final AppCompatSeekBar barSportHeartRate;

  @NonNull
  public final LinearLayout llEnableRemind;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llMaxHeartRate;

  @NonNull
  public final LinearLayout llMinHeartRate;

  @NonNull
  public final LinearLayout llSportConfig;

  @NonNull
  public final LinearLayout llSportHeartRate;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final SwitchCompat scEnableRemind;

  @NonNull
  public final SwitchCompat scSport;

  /**
   * The view under R.id.toolbar must be this toolbar class or a subclass, since the generic result
   * of findChildViewById is assigned to this type and any other class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvMaxLimit;

  @NonNull
  public final TextView tvMinLimit;

  @NonNull
  public final TextView tvMonitorInterval;

  @NonNull
  public final TextView tvRemindTips;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSportLimit;

  @NonNull
  public final TextView tvSportTips;

  /**
   * Arguments are positional and many share a type (three seek bars, six linear layouts, three
   * switches, several text views), so swapping two of one type still compiles but wires the wrong
   * view into a field; bind passes them in exactly this order.
   */
  public ActivityDeviceHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barMaxHeartRate, @NonNull AppCompatSeekBar barMinHeartRate,
      @NonNull AppCompatSeekBar barSportHeartRate, @NonNull LinearLayout llEnableRemind,
      @NonNull LinearLayout llInterval, @NonNull LinearLayout llMaxHeartRate,
      @NonNull LinearLayout llMinHeartRate, @NonNull LinearLayout llSportConfig,
      @NonNull LinearLayout llSportHeartRate, @NonNull SwitchCompat scEnable,
      @NonNull SwitchCompat scEnableRemind, @NonNull SwitchCompat scSport,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvEnableTips, @NonNull TextView tvMaxLimit,
      @NonNull TextView tvMinLimit, @NonNull TextView tvMonitorInterval,
      @NonNull TextView tvRemindTips, @NonNull TextView tvSave, @NonNull TextView tvSportLimit,
      @NonNull TextView tvSportTips) {
    this.rootView = rootView;
    this.barMaxHeartRate = barMaxHeartRate;
    this.barMinHeartRate = barMinHeartRate;
    this.barSportHeartRate = barSportHeartRate;
    this.llEnableRemind = llEnableRemind;
    this.llInterval = llInterval;
    this.llMaxHeartRate = llMaxHeartRate;
    this.llMinHeartRate = llMinHeartRate;
    this.llSportConfig = llSportConfig;
    this.llSportHeartRate = llSportHeartRate;
    this.scEnable = scEnable;
    this.scEnableRemind = scEnableRemind;
    this.scSport = scSport;
    this.toolbar = toolbar;
    this.tvMaxLimit = tvMaxLimit;
    this.tvMinLimit = tvMinLimit;
    this.tvMonitorInterval = tvMonitorInterval;
    this.tvRemindTips = tvRemindTips;
    this.tvSave = tvSave;
    this.tvSportLimit = tvSportLimit;
    this.tvSportTips = tvSportTips;
  }

  /**
   * Returns the same stored root on every call; nothing is inflated or looked up again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's XML layout params are not resolved
   * against any container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that inflate returns the layout's own root, not the
   * parent, and bind can search it; the parent still lets the inflater create matching layout
   * params. If attachToParent is true the parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView and their descendants, not rootView
   * itself, and returns the first match in child order if an id appears twice. The labeled block
   * lets any failed lookup skip construction and fall through to one shared error path.
   */
  @NonNull
  public static ActivityDeviceHeartRateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bar_max_heart_rate;
      AppCompatSeekBar barMaxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (barMaxHeartRate == null) {
        break missingId;
      }

      id = R.id.bar_min_heart_rate;
      AppCompatSeekBar barMinHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (barMinHeartRate == null) {
        break missingId;
      }

      id = R.id.bar_sport_heart_rate;
      AppCompatSeekBar barSportHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (barSportHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_enable_remind;
      LinearLayout llEnableRemind = ViewBindings.findChildViewById(rootView, id);
      if (llEnableRemind == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.ll_max_heart_rate;
      LinearLayout llMaxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llMaxHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_min_heart_rate;
      LinearLayout llMinHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llMinHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_sport_config;
      LinearLayout llSportConfig = ViewBindings.findChildViewById(rootView, id);
      if (llSportConfig == null) {
        break missingId;
      }

      id = R.id.ll_sport_heart_rate;
      LinearLayout llSportHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llSportHeartRate == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.sc_enable_remind;
      SwitchCompat scEnableRemind = ViewBindings.findChildViewById(rootView, id);
      if (scEnableRemind == null) {
        break missingId;
      }

      id = R.id.sc_sport;
      SwitchCompat scSport = ViewBindings.findChildViewById(rootView, id);
      if (scSport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_enable_tips;
      TextView tvEnableTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTips == null) {
        break missingId;
      }

      id = R.id.tv_max_limit;
      TextView tvMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_min_limit;
      TextView tvMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimit == null) {
        break missingId;
      }

      id = R.id.tv_monitor_interval;
      TextView tvMonitorInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorInterval == null) {
        break missingId;
      }

      id = R.id.tv_remind_tips;
      TextView tvRemindTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTips == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sport_limit;
      TextView tvSportLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportLimit == null) {
        break missingId;
      }

      id = R.id.tv_sport_tips;
      TextView tvSportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTips == null) {
        break missingId;
      }

      // Reaching this line means all 21 lookups returned non-null views.
      return new ActivityDeviceHeartRateBinding((LinearLayout) rootView, barMaxHeartRate,
          barMinHeartRate, barSportHeartRate, llEnableRemind, llInterval, llMaxHeartRate,
          llMinHeartRate, llSportConfig, llSportHeartRate, scEnable, scEnableRemind, scSport,
          toolbar, tvEnableTips, tvMaxLimit, tvMinLimit, tvMonitorInterval, tvRemindTips, tvSave,
          tvSportLimit, tvSportTips);
    }
    // id still holds the lookup that failed. For example, if tv_save is absent, this yields the
    // full resource name ending in id/tv_save, and the message reads "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never get a partly filled
    // binding; getResourceName runs only on this failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
