/*
 * Wraps the activity_sport_map layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * bind looks up each required child by id and stops at the first one that is absent; otherwise it
 * builds the binding from the root cast to ConstraintLayout. All fields are final and set once in
 * the constructor, so a binding always points at the views of the one hierarchy it was built from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.HelveticaTextView;

public final class ActivitySportMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout mapviewLayout;

  @NonNull
  public final HelveticaTextView sportDistance;

  @NonNull
  public final TextView sportDistanceUnit;

  @NonNull
  public final HelveticaTextView sportDuration;

  @NonNull
  public final ImageView sportMapLocation;

  @NonNull
  public final TouchelxToolbar sportMapToolbar;

  @NonNull
  public final View sportMapTop;

  @NonNull
  public final HelveticaTextView sportPace;

  /**
   * Takes the views that bind has already found; callers normally get a binding through bind or
   * inflate, which check that every argument is non-null first.
   */
  public ActivitySportMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout mapviewLayout,
      @NonNull HelveticaTextView sportDistance, @NonNull TextView sportDistanceUnit,
      @NonNull HelveticaTextView sportDuration, @NonNull TextView sportDurationLab,
      @NonNull ImageView sportMapLocation, @NonNull TouchelxToolbar sportMapToolbar,
      @NonNull View sportMapTop, @NonNull HelveticaTextView sportPace,
      @NonNull TextView sportPaceLab) {
    this.root = rootView;
    this.mapviewLayout = mapviewLayout;
    this.sportDistance = sportDistance;
    this.sportDistanceUnit = sportDistanceUnit;
    this.sportDuration = sportDuration;
    this.sportMapLocation = sportMapLocation;
    this.sportMapToolbar = sportMapToolbar;
    this.sportMapTop = sportMapTop;
    this.sportPace = sportPace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater would then return the
    // parent instead of the inflated root, and bind needs the layout's own root. The parent is
    // still given so that its layout params apply.
    View root = inflater.inflate(R.layout.activity_sport_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order, so if two views such as sport_distance and sport_pace are both
    // absent, the error names sport_distance, the earlier one.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.mapview_layout;
      FrameLayout mapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapviewLayout == null) {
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
      HelveticaTextView sportDuration = ViewBindings.findChildViewById(rootView, id);
      if (sportDuration == null) {
        break missingId;
      }

      id = R.id.sport_duration_lab;
      TextView sportDurationLab = ViewBindings.findChildViewById(rootView, id);
      if (sportDurationLab == null) {
        break missingId;
      }

      id = R.id.sport_map_location;
      ImageView sportMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (sportMapLocation == null) {
        break missingId;
      }

      id = R.id.sport_map_toolbar;
      TouchelxToolbar sportMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sportMapToolbar == null) {
        break missingId;
      }

      id = R.id.sport_map_top;
      View sportMapTop = ViewBindings.findChildViewById(rootView, id);
      if (sportMapTop == null) {
        break missingId;
      }

      id = R.id.sport_pace;
      HelveticaTextView sportPace = ViewBindings.findChildViewById(rootView, id);
      if (sportPace == null) {
        break missingId;
      }

      id = R.id.sport_pace_lab;
      TextView sportPaceLab = ViewBindings.findChildViewById(rootView, id);
      if (sportPaceLab == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivitySportMapBinding((ConstraintLayout) rootView, bottomLayout, mapviewLayout,
          sportDistance, sportDistanceUnit, sportDuration, sportDurationLab, sportMapLocation,
          sportMapToolbar, sportMapTop, sportPace, sportPaceLab);
    }
    // Turns the numeric id of the missing view into its resource name so the failure message is
    // readable, for example one ending in id/sport_map_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
