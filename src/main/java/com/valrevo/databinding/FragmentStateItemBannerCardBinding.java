/*
 * Binds the fragment_state_item_banner_card layout: a FrameLayout root with an icon image and
 * three text views, stored as icon, description, title and goText. bind maps layout ids to these
 * fields: ivBannerIco to icon, tvBannerDesc to description, tvBannerTitle to title and tvGo to
 * goText. It throws on the first id it cannot find. inflate produces the tree and forwards it to
 * bind.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemBannerCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView goText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is icon, description, title, goText, which differs from the field
   * declaration order. bind passes its arguments in this parameter order.
   */
  public FragmentStateItemBannerCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull TextView description, @NonNull TextView title,
      @NonNull TextView goText) {
    this.rootView = rootView;
    this.description = description;
    this.goText = goText;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_item_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemBannerCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // Lookups run icon, description, title, goText. If tvBannerTitle is missing, the search stops
    // before tvGo is tried and the error names tvBannerTitle.
    missingId: {
      id = R.id.ivBannerIco;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBannerDesc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView goText = ViewBindings.findChildViewById(rootView, id);
      if (goText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentStateItemBannerCardBinding((FrameLayout) rootView, icon, description,
          title, goText);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
