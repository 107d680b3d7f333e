/*
 * Binds the item_edit_activity_center_style layout: a LinearLayout root with an icon image, ivIco,
 * and a name text view, tv_edit_card_name. inflate builds the tree and hands its root to bind.
 * bind finds both children in that order and returns the binding, or throws naming the first one
 * absent.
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

public final class ItemEditActivityCenterStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final TextView tvEditCardName;

  public ItemEditActivityCenterStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIco, @NonNull TextView tvEditCardName) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.tvEditCardName = tvEditCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditActivityCenterStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees this item's root. Attaching happens only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_activity_center_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditActivityCenterStyleBinding bind(@NonNull View rootView) {
    int id;
    // A break from here skips the return and falls through to the exception, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.ivIco;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.tv_edit_card_name;
      TextView tvEditCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCardName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemEditActivityCenterStyleBinding((LinearLayout) rootView, ivIco,
          tvEditCardName);
    }
    // Converts the missing ID to its resource name, such as package:id/ivIco when the icon was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
