/*
 * Binds the item_country_code layout: a FrameLayout root with a selection-status image and two
 * text views for region code and region name. inflate builds the tree and passes its root to bind.
 * bind checks the three children in order and stops at the first one that is missing. Callers get
 * either a binding with every field set or a NullPointerException naming the missing view.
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

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvRegionCode;

  /**
   * Holds the view with ID tvRegionName.
   */
  @NonNull
  public final TextView regionNameText;

  public ItemCountryCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelectStatus, @NonNull TextView tvRegionCode,
      @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.tvRegionCode = tvRegionCode;
    this.regionNameText = tvRegionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item root itself. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception below names the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tvRegionCode;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // Reached only after all three children were found. If several are missing, only the first
      // in lookup order is reported, because bind stops there.
      return new ItemCountryCodeBinding((FrameLayout) rootView, ivSelectStatus, tvRegionCode,
          tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
