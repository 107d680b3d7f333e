/*
 * Wraps an inflated activity_feedback_image_item layout and gives typed access to its
 * ConstraintLayout root and two ImageView children. inflate builds the view tree and passes its
 * root to bind. bind looks up each child by id and either returns a binding or throws, naming the
 * first id it could not find. Every field is final and set once in the constructor, so a binding
 * always refers to the tree it was built from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityFeedbackImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  public ActivityFeedbackImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's own root, which is what bind
    // needs; the parent, if given, only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_feedback_image_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackImageItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // ViewBindings.findChildViewById returns null when no descendant of rootView has this id,
      // which sends control to the throw below.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new ActivityFeedbackImageItemBinding((ConstraintLayout) rootView, ivDelete, ivImage);
    }
    // Example: if iv_delete is found but iv_image is not, id still holds R.id.iv_image, so the
    // message ends with a name of the form <package>:id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
