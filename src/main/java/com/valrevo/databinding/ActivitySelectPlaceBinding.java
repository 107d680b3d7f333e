/*
 * Resolves the select place layout's children, a bottom ConstraintLayout, a done button, back,
 * location and place images, and address and place texts, into a binding whose fields are never
 * null. inflate produces the view tree and passes its root to bind. bind walks the required IDs in
 * a fixed order, builds the binding when all are present, and otherwise throws a
 * NullPointerException named after the first absent ID.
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

public final class ActivitySelectPlaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPlace;

  /**
   * All arguments are expected to be non-null; bind is the normal caller and passes only views it
   * has already found.
   */
  public ActivitySelectPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBg, @NonNull TextView btnDone, @NonNull ImageView ivBack,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPlace, @NonNull TextView tvAddress,
      @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivBack = ivBack;
    this.ivLocation = ivLocation;
    this.ivPlace = ivPlace;
    this.tvAddress = tvAddress;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPlaceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving the labeled block early is how every failed lookup reaches the shared throw below; a
    // successful pass never gets there because it returns from inside the block.
    missingId: {
      id = R.id.bottomBg;
      // bottomBg is searched for among the root's descendants, so nested views are also found, but
      // the root itself is not matched by its own ID.
      ConstraintLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      return new ActivitySelectPlaceBinding((ConstraintLayout) rootView, bottomBg, btnDone, ivBack,
          ivLocation, ivPlace, tvAddress, tvPlace);
    }
    // With id still holding the failed lookup, for example R.id.ivPlace when the first four views
    // exist but ivPlace does not, the message reads Missing required view with ID: followed by
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
