/*
 * Turns the item_edit_card_view_group layout into a binding: a LinearLayout root plus a group
 * TextView and a hint TextView. inflate creates the tree unattached, adds it to parent only on
 * request, then delegates to bind. bind looks up both TextViews by ID and throws, naming the first
 * ID it could not find, if either is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ItemEditCardViewGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView hintText;

  public ItemEditCardViewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.groupText = groupText;
    this.hintText = hintText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCardViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent only supplies layout params,
    // and the view is attached just once.
    View root = inflater.inflate(R.layout.item_edit_card_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCardViewGroupBinding bind(@NonNull View rootView) {
    int id;
    // The group text is searched before the hint. If both are absent, only item_edit_card_group is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.item_edit_card_group;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.item_edit_card_group_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-ID error.
      return new ItemEditCardViewGroupBinding((LinearLayout) rootView, groupText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
