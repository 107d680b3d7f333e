/*
 * Binds the item_edit_activity_center_group layout: a LinearLayout root holding two required text
 * views, item_edit_card_group and item_edit_card_group_hint. inflate builds the tree and hands its
 * root to bind. bind looks the two views up in that order and builds the binding only when both
 * are found. Otherwise it throws a NullPointerException naming the first one missing.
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

public final class ItemEditActivityCenterGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemEditCardGroup;

  @NonNull
  public final TextView itemEditCardGroupHint;

  public ItemEditActivityCenterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEditCardGroup, @NonNull TextView itemEditCardGroupHint) {
    this.rootView = rootView;
    this.itemEditCardGroup = itemEditCardGroup;
    this.itemEditCardGroupHint = itemEditCardGroupHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditActivityCenterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the item root. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_edit_activity_center_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditActivityCenterGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a failed check can report which view was missing.
    int id;
    missingId: {
      id = R.id.item_edit_card_group;
      TextView itemEditCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemEditCardGroup == null) {
        break missingId;
      }

      id = R.id.item_edit_card_group_hint;
      TextView itemEditCardGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (itemEditCardGroupHint == null) {
        break missingId;
      }

      // Reached only when both text views were found. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemEditActivityCenterGroupBinding((LinearLayout) rootView, itemEditCardGroup,
          itemEditCardGroupHint);
    }
    // For example, if only the hint view is missing, id is R.id.item_edit_card_group_hint here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
