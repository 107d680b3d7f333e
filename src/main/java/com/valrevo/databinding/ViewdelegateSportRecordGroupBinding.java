/*
 * Binds viewdelegate_sport_record_group, a LinearLayout root holding a single TextView with id
 * groupName. Instances can be made only through bind, called directly or from either inflate
 * overload. bind fails with a NullPointerException naming groupName if that view is absent.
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
 * Typed references to the views of the viewdelegate_sport_record_group layout.
 */
public final class ViewdelegateSportRecordGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  /**
   * Private, so the non-null result of bind's check covers every instance.
   */
  private ViewdelegateSportRecordGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSportRecordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateSportRecordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the optional add below needs a non-null parent.
    View root = inflater.inflate(R.layout.viewdelegate_sport_record_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSportRecordGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its name.
    int id;
    // With only one lookup, a break here always means groupName was missing.
    missingId: {
      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewdelegateSportRecordGroupBinding((LinearLayout) rootView, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
