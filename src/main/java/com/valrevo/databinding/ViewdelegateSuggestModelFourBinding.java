/*
 * Inflates or wraps a RelativeLayout-rooted view with two parallel groups, resolved and
 * unresolved, each a RelativeLayout holding an ImageView and a TextView. It also has a content
 * TextView and a required iv_head ImageView that is not kept. inflate creates the tree without
 * attaching it, optionally adds it to parent and passes it to bind. bind checks eight child IDs in
 * a fixed order and throws with the name of the first one absent, so any returned binding has all
 * seven child fields set.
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

public final class ViewdelegateSuggestModelFourBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView resolvedImg;

  @NonNull
  public final RelativeLayout resolvedLayout;

  @NonNull
  public final TextView resolvedName;

  @NonNull
  public final TextView suggestContentTV;

  @NonNull
  public final RelativeLayout unResolvedLayout;

  @NonNull
  public final ImageView unresolvedImg;

  @NonNull
  public final TextView unresolvedName;

  /**
   * ivHead is accepted but dropped; the other eight arguments map one-to-one onto fields.
   */
  public ViewdelegateSuggestModelFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView resolvedImg,
      @NonNull RelativeLayout resolvedLayout, @NonNull TextView resolvedName,
      @NonNull TextView suggestContentTV, @NonNull RelativeLayout unResolvedLayout,
      @NonNull ImageView unresolvedImg, @NonNull TextView unresolvedName) {
    this.rootView = rootView;
    this.resolvedImg = resolvedImg;
    this.resolvedLayout = resolvedLayout;
    this.resolvedName = resolvedName;
    this.suggestContentTV = suggestContentTV;
    this.unResolvedLayout = unResolvedLayout;
    this.unresolvedImg = unresolvedImg;
    this.unresolvedName = unresolvedName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent goes to the inflater with false, so it only shapes layout parameters. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewdelegateSuggestModelFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelFourBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_head; the resolved image, layout and name; the content text; then the
    // unresolved layout, image and name. id tracks the current lookup, so if both resolvedName and
    // unresolvedImg are absent, the message names only resolvedName.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.resolvedImg;
      ImageView resolvedImg = ViewBindings.findChildViewById(rootView, id);
      if (resolvedImg == null) {
        break missingId;
      }

      id = R.id.resolvedLayout;
      RelativeLayout resolvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolvedLayout == null) {
        break missingId;
      }

      id = R.id.resolvedName;
      TextView resolvedName = ViewBindings.findChildViewById(rootView, id);
      if (resolvedName == null) {
        break missingId;
      }

      id = R.id.suggestContentTV;
      TextView suggestContentTV = ViewBindings.findChildViewById(rootView, id);
      if (suggestContentTV == null) {
        break missingId;
      }

      id = R.id.unResolvedLayout;
      RelativeLayout unResolvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unResolvedLayout == null) {
        break missingId;
      }

      id = R.id.unresolvedImg;
      ImageView unresolvedImg = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedImg == null) {
        break missingId;
      }

      id = R.id.unresolvedName;
      TextView unresolvedName = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so a wrong root
      // type surfaces here as ClassCastException.
      return new ViewdelegateSuggestModelFourBinding((RelativeLayout) rootView, ivHead,
          resolvedImg, resolvedLayout, resolvedName, suggestContentTV, unResolvedLayout,
          unresolvedImg, unresolvedName);
    }
    // The resource name comes from the id left by the failed lookup, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
