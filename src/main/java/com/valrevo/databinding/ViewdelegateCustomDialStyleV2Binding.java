/*
 * Creates or wraps a ConstraintLayout that contains a DialView with id iv_style and an ImageView
 * with id iv_time. inflate builds the view tree from layout viewdelegate_custom_dial_style_v2 and
 * then calls bind. bind checks both ids and returns a binding that exposes them as dialView and
 * timeImage.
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
import com.valrevo.widget.DialView;

public final class ViewdelegateCustomDialStyleV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The DialView found by id iv_style; the id name does not reflect the view type.
   */
  @NonNull
  public final DialView dialView;

  /**
   * The ImageView found by id iv_time.
   */
  @NonNull
  public final ImageView timeImage;

  public ViewdelegateCustomDialStyleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DialView ivStyle, @NonNull ImageView ivTime) {
    this.rootView = rootView;
    this.dialView = ivStyle;
    this.timeImage = ivTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateCustomDialStyleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflated root take layout params from the parent
    // without adding it. It is added below only on request, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.viewdelegate_custom_dial_style_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root may already be
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewdelegateCustomDialStyleV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_style;
      DialView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException after
      // both children were found.
      return new ViewdelegateCustomDialStyleV2Binding((ConstraintLayout) rootView, ivStyle,
          ivTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
