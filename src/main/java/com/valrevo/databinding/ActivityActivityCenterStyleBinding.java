/*
 * Binds the activity-center style layout to typed fields: a RecyclerView, a toolbar and a text
 * view under a ConstraintLayout root. inflate builds the tree from
 * R.layout.activity_activity_center_style and hands it to bind. bind resolves the three children
 * in order and throws on the first one absent; otherwise the constructor stores them and getRoot
 * returns the root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityActivityCenterStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSetStyle;

  public ActivityActivityCenterStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStyles, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView tvSetStyle) {
    this.rootView = rootView;
    this.rvStyles = rvStyles;
    this.toolbar = toolbar;
    this.tvSetStyle = tvSetStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the root rather than the parent. The root
    // is added to the parent only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_activity_center_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterStyleBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order rv_styles, toolbar, tv_set_style, so when several are missing only
    // the first in that order is reported. For example, if toolbar and tv_set_style are both
    // absent, id holds R.id.toolbar at the break.
    missingId: {
      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_set_style;
      TextView tvSetStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetStyle == null) {
        break missingId;
      }

      // Reached only when all three views are non-null. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityActivityCenterStyleBinding((ConstraintLayout) rootView, rvStyles, toolbar,
          tvSetStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
