/*
 * Binds a service connection screen's views to typed fields: a connect control that is a TextView,
 * a content text, a state text and a toolbar. Views come from either inflate method, which hands
 * the inflated root to bind, or from a direct bind call. bind requires seven children, including
 * three image views, found in a fixed order. It throws an exception naming the first id it cannot
 * find.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityConnectGoogleFitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final TextView connectContentText;

  @NonNull
  public final TextView connectStateText;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Each argument is assigned as given, without checks; only bind guarantees the views were
   * present in the tree.
   */
  public ActivityConnectGoogleFitBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView connectButton, @NonNull TextView connectContentText,
      @NonNull TextView connectStateText, @NonNull ImageView imageView,
      @NonNull ImageView imageViewLeft, @NonNull ImageView imageViewRight,
      @NonNull TouchelxToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.connectButton = connectButton;
    this.connectContentText = connectContentText;
    this.connectStateText = connectStateText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout params, and the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_connect_google_fit, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectGoogleFitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id naming the failed lookup. The return is
    // reached only when all seven lookups succeed.
    missingId: {
      // The connect control is typed as a TextView, so connectButton exposes only TextView methods
      // to callers.
      id = R.id.btn_set_connect_google_fit;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connectContentTxt;
      TextView connectContentText = ViewBindings.findChildViewById(rootView, id);
      if (connectContentText == null) {
        break missingId;
      }

      id = R.id.connectStateTxt;
      TextView connectStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectStateText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewLeft;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityConnectGoogleFitBinding((ConstraintLayout) rootView, connectButton,
          connectContentText, connectStateText, imageView, imageViewLeft, imageViewRight, toolbar);
    }
    // For example, if the imageViewLeft lookup failed, the message ends in a resource name of the
    // form package:id/imageViewLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
