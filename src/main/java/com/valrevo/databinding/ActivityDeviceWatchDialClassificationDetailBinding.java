/*
 * Binds the activity_device_watch_dial_classification_detail layout and exposes its root and
 * toolbar. inflate builds the tree and passes its root to bind. bind requires fragment_content and
 * toolbar to exist below the root and throws a NullPointerException naming the first absent id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialClassificationDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * Parameters follow bind's lookup order: the container found under fragment_content, then the
   * toolbar.
   */
  public ActivityDeviceWatchDialClassificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes wait for the caller to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; addView below attaches when asked, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.activity_device_watch_dial_classification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWatchDialClassificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for reporting: fragment_content is checked first, so if both views are absent
    // the message names fragment_content.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, else ClassCastException.
      return new ActivityDeviceWatchDialClassificationDetailBinding((ConstraintLayout) rootView,
          fragmentContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
