/*
 * View binding for the suggest-title item layout. inflate builds the layout without attaching it,
 * adds it to the parent only on request, and then hands it to bind. bind finds the image and text
 * children by ID and wraps them together with the root RelativeLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateSuggestTitleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleName;

  public ViewdelegateSuggestTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titleImage, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateSuggestTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_title_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching. A failed lookup breaks out with the ID of the
    // first missing child, and that ID is turned into a resource name for the exception.
    missingId: {
      // The layout ID titleImg fills the titleImage field.
      id = R.id.titleImg;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewdelegateSuggestTitleItemBinding((RelativeLayout) rootView, titleImage,
          titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
