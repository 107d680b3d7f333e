/*
 * Turns the item_edit_card_view layout into a binding whose CardView root, icon ImageView and name
 * TextView are held in final fields. inflate builds the view tree without attaching it, adds it to
 * parent only when attachToParent is true, and then hands the root to bind. bind resolves each
 * required child by ID in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws with the resource name of the first ID not found.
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

public final class ItemEditCardViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  public ItemEditCardViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView icon, @NonNull ImageView option, @NonNull TextView nameText) {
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
  public static ItemEditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while leaving attachment to the
    // addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_edit_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCardViewBinding bind(@NonNull View rootView) {
    // The layout's root is the card itself, so rootView and cardView end up as the same object.
    CardView cardView = (CardView) rootView;

    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just searched,
    // so the code after the block knows which view was absent.
    missingId: {
      id = R.id.ivIco;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      return new ItemEditCardViewBinding((CardView) rootView, cardView, icon, option, nameText);
    }
    // Example: if ivIco is found but ivOpt is not, id still equals R.id.ivOpt, and that resource
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
