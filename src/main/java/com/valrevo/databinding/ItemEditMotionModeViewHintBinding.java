/*
 * Turns the item_edit_motion_mode_view_hint layout into a binding: a LinearLayout root, a hint
 * ImageView and a hint TextView. inflate builds the tree unattached, adds it to parent only on
 * request, and delegates to bind. bind resolves the icon, then the text, and returns a binding
 * only when both are found.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ItemEditMotionModeViewHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  public ItemEditMotionModeViewHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hintIcon, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditMotionModeViewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the sole attachment and runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_motion_mode_view_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditMotionModeViewHintBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it identifies precisely the view that was
    // not found.
    missingId: {
      id = R.id.iv_item_edit_card_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_edit_card_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ItemEditMotionModeViewHintBinding((LinearLayout) rootView, hintIcon, hintText);
    }
    // Example: if iv_item_edit_card_hint exists but tv_item_edit_card_hint does not, id still
    // holds the text ID, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
