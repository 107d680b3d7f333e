/*
 * Inflates or binds the fragment_state_item_active_card_group layout, whose root must be a
 * ConstraintLayout. inflate creates the tree without attaching it, adds it to the given parent
 * when asked, and passes it to bind. bind requires an activeCardIco child and an activeCardTitle
 * child before it builds the binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemActiveCardGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentStateItemActiveCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeCardIco, @NonNull TextView activeCardTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemActiveCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs. Adding it
    // to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_state_item_active_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemActiveCardGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // The two ids are checked in order. If activeCardIco is missing, activeCardTitle is never
    // looked up and the error names activeCardIco.
    missingId: {
      id = R.id.activeCardIco;
      ImageView activeCardIco = ViewBindings.findChildViewById(rootView, id);
      if (activeCardIco == null) {
        break missingId;
      }

      id = R.id.activeCardTitle;
      TextView activeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentStateItemActiveCardGroupBinding((ConstraintLayout) rootView, activeCardIco,
          activeCardTitle);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
