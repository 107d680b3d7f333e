/*
 * Binds the activity_sport_record_pace_item_more layout, whose ConstraintLayout root must contain
 * one child with id tvMore. inflate optionally attaches the root and then passes it to bind, which
 * checks that single child before building the binding.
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

public final class ActivitySportRecordPaceItemMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivitySportRecordPaceItemMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordPaceItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; attaching
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_sport_record_pace_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordPaceItemMoreBinding bind(@NonNull View rootView) {
    // With one required view, the check is inline, and R.id.tvMore serves both the lookup and the
    // error message.
    TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tvMore);
    if (tvMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when tvMore exists; the root must be a ConstraintLayout, or the cast throws.
    return new ActivitySportRecordPaceItemMoreBinding((ConstraintLayout) rootView, tvMore);
  }
}
