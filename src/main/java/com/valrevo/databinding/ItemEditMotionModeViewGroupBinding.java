/*
 * Turns the item_edit_motion_mode_view_group layout into a binding that exposes a LinearLayout
 * root, a group TextView and a hint TextView. inflate builds the tree without attaching it,
 * optionally adds it to parent, then calls bind. bind looks up both TextViews by ID and throws,
 * naming the first absent one, if either is missing.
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

public final class ItemEditMotionModeViewGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView hintText;

  public ItemEditMotionModeViewGroupBinding(@NonNull LinearLayout rootView,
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
  public static ItemEditMotionModeViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding explicitly keeps the root from being added to parent twice.
    View root = inflater.inflate(R.layout.item_edit_motion_mode_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditMotionModeViewGroupBinding bind(@NonNull View rootView) {
    int id;
    // The group text is looked up before the hint. If neither exists, only item_edit_card_group is
    // named, because the first failed lookup ends the search.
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

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ItemEditMotionModeViewGroupBinding((LinearLayout) rootView, groupText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
