/*
 * Binds the country code picker screen: a search input, a country list, a row that shows the
 * current country, its code and a selected marker, and a toolbar. Its root is a LinearLayout, so
 * getRoot and the cast in bind both use that type. Both inflate methods end in bind, which looks
 * up seven children in a fixed order. bind builds the binding only when all seven are found, and
 * otherwise throws naming the first missing id. Fields are final, so a binding stays tied to the
 * tree it was built from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCountryCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText etSearchCountry;

  @NonNull
  public final ImageView ivCurrentCountrySelected;

  @NonNull
  public final FrameLayout rlCurrentCountryCode;

  @NonNull
  public final RecyclerView countryListView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView currentCountryText;

  @NonNull
  public final TextView tvCurrentCountryCode;

  /**
   * Assigns the views as given, with no checks; bind is the path that ensures each one exists.
   */
  public ActivityCountryCodeBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatEditText searchCountryInput,
      @NonNull ImageView currentCountrySelectedImage,
      @NonNull FrameLayout currentCountryContainer, @NonNull RecyclerView countryListView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView currentCountryText,
      @NonNull TextView currentCountryCodeText) {
    this.rootLayout = rootLayout;
    // The fields keep the layout's id names, so etSearchCountry holds the view bind found as
    // searchCountryInput.
    this.etSearchCountry = searchCountryInput;
    this.ivCurrentCountrySelected = currentCountrySelectedImage;
    this.rlCurrentCountryCode = currentCountryContainer;
    this.countryListView = countryListView;
    this.toolbar = toolbar;
    this.currentCountryText = currentCountryText;
    this.tvCurrentCountryCode = currentCountryCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets parent shape the root's layout params while the
    // inflated root stays the return value.
    View root = inflater.inflate(R.layout.activity_country_code, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id still naming that lookup, so the code after the
    // block can report it.
    missingId: {
      // The search field must be an AppCompatEditText in the layout for this typed lookup to
      // return it as one.
      id = R.id.etSearchCountry;
      AppCompatEditText searchCountryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchCountryInput == null) {
        break missingId;
      }

      id = R.id.ivCurrentCountrySelected;
      ImageView currentCountrySelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (currentCountrySelectedImage == null) {
        break missingId;
      }

      id = R.id.rlCurrentCountryCode;
      FrameLayout currentCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryContainer == null) {
        break missingId;
      }

      // This class sets no adapter or layout manager on the list; callers must configure
      // countryListView before it can show items.
      id = R.id.rvCountryList;
      RecyclerView countryListView = ViewBindings.findChildViewById(rootView, id);
      if (countryListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentCountry;
      TextView currentCountryText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryText == null) {
        break missingId;
      }

      id = R.id.tvCurrentCountryCode;
      TextView currentCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryCodeText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCountryCodeBinding((LinearLayout) rootView, searchCountryInput,
          currentCountrySelectedImage, currentCountryContainer, countryListView, toolbar,
          currentCountryText, currentCountryCodeText);
    }
    // For example, a missing tvCurrentCountry view produces a message ending in
    // package:id/tvCurrentCountry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
