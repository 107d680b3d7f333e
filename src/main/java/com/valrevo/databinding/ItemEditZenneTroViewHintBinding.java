/*
 * Turns the item_edit_express_card_view_hint layout into a binding that exposes a LinearLayout
 * root, a hint ImageView and a hint TextView. inflate builds the tree without attaching it,
 * optionally adds it to parent, and delegates to bind. bind resolves the icon before the text and
 * returns a binding only when both are found.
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

public final class ItemEditZenneTroViewHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  public ItemEditZenneTroViewHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hintIcon, @NonNull TextView hintText) {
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
  public static ItemEditZenneTroViewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding explicitly means the view joins parent only when
    // attachToParent is true, and only once.
    View root = inflater.inflate(R.layout.item_edit_express_card_view_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditZenneTroViewHintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names exactly the view that was not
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

      return new ItemEditZenneTroViewHintBinding((LinearLayout) rootView, hintIcon, hintText);
    }
    // Example: if the icon ID resolves but tv_item_edit_card_hint does not, the exception message
    // ends with that text view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
