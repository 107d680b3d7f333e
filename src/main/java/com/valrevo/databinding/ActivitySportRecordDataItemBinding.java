/*
 * Binds the activity_sport_record_data_item layout, a row that pairs an icon with a title text and
 * a value text. inflate builds the view tree and passes its root to bind. bind must find all three
 * children before it constructs the binding; otherwise it throws with the name of the first
 * missing id.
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

public final class ActivitySportRecordDataItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView sportDataIcon;

  @NonNull
  public final TextView sportDataTitle;

  @NonNull
  public final TextView sportDataValue;

  public ActivitySportRecordDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sportDataIcon, @NonNull TextView sportDataTitle,
      @NonNull TextView sportDataValue) {
    this.root = rootView;
    this.sportDataIcon = sportDataIcon;
    this.sportDataTitle = sportDataTitle;
    this.sportDataValue = sportDataValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySportRecordDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being returned in place of the row root.
    // Attaching, when asked, happens afterwards on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_record_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordDataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks the icon, then the title, then the value, so if the title is missing the error
    // reports tvSportDataTitle even when the value is missing too.
    missingId: {
      id = R.id.ivSportDataIco;
      ImageView sportDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportDataIcon == null) {
        break missingId;
      }

      id = R.id.tvSportDataTitle;
      TextView sportDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportDataTitle == null) {
        break missingId;
      }

      id = R.id.tvSportDataValue;
      TextView sportDataValue = ViewBindings.findChildViewById(rootView, id);
      if (sportDataValue == null) {
        break missingId;
      }

      // Casts the row root to ConstraintLayout, which throws ClassCastException if the layout root
      // has another type.
      return new ActivitySportRecordDataItemBinding((ConstraintLayout) rootView, sportDataIcon,
          sportDataTitle, sportDataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
