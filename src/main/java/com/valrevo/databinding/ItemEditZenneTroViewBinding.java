/*
 * Turns the item_edit_express_card_view layout into a binding: a CardView root plus an icon
 * ImageView and a name TextView. inflate builds the view unattached, adds it to parent only when
 * asked, and hands it to bind. bind casts the root to CardView and checks ivIco, ivOpt and
 * tv_edit_card_name in that order. It constructs the binding only if all three exist, and
 * otherwise throws with the first missing ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ItemEditZenneTroViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  public ItemEditZenneTroViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView icon, @NonNull ImageView option,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditZenneTroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.item_edit_express_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditZenneTroViewBinding bind(@NonNull View rootView) {
    // rootView is the card itself, so cardView and rootView hold the same view.
    CardView cardView = (CardView) rootView;

    int id;
    // A null from any lookup breaks to the error path with id still set to the ID that failed.
    missingId: {
      id = R.id.ivIco;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // ivOpt is required too; bind throws if it is absent, even when the icon and name text
      // exist.
      id = R.id.ivOpt;
      ImageView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.tv_edit_card_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemEditZenneTroViewBinding((CardView) rootView, cardView, icon, option,
          nameText);
    }
    // Example: with ivIco and ivOpt found but tv_edit_card_name missing, id equals that text ID,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
