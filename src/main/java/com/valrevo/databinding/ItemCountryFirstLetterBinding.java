/*
 * Binds the item_country_first_letter layout, whose LinearLayout root holds a single required
 * TextView with ID tvRegionFirstLetter. inflate builds the tree and hands its root to bind, which
 * either returns a binding with that view or throws a NullPointerException naming it.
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

public final class ItemCountryFirstLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with ID tvRegionFirstLetter.
   */
  @NonNull
  public final TextView firstLetterText;

  public ItemCountryFirstLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRegionFirstLetter) {
    this.rootView = rootView;
    this.firstLetterText = tvRegionFirstLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryFirstLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so bind always receives this item's root.
    // Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_country_first_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryFirstLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRegionFirstLetter;
      TextView tvRegionFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionFirstLetter == null) {
        break missingId;
      }

      return new ItemCountryFirstLetterBinding((LinearLayout) rootView, tvRegionFirstLetter);
    }
    // Reached only through the break, when id is R.id.tvRegionFirstLetter. The message reports
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
