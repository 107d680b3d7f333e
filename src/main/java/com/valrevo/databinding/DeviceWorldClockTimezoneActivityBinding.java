/*
 * Binds the time zone screen, whose LinearLayout root holds a country search field, a country
 * list, a SideBarLayout and a toolbar. Either inflate overload leads to bind, which looks up the
 * four ids in order. bind throws with the first missing id's resource name; otherwise it returns a
 * binding whose fields are fixed for its lifetime.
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
import com.talbeto.sidebar.SideBarLayout;

public final class DeviceWorldClockTimezoneActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText searchCountryEdit;

  @NonNull
  public final RecyclerView countryListRv;

  @NonNull
  public final SideBarLayout sideBar;

  @NonNull
  public final TouchelxToolbar toolbar;

  public DeviceWorldClockTimezoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText searchCountryEdit, @NonNull RecyclerView countryListRv,
      @NonNull SideBarLayout sideBar, @NonNull TouchelxToolbar toolbar) {
    this.rootLayout = rootView;
    this.searchCountryEdit = searchCountryEdit;
    this.countryListRv = countryListRv;
    this.sideBar = sideBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DeviceWorldClockTimezoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWorldClockTimezoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the returned view is always the layout's own root. The
    // no-parent overload passes null and false, which skips addView.
    View root = inflater.inflate(R.layout.device_world_clock_timezone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWorldClockTimezoneActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in field order: etSearchCountry, rvCountryList, sidebar, toolbar. A failed one
    // jumps past the return to the throw, with id still set to it.
    missingId: {
      id = R.id.etSearchCountry;
      AppCompatEditText searchCountryEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchCountryEdit == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView countryListRv = ViewBindings.findChildViewById(rootView, id);
      if (countryListRv == null) {
        break missingId;
      }

      id = R.id.sidebar;
      // The lookup is generic, so the view under sidebar must be a SideBarLayout. Otherwise the
      // assignment throws ClassCastException rather than the missing-view error.
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all four views are found.
      return new DeviceWorldClockTimezoneActivityBinding((LinearLayout) rootView, searchCountryEdit,
          countryListRv, sideBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
