/*
 * Turns the item_edit_motion_mode_view layout into a binding: a CardView root plus an edit
 * ImageView, an icon ImageView and a name TextView. inflate creates the tree unattached, adds it
 * to parent only when asked, and calls bind. bind casts the root to CardView and checks four child
 * IDs in turn: iv_edit, ivIco, ivOpt, tv_edit_card_name. It builds the binding only if all four
 * are found, and otherwise throws with the name of the first one missing.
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

public final class ItemEditMotionModeViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  public ItemEditMotionModeViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView editIcon, @NonNull ImageView icon, @NonNull ImageView option,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editIcon = editIcon;
    this.icon = icon;
    this.nameText = nameText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditMotionModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_motion_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditMotionModeViewBinding bind(@NonNull View rootView) {
    // The card is the layout root, so cardView and rootView refer to the same view.
    CardView cardView = (CardView) rootView;

    int id;
    // Each lookup that returns null jumps past the return statement to the error path, carrying
    // the current id with it.
    missingId: {
      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ivIco;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // ivOpt must also be present, or bind throws even when the other three views exist.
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

      return new ItemEditMotionModeViewBinding((CardView) rootView, cardView, editIcon, icon, option,
          nameText);
    }
    // Example: with iv_edit and ivIco found but ivOpt absent, id holds R.id.ivOpt, and that is the
    // name reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
