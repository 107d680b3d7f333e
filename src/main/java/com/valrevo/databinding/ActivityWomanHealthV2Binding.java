/*
 * Binds the activity_woman_health_v2 layout, which here exposes only a toolbar and an included
 * reload layout under a ConstraintLayout root. inflate builds the tree and passes it to bind; a
 * caller can also bind an existing tree. bind wraps the included layout in its own binding before
 * constructing this one, and throws with the name of the first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityWomanHealthV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the view included under R.id.reload. That view's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutReloadBinding reload;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityWomanHealthV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReloadBinding reloadBinding, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.reload = reloadBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWomanHealthV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWomanHealthV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_woman_health_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWomanHealthV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.reload;
      // The included layout's root is fetched as a plain View. Its concrete type is left to the
      // nested binding.
      View reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }
      // The reload view is wrapped before the toolbar is checked. A tree lacking both views
      // reports reload, since that lookup comes first.
      LayoutReloadBinding reloadBinding = LayoutReloadBinding.bind(reload);

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when both lookups succeed. The cast requires the root to be a ConstraintLayout.
      return new ActivityWomanHealthV2Binding((ConstraintLayout) rootView, reloadBinding, toolbar);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
