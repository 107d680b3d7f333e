/*
 * Gives typed access to the select city layout: a search field, a RecyclerView, a SideBarLayout, a
 * toolbar, and local and relocate text views under a ConstraintLayout root. inflate creates the
 * tree detached, attaches it only on request, and passes it to bind. bind resolves every required
 * ID or throws on the first one it cannot find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.talbeto.sidebar.SideBarLayout;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * rvCities is only resolved here, not configured; a RecyclerView shows no items until the code
   * owning the binding gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final SideBarLayout sidebar;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvRelocate;

  public ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull RecyclerView rvCities,
      @NonNull SideBarLayout sidebar, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvLocal,
      @NonNull TextView tvLocalLab, @NonNull TextView tvRelocate) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvCities = rvCities;
    this.sidebar = sidebar;
    this.toolbar = toolbar;
    this.tvLocal = tvLocal;
    this.tvRelocate = tvRelocate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters suited to that
    // parent; attaching is then done by hand so that bind always gets the layout's own root view.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.sidebar;
      // findChildViewById is generic, so a view found under this ID with a class other than
      // SideBarLayout would fail at this assignment with ClassCastException; the same holds for
      // the toolbar lookup below.
      SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvLocalLab;
      TextView tvLocalLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLab == null) {
        break missingId;
      }

      id = R.id.tvRelocate;
      TextView tvRelocate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelocate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so none of the arguments is null.
      return new ActivitySelectCityBinding((ConstraintLayout) rootView, etSearch, rvCities, sidebar,
          toolbar, tvLocal, tvLocalLab, tvRelocate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
