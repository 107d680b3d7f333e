/*
 * Builds or wraps a view tree rooted in a RelativeLayout and exposes suggestContentTV. bind also
 * requires an iv_head ImageView, which it checks but does not store. inflate inflates the layout
 * without attaching it, attaches through addView only on request, and returns bind's result; bind
 * throws NullPointerException for the first missing ID.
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

public final class ViewdelegateSuggestModelThreeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView suggestContentTV;

  /**
   * Nothing in the constructor reads the ivHead parameter; only the root and the content text view
   * are kept.
   */
  public ViewdelegateSuggestModelThreeBinding(@NonNull RelativeLayout rootView,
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
   * Because inflation itself never attaches, attachToParent true leads to parent.addView, which
   * requires a non-null parent.
   */
  @NonNull
  public static ViewdelegateSuggestModelThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records each ID just before its lookup. For example, with iv_head present and
      // suggestContentTV absent, the break leaves id as R.id.suggestContentTV and the message
      // names it.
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

      return new ViewdelegateSuggestModelThreeBinding((RelativeLayout) rootView, ivHead,
          suggestContentTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
