/*
 * Binds the views of the activity_set_target layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves ten child views by resource ID in a fixed order and hands them to the constructor,
 * which only stores them. An instance returned by bind therefore has every field non-null, and if
 * any ID is absent bind throws instead of returning a partial binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivitySetTargetBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same object passed to bind, cast to ConstraintLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetTargetComplete;

  @NonNull
  public final LinearLayout llSetTargetCalorie;

  @NonNull
  public final FrameLayout llSetTargetTime;

  @NonNull
  public final RadioButton rbSetTargetSportCalorie;

  @NonNull
  public final RadioButton rbSetTargetSportDur;

  @NonNull
  public final RadioGroup rgSetTarget;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * The three wheel pickers are looked up like every other child, so bind fails if any of them is
   * missing from the layout.
   */
  @NonNull
  public final WheelView wvCalorie;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  /**
   * Stores the given views as-is without checking them. bind is the path that guarantees they are
   * non-null, so direct callers must give the same guarantee.
   */
  public ActivitySetTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSetTargetComplete, @NonNull LinearLayout llSetTargetCalorie,
      @NonNull FrameLayout llSetTargetTime, @NonNull RadioButton rbSetTargetSportCalorie,
      @NonNull RadioButton rbSetTargetSportDur, @NonNull RadioGroup rgSetTarget,
      @NonNull TouchelxToolbar toolbar, @NonNull WheelView wvCalorie, @NonNull WheelView wvHour,
      @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.btnSetTargetComplete = btnSetTargetComplete;
    this.llSetTargetCalorie = llSetTargetCalorie;
    this.llSetTargetTime = llSetTargetTime;
    this.rbSetTargetSportCalorie = rbSetTargetSportCalorie;
    this.rbSetTargetSportDur = rbSetTargetSportDur;
    this.rgSetTarget = rgSetTarget;
    this.toolbar = toolbar;
    this.wvCalorie = wvCalorie;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while still
    // returning the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a lookup returns null and breaks out of the labeled
    // block, id still names the view that was missing. The first missing view ends the search, and
    // later ones are never checked.
    missingId: {
      id = R.id.btn_set_target_complete;
      TextView btnSetTargetComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTargetComplete == null) {
        break missingId;
      }

      id = R.id.ll_set_target_calorie;
      LinearLayout llSetTargetCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llSetTargetCalorie == null) {
        break missingId;
      }

      id = R.id.ll_set_target_time;
      FrameLayout llSetTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTargetTime == null) {
        break missingId;
      }

      id = R.id.rb_set_target_sport_calorie;
      RadioButton rbSetTargetSportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (rbSetTargetSportCalorie == null) {
        break missingId;
      }

      id = R.id.rb_set_target_sport_dur;
      RadioButton rbSetTargetSportDur = ViewBindings.findChildViewById(rootView, id);
      if (rbSetTargetSportDur == null) {
        break missingId;
      }

      id = R.id.rg_set_target;
      RadioGroup rgSetTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgSetTarget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wv_calorie;
      WheelView wvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (wvCalorie == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivitySetTargetBinding((ConstraintLayout) rootView, btnSetTargetComplete,
          llSetTargetCalorie, llSetTargetTime, rbSetTargetSportCalorie, rbSetTargetSportDur,
          rgSetTarget, toolbar, wvCalorie, wvHour, wvMinute);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
