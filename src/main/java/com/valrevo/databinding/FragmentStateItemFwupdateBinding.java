/*
 * Binds the fragment_state_item_fwupdate layout, a ConstraintLayout root with a watch image, a
 * title text and an update text, and exposes the update text as updateText. bind requires all
 * three children, looking them up by ivWatchIco, tvFwUpdateTitle and tvUpdate in that order.
 * inflate feeds a freshly inflated tree into bind.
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

public final class FragmentStateItemFwupdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.tvUpdate.
   */
  @NonNull
  public final TextView updateText;

  public FragmentStateItemFwupdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView watchIcon, @NonNull TextView titleText, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemFwupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, as bind expects.
    View root = inflater.inflate(R.layout.fragment_state_item_fwupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemFwupdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // If ivWatchIco is missing, neither text view is searched and the error names ivWatchIco.
    missingId: {
      id = R.id.ivWatchIco;
      ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchIcon == null) {
        break missingId;
      }

      id = R.id.tvFwUpdateTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout.
      return new FragmentStateItemFwupdateBinding((ConstraintLayout) rootView, watchIcon, titleText,
          updateText);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
