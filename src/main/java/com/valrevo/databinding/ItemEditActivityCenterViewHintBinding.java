/*
 * Binds the item_edit_activity_center_view_hint layout: a LinearLayout root with a hint image and
 * a hint text view. inflate builds the tree and hands its root to bind. bind looks up
 * iv_item_edit_card_hint and then tv_item_edit_card_hint, and returns a binding only when both
 * exist. Otherwise it throws a NullPointerException naming the first missing one.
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

public final class ItemEditActivityCenterViewHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemEditCardHint;

  @NonNull
  public final TextView tvItemEditCardHint;

  public ItemEditActivityCenterViewHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemEditCardHint, @NonNull TextView tvItemEditCardHint) {
    this.rootView = rootView;
    this.ivItemEditCardHint = ivItemEditCardHint;
    this.tvItemEditCardHint = tvItemEditCardHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditActivityCenterViewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so bind always receives this item's root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_activity_center_view_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditActivityCenterViewHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the exception below.
    missingId: {
      id = R.id.iv_item_edit_card_hint;
      ImageView ivItemEditCardHint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEditCardHint == null) {
        break missingId;
      }

      id = R.id.tv_item_edit_card_hint;
      TextView tvItemEditCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEditCardHint == null) {
        break missingId;
      }

      // Reached only when both hint views were found. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemEditActivityCenterViewHintBinding((LinearLayout) rootView, ivItemEditCardHint,
          tvItemEditCardHint);
    }
    // For example, if only the text view is missing, the message ends with the resource name of
    // R.id.tv_item_edit_card_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
