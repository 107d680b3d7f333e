/*
 * Binds the activity_sport_execute layout's readouts, control buttons and status views to typed
 * fields. inflate builds the tree and passes its root to bind. bind resolves twenty-four child IDs
 * one after another and constructs the binding only when every one is found, so a missing view
 * fails fast with an exception naming its ID. The constructor receives what bind found and stores
 * the views exposed as public fields. Once built, an instance only holds references, and its
 * fields never change.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.HelveticaTextView;

public final class ActivitySportExecuteBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sportCalorie;

  /**
   * Typed as HelveticaTextView rather than TextView, so the view at this ID in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final HelveticaTextView sportDistance;

  @NonNull
  public final TextView sportDistanceUnit;

  @NonNull
  public final TextView sportDuration;

  /**
   * The GPS status icon is a plain ImageView, so callers change what it shows through the
   * ImageView API.
   */
  @NonNull
  public final ImageView sportGpsStatusIv;

  @NonNull
  public final ImageView sportLockBtn;

  @NonNull
  public final TextView sportPace;

  @NonNull
  public final HelveticaTextView sportStartCountdown;

  /**
   * The pause, start and stop controls are declared as ImageView, not Button, so click handling
   * goes through the general View listener methods.
   */
  @NonNull
  public final ImageView sportTastPauseBtn;

  @NonNull
  public final ImageView sportTastStartBtn;

  @NonNull
  public final ImageView sportTastStopBtn;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final TextView sportUnlockHint;

  /**
   * The only control typed as ImageButton. A layout change that replaces it with another class
   * would break the cast in bind.
   */
  @NonNull
  public final ImageButton sportViewDetail;

  /**
   * Assigns the given references without any null or type checks. bind is what ensures that each
   * one exists in the inflated tree.
   */
  public ActivitySportExecuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull LinearLayout dataLayout, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView sportCalorie,
      @NonNull TextView sportCalorieUnit, @NonNull TextView sportDeviceStatus,
      @NonNull HelveticaTextView sportDistance, @NonNull TextView sportDistanceUnit,
      @NonNull TextView sportDuration, @NonNull TextView sportDurationLab,
      @NonNull ImageView sportGpsStatusIv, @NonNull TextView sportGpsStatusTv,
      @NonNull ImageView sportLockBtn, @NonNull TextView sportPace, @NonNull TextView sportPaceLab,
      @NonNull HelveticaTextView sportStartCountdown, @NonNull ImageView sportTastPauseBtn,
      @NonNull ImageView sportTastStartBtn, @NonNull ImageView sportTastStopBtn,
      @NonNull TextView sportType, @NonNull TextView sportUnlockHint,
      @NonNull ImageButton sportViewDetail) {
    this.rootView = rootView;
    this.sportCalorie = sportCalorie;
    this.sportDistance = sportDistance;
    this.sportDistanceUnit = sportDistanceUnit;
    this.sportDuration = sportDuration;
    this.sportGpsStatusIv = sportGpsStatusIv;
    this.sportLockBtn = sportLockBtn;
    this.sportPace = sportPace;
    this.sportStartCountdown = sportStartCountdown;
    this.sportTastPauseBtn = sportTastPauseBtn;
    this.sportTastStartBtn = sportTastStartBtn;
    this.sportTastStopBtn = sportTastStopBtn;
    this.sportType = sportType;
    this.sportUnlockHint = sportUnlockHint;
    this.sportViewDetail = sportViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of the parent, and the
    // optional addView keeps that behaviour. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sport_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportExecuteBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched, so breaking out of this block leaves
    // id naming the first view that was not found.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The order of lookups decides which ID the exception reports when several are absent. For
      // example, if both sport_calorie and sport_type are missing, the message names sport_calorie
      // because it is checked first.
      id = R.id.sport_calorie;
      TextView sportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorie == null) {
        break missingId;
      }

      id = R.id.sport_calorie_unit;
      TextView sportCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorieUnit == null) {
        break missingId;
      }

      id = R.id.sport_device_status;
      TextView sportDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (sportDeviceStatus == null) {
        break missingId;
      }

      id = R.id.sport_distance;
      HelveticaTextView sportDistance = ViewBindings.findChildViewById(rootView, id);
      if (sportDistance == null) {
        break missingId;
      }

      id = R.id.sport_distance_unit;
      TextView sportDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportDistanceUnit == null) {
        break missingId;
      }

      id = R.id.sport_duration;
      TextView sportDuration = ViewBindings.findChildViewById(rootView, id);
      if (sportDuration == null) {
        break missingId;
      }

      id = R.id.sport_duration_lab;
      TextView sportDurationLab = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationLab == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_iv;
      ImageView sportGpsStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusIv == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_tv;
      TextView sportGpsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusTv == null) {
        break missingId;
      }

      id = R.id.sport_lock_btn;
      ImageView sportLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportLockBtn == null) {
        break missingId;
      }

      id = R.id.sport_pace;
      TextView sportPace = ViewBindings.findChildViewById(rootView, id);
      if (sportPace == null) {
        break missingId;
      }

      id = R.id.sport_pace_lab;
      TextView sportPaceLab = ViewBindings.findChildViewById(rootView, id);
      if (sportPaceLab == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts its result. A view of another class
      // at this ID throws ClassCastException here rather than returning null.
      id = R.id.sport_start_countdown;
      HelveticaTextView sportStartCountdown = ViewBindings.findChildViewById(rootView, id);
      if (sportStartCountdown == null) {
        break missingId;
      }

      id = R.id.sport_tast_pause_btn;
      ImageView sportTastPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastPauseBtn == null) {
        break missingId;
      }

      id = R.id.sport_tast_start_btn;
      ImageView sportTastStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastStartBtn == null) {
        break missingId;
      }

      id = R.id.sport_tast_stop_btn;
      ImageView sportTastStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportTastStopBtn == null) {
        break missingId;
      }

      id = R.id.sport_type;
      TextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      id = R.id.sport_unlock_hint;
      TextView sportUnlockHint = ViewBindings.findChildViewById(rootView, id);
      if (sportUnlockHint == null) {
        break missingId;
      }

      id = R.id.sport_view_detail;
      ImageButton sportViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (sportViewDetail == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySportExecuteBinding((ConstraintLayout) rootView, bottom, dataLayout, image1,
          image2, image3, sportCalorie, sportCalorieUnit, sportDeviceStatus, sportDistance,
          sportDistanceUnit, sportDuration, sportDurationLab, sportGpsStatusIv, sportGpsStatusTv,
          sportLockBtn, sportPace, sportPaceLab, sportStartCountdown, sportTastPauseBtn,
          sportTastStartBtn, sportTastStopBtn, sportType, sportUnlockHint, sportViewDetail);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name, so the exception
    // text identifies which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
