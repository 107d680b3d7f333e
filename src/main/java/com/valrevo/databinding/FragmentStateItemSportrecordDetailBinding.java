/*
 * Binds the layout of one sport-record row to typed view references. inflate builds
 * R.layout.fragment_state_item_sportrecord_detail, attaches it to the parent if asked, and hands
 * it to bind. bind resolves five children and throws naming the first absent one. All five
 * children and the root are kept as public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemSportrecordDetailBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSportType;

  @NonNull
  public final TextView tvSportDistance;

  @NonNull
  public final TextView tvSportDistanceUnit;

  @NonNull
  public final TextView tvSportDur;

  /**
   * Must be an AppCompatTextView or a subclass in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSportType;

  /**
   * Unlike the card bindings, every view it receives is stored.
   */
  public FragmentStateItemSportrecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSportType, @NonNull TextView tvSportDistance,
      @NonNull TextView tvSportDistanceUnit, @NonNull TextView tvSportDur,
      @NonNull AppCompatTextView tvSportType) {
    this.rootView = rootView;
    this.ivSportType = ivSportType;
    this.tvSportDistance = tvSportDistance;
    this.tvSportDistanceUnit = tvSportDistanceUnit;
    this.tvSportDur = tvSportDur;
    this.tvSportType = tvSportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSportrecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row's own root rather than the parent, and
    // a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_state_item_sportrecord_detail, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSportrecordDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // Lookups run in this order, and id holds the id of the one being tried, so a break reports
    // the first view not found.
    missingId: {
      id = R.id.iv_sport_type;
      ImageView ivSportType = ViewBindings.findChildViewById(rootView, id);
      if (ivSportType == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance;
      TextView tvSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance_unit;
      TextView tvSportDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_dur;
      TextView tvSportDur = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDur == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      AppCompatTextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentStateItemSportrecordDetailBinding((ConstraintLayout) rootView, ivSportType,
          tvSportDistance, tvSportDistanceUnit, tvSportDur, tvSportType);
    }
    // For example, a row without tv_sport_dur leaves id at R.id.tv_sport_dur, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
