/*
 * Inflates or wraps a RelativeLayout-rooted view whose only kept child is the suggestContentTV
 * TextView, though bind also requires an iv_head ImageView. inflate creates the tree unattached,
 * adds it to parent when attachToParent is set, then calls bind, which throws with the name of the
 * first ID not found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateSuggestModelOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView suggestContentTV;

  /**
   * ivHead is required as an argument, but no field stores it.
   */
  public ViewdelegateSuggestModelOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView suggestContentTV) {
    this.rootView = rootView;
    this.suggestContentTV = suggestContentTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater and then calling addView separately means parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ViewdelegateSuggestModelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelOneBinding bind(@NonNull View rootView) {
    int id;
    // iv_head is checked before suggestContentTV, so if both are missing the exception names
    // iv_head.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.suggestContentTV;
      TextView suggestContentTV = ViewBindings.findChildViewById(rootView, id);
      if (suggestContentTV == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups pass.
      return new ViewdelegateSuggestModelOneBinding((RelativeLayout) rootView, ivHead,
          suggestContentTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
