/*
 * Binds the activity_bind_series_item layout, a LinearLayout root with an image and a text view.
 * Only the three-argument inflate is offered, so every caller chooses a parent and whether to
 * attach. bind requires both children to exist but keeps only the root as a field.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityBindSeriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The image and text views are taken as arguments but not stored; only the root is kept.
   */
  public ActivityBindSeriesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, while attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_bind_series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSeriesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found.
      return new ActivityBindSeriesItemBinding((LinearLayout) rootView, imageView, tvText);
    }
    // Reports whichever of imageView or tv_text was missed first, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
