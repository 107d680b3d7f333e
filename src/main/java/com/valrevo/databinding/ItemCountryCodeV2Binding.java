/*
 * Binds the item_country_code_v2 layout. It has the same shape as ItemCountryCodeBinding but
 * without the selection image view, keeping only the region code and region name text views under
 * a FrameLayout root. bind looks them up in that order and throws for the first one missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ItemCountryCodeV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvRegionCode;

  /**
   * Holds the view with ID tvRegionName.
   */
  @NonNull
  public final TextView regionNameText;

  public ItemCountryCodeV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRegionCode, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.tvRegionCode = tvRegionCode;
    this.regionNameText = tvRegionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_country_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeV2Binding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the return, and id still identifies the failed
    // lookup.
    missingId: {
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

      // The cast requires the layout root to be a FrameLayout.
      return new ItemCountryCodeV2Binding((FrameLayout) rootView, tvRegionCode, tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
