/*
 * Binds the activity_bodyheight layout, whose ConstraintLayout root contains a toolbar, a
 * PickerView for height and a next button. Either inflate overload produces the view tree and
 * gives its root to bind. bind checks back_activity_bodyheight, height_activity_bodyheight and
 * next_activity_height in that order before calling the constructor. Any of the three that is
 * absent ends binding with a NullPointerException naming its id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.persondata.view.PickerView;

public final class ActivityBodyheightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityBodyheight;

  @NonNull
  public final PickerView heightActivityBodyheight;

  /**
   * bind calls this with views it has already checked are non-null, in its lookup order.
   */
  public ActivityBodyheightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityBodyheight,
      @NonNull PickerView heightActivityBodyheight, @NonNull Button nextActivityHeight) {
    this.rootView = rootView;
    this.backActivityBodyheight = backActivityBodyheight;
    this.heightActivityBodyheight = heightActivityBodyheight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, while a given parent still contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_bodyheight, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyheightBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.back_activity_bodyheight;
      TouchelxToolbar backActivityBodyheight = ViewBindings.findChildViewById(rootView, id);
      if (backActivityBodyheight == null) {
        break missingId;
      }

      id = R.id.height_activity_bodyheight;
      // A null result here means the layout has no height picker under the root, and the lookups
      // stop at this id.
      PickerView heightActivityBodyheight = ViewBindings.findChildViewById(rootView, id);
      if (heightActivityBodyheight == null) {
        break missingId;
      }

      // next_activity_height is checked like the other two, so a layout without it fails to bind.
      id = R.id.next_activity_height;
      Button nextActivityHeight = ViewBindings.findChildViewById(rootView, id);
      if (nextActivityHeight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityBodyheightBinding((ConstraintLayout) rootView, backActivityBodyheight,
          heightActivityBodyheight, nextActivityHeight);
    }
    // For example, if only next_activity_height is missing, the first two lookups succeed, and the
    // message names next_activity_height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
