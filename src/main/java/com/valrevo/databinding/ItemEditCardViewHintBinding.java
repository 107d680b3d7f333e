/*
 * Turns the item_edit_card_view_hint layout into a binding that exposes a LinearLayout root, a
 * hint ImageView and a hint TextView. inflate builds the tree without attaching it, optionally
 * adds it to parent, and passes the root to bind. bind resolves the icon first and then the text,
 * constructing the binding only when both exist.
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

public final class ItemEditCardViewHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  public ItemEditCardViewHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView hintIcon,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCardViewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below is the only place
    // the root joins parent.
    View root = inflater.inflate(R.layout.item_edit_card_view_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCardViewHintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.iv_item_edit_card_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_edit_card_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ItemEditCardViewHintBinding((LinearLayout) rootView, hintIcon, hintText);
    }
    // getResourceName turns the numeric ID into a readable name. Example: with the icon present
    // but tv_item_edit_card_hint absent, the message ends with that hint text ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
