/*
 * Binds the fragment_state_item_edit layout, a RelativeLayout root that must contain a TextView
 * with id editTxt. inflate builds the tree without attaching it, adds it to parent when asked, and
 * passes it to bind. bind either returns the binding or throws a NullPointerException naming
 * editTxt.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentStateItemEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView editTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this item's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_state_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // With a single required view, a break here always leaves id as R.id.editTxt.
    missingId: {
      id = R.id.editTxt;
      TextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentStateItemEditBinding((RelativeLayout) rootView, editTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
