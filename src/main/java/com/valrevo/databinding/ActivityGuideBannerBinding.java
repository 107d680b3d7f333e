/*
 * Binds the activity_guide_banner layout, whose ConstraintLayout root must contain a content
 * TextView, an image and a title TextView. inflate creates the tree, optionally attaches it to the
 * parent, and passes the root to bind. bind confirms all three children exist by id before
 * building the binding, and otherwise throws with the first missing id. The binding's public
 * surface is the root view returned by getRoot.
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

public final class ActivityGuideBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityGuideBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideContent, @NonNull ImageView guideImg, @NonNull TextView guideTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new layout's root rather than the parent, so
    // bind receives the correct view.
    View root = inflater.inflate(R.layout.activity_guide_banner, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBannerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order guideContent, guideImg, guideTitle, and the first absent one ends
      // the search.
      id = R.id.guideContent;
      TextView guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guideImg;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityGuideBannerBinding((ConstraintLayout) rootView, guideContent, guideImg,
          guideTitle);
    }
    // Example: if only guideTitle is absent, the two earlier checks pass, id is R.id.guideTitle,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
