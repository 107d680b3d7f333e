/*
 * Binds the item_edit_activity_center_view layout, whose root is a CardView. inflate builds the
 * tree and hands its root to bind. bind takes the card from the root itself and then looks up four
 * children by ID in a fixed order. The first one not found ends the call with a
 * NullPointerException naming it. Only the card, icon and name text are kept in fields, alongside
 * the root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ItemEditActivityCenterViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Always the same object as rootView, because bind obtains it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final TextView tvEditCardName;

  public ItemEditActivityCenterViewBinding(@NonNull CardView rootView, @NonNull CardView cvCard,
      @NonNull ImageView ivIco, @NonNull ImageView ivOpt, @NonNull LinearLayout llItem,
      @NonNull TextView tvEditCardName) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivIco = ivIco;
    this.tvEditCardName = tvEditCardName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditActivityCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the card root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_edit_activity_center_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditActivityCenterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the card, so this cast throws ClassCastException if the layout root is
      // not a CardView.
      CardView cvCard = (CardView) rootView;

      id = R.id.ivIco;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      // ivOpt and ll_item are required: if either is missing, bind fails just as it does for the
      // other children.
      id = R.id.ivOpt;
      ImageView ivOpt = ViewBindings.findChildViewById(rootView, id);
      if (ivOpt == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_edit_card_name;
      TextView tvEditCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCardName == null) {
        break missingId;
      }

      return new ItemEditActivityCenterViewBinding((CardView) rootView, cvCard, ivIco, ivOpt,
          llItem, tvEditCardName);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
