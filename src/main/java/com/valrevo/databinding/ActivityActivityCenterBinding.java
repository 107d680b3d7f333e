/*
 * Binds the activity-center layout, a ConstraintLayout root with a RecyclerView and a toolbar, to
 * typed fields. inflate builds the tree from R.layout.activity_activity_center. bind then resolves
 * both children, throwing on the first one absent, before the constructor stores them.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityActivityCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityActivityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCards, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies layout params while bind still receives
    // the root view. Adding the root afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // If rv_cards is found but the toolbar is missing, the break leaves id at R.id.toolbar, so the
    // message names the toolbar ID.
    missingId: {
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityActivityCenterBinding((ConstraintLayout) rootView, rvCards, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
