/*
 * Inflates or wraps a RelativeLayout-rooted view holding one RecyclerView. inflate calls bind
 * after an optional attachment, and bind throws if the RecyclerView ID is not found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateSuggestListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewdelegateSuggestListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, addView is called on parent,
   * so parent must then be non-null.
   */
  @NonNull
  public static ViewdelegateSuggestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single lookup; a break leaves id as R.id.recyclerView, whose full
    // resource name becomes the exception message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after the lookup, so a wrong root type raises
      // ClassCastException only once the RecyclerView has been found.
      return new ViewdelegateSuggestListBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
