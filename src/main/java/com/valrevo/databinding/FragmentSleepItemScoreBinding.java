/*
 * Binds the fragment_sleep_item_score layout to final fields. The layout is a ConstraintLayout
 * holding an arrow image and three text views for a type's tag, title and value. Only the
 * three-argument inflate exists, so callers must always pass a parent, or null, and the attach
 * flag. inflate then hands the root to bind, which fails on the first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentSleepItemScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeArrow;

  @NonNull
  public final TextView tvTypeTag;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvTypeValue;

  public FragmentSleepItemScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeArrow, @NonNull TextView tvTypeTag, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.ivTypeArrow = ivTypeArrow;
    this.tvTypeTag = tvTypeTag;
    this.tvTypeTitle = tvTypeTitle;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the parent must be non-null. When not attaching, a null parent leaves the
    // root's XML layout params unresolved.
    View root = inflater.inflate(R.layout.fragment_sleep_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepItemScoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The four ids are checked in order, and the first one not found is left in id for the
    // exception. For example, a missing tvTypeTitle breaks after ivTypeArrow and tvTypeTag were
    // found.
    missingId: {
      id = R.id.ivTypeArrow;
      ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      id = R.id.tvTypeTag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSleepItemScoreBinding((ConstraintLayout) rootView, ivTypeArrow, tvTypeTag,
          tvTypeTitle, tvTypeValue);
    }
    // Reached only after a break. The resource name turns the numeric id into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
