/*
 * Binds the item_city_first_letter layout. inflate builds the view tree, and bind looks up its
 * single required TextView, tvFirstLetter, under a LinearLayout root and returns a binding holding
 * both.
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

public final class ItemCityFirstLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstLetter;

  public ItemCityFirstLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFirstLetter) {
    this.rootView = rootView;
    this.tvFirstLetter = tvFirstLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityFirstLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the layout's own root. The parent only
    // supplies layout parameters, and attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_first_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityFirstLetterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // still holding the ID being looked up.
    missingId: {
      id = R.id.tvFirstLetter;
      TextView tvFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLetter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemCityFirstLetterBinding((LinearLayout) rootView, tvFirstLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
