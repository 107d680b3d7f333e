/*
 * Binds viewdelegate_suggest_list_item: a LinearLayout root containing one TextView, found by the
 * id suggest_text and exposed as suggestText. The inflate overloads create the tree and defer to
 * bind, which either returns the holder or throws a NullPointerException naming the missing id.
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

/**
 * Typed view references for viewdelegate_suggest_list_item: one feedback type chip.
 */
public final class ViewdelegateSuggestListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView suggestText;

  /**
   * Public, so callers can build a holder without bind, in which case nothing checks the
   * arguments.
   */
  public ViewdelegateSuggestListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestText) {
    this.rootView = rootView;
    this.suggestText = suggestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.viewdelegate_suggest_list_item, parent, false);
    // Requires a non-null parent when attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestListItemBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after a break, the message can name suggest_text.
    int id;
    missingId: {
      id = R.id.suggest_text;
      TextView suggestText = ViewBindings.findChildViewById(rootView, id);
      if (suggestText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewdelegateSuggestListItemBinding((LinearLayout) rootView, suggestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
