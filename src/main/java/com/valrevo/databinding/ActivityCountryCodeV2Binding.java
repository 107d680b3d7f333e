/*
 * Binds the country-code layout to typed references for its search field, country list and
 * toolbar, so callers avoid repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which finds each required child in a fixed order and throws on the first
 * one absent. The public constructor takes views that are already resolved. The fields are final,
 * so each instance holds the same views for its whole life.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCountryCodeV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchCountry;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityCountryCodeV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearchCountry, @NonNull RecyclerView rvCountryList,
      @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.etSearchCountry = etSearchCountry;
    // The list field is named countryList but is filled from the view with id rvCountryList, so
    // the code and the layout refer to it by different names.
    this.countryList = rvCountryList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly; the one-argument overload passes null and false.
   */
  @NonNull
  public static ActivityCountryCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_country_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etSearchCountry;
      AppCompatEditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountry == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCountryCodeV2Binding((LinearLayout) rootView, etSearchCountry,
          rvCountryList, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed; a missing
    // toolbar, for example, puts the resource name of R.id.toolbar into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
