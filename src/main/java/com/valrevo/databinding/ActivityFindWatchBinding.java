/*
 * Binds the activity_find_watch layout: a ConstraintLayout root with a find-watch button, a device
 * icon and a TouchelxToolbar. inflate creates the tree without attaching it, optionally adds it to
 * the parent, then calls bind. bind resolves three child ids in order. It returns a binding only
 * when every view is found and otherwise throws, naming the first missing id.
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

public final class ActivityFindWatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFindWatch;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * Holds the project's own TouchelxToolbar type, so the layout's view with id toolbar must be
   * that class or a subclass of it.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityFindWatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFindWatch,
      @NonNull ImageView ivDeviceIcon, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.btnFindWatch = btnFindWatch;
    this.ivDeviceIcon = ivDeviceIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_find_watch, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindWatchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_find_watch;
      TextView btnFindWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnFindWatch == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with id toolbar that is not a TouchelxToolbar causes a ClassCastException at this
      // assignment rather than the missing-view exception.
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFindWatchBinding((ConstraintLayout) rootView, btnFindWatch, ivDeviceIcon,
          toolbar);
    }
    // id holds whichever lookup failed last; for example, a missing iv_device_icon yields a
    // message ending in id/iv_device_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
