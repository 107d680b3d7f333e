/*
 * Gives typed access to the ConstraintLayout root and five child views of the
 * activity_sport_record_pace_item layout. inflate inflates the layout without attaching it, adds
 * the root to the parent only on request, and hands it to bind. bind searches for each child by id
 * in order and throws on the first one missing, naming its resource; otherwise it builds the
 * binding from the found views.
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
import com.valrevo.mvvm.base.widget.RadiusProgressView;

public final class ActivitySportRecordPaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusProgressView barProgress;

  /**
   * Stored as a plain View, so any widget type under id barProgressBg satisfies the lookup.
   */
  @NonNull
  public final View barProgressBg;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvTag;

  public ActivitySportRecordPaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusProgressView barProgress, @NonNull View barProgressBg,
      @NonNull TextView tvDistance, @NonNull TextView tvPace, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.barProgressBg = barProgressBg;
    this.tvDistance = tvDistance;
    this.tvPace = tvPace;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordPaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the value returned by inflate is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_sport_record_pace_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordPaceItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break skips the remaining lookups and the return, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.barProgress;
      RadiusProgressView barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.barProgressBg;
      View barProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (barProgressBg == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast runs after all five lookups succeed, so the root passed to bind must be a
      // ConstraintLayout.
      return new ActivitySportRecordPaceItemBinding((ConstraintLayout) rootView, barProgress,
          barProgressBg, tvDistance, tvPace, tvTag);
    }
    // Resolves the failed id to its resource name, such as id/tvPace when tvPace is absent, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
