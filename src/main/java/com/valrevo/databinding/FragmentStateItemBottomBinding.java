/*
 * Wraps the fragment_state_item_bottom layout, whose only content is its root Space view, so the
 * binding holds no child references. inflate creates the view, attaches it on request, and passes
 * it to bind.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skg.watchV9.R;

public final class FragmentStateItemBottomBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public FragmentStateItemBottomBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the Space itself is returned and handed to bind.
    View root = inflater.inflate(R.layout.fragment_state_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemBottomBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Space.
    return new FragmentStateItemBottomBinding((Space) rootView);
  }
}
