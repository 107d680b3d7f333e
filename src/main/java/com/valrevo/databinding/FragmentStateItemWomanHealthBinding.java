/*
 * Gives typed access to the views of the fragment_state_item_woman_health layout, whose root is a
 * FrameLayout containing a ConstraintLayout and several text and image views. inflate builds the
 * tree and passes its root to bind, which checks six required descendants by id and either
 * constructs the binding or throws naming the first missing id. Fields keep only the root,
 * noDataTxt, womanHealthLayout and womanHealthTxt.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemWomanHealthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noDataTxt;

  /**
   * A ConstraintLayout found below the root by id, unlike the FrameLayout root itself.
   */
  @NonNull
  public final ConstraintLayout womanHealthLayout;

  @NonNull
  public final TextView womanHealthTxt;

  /**
   * womanHealthIco, womanHealthTitleTxt and womanHealthType are required by bind but not stored.
   */
  public FragmentStateItemWomanHealthBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noDataTxt, @NonNull ImageView womanHealthIco,
      @NonNull ConstraintLayout womanHealthLayout, @NonNull TextView womanHealthTitleTxt,
      @NonNull TextView womanHealthTxt, @NonNull TextView womanHealthType) {
    this.rootView = rootView;
    this.noDataTxt = noDataTxt;
    this.womanHealthLayout = womanHealthLayout;
    this.womanHealthTxt = womanHealthTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach uses parent.addView
   * after inflation.
   */
  @NonNull
  public static FragmentStateItemWomanHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_woman_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemWomanHealthBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Because id is assigned before each lookup, a break leaves it at the failed one; for example,
    // a missing womanHealthTitleTxt after three successful lookups makes the message name the
    // resource of R.id.womanHealthTitleTxt.
    missingId: {
      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.womanHealthIco;
      ImageView womanHealthIco = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthIco == null) {
        break missingId;
      }

      id = R.id.womanHealthLayout;
      ConstraintLayout womanHealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthLayout == null) {
        break missingId;
      }

      id = R.id.womanHealthTitleTxt;
      TextView womanHealthTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthTitleTxt == null) {
        break missingId;
      }

      id = R.id.womanHealthTxt;
      TextView womanHealthTxt = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthTxt == null) {
        break missingId;
      }

      id = R.id.womanHealthType;
      TextView womanHealthType = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with another root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentStateItemWomanHealthBinding((FrameLayout) rootView, noDataTxt,
          womanHealthIco, womanHealthLayout, womanHealthTitleTxt, womanHealthTxt, womanHealthType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
