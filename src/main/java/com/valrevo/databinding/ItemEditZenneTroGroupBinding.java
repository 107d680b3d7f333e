/*
 * Turns the item_edit_express_card_group layout into a binding that exposes a LinearLayout root, a
 * group TextView and a hint TextView. inflate creates the tree unattached, adds it to parent when
 * attachToParent is true, and then calls bind. bind resolves both TextViews by ID and throws with
 * the first missing ID's name if either lookup fails.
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

public final class ItemEditZenneTroGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView hintText;

  public ItemEditZenneTroGroupBinding(@NonNull LinearLayout rootView,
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
  public static ItemEditZenneTroGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only contributes layout params and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_edit_express_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditZenneTroGroupBinding bind(@NonNull View rootView) {
    int id;
    // The group text is checked first and the hint second. If both are missing, the first break
    // means only the group ID is reported.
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ItemEditZenneTroGroupBinding((LinearLayout) rootView, groupText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
