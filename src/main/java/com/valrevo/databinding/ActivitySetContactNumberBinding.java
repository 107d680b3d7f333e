/*
 * Wraps the contact number layout, a LinearLayout root with a completion button, a clearable
 * number field, a toolbar, and current number and region code texts, into typed fields. inflate
 * builds the tree and delegates to bind. bind requires all five child IDs and throws naming the
 * first missing one, so a constructed binding always has every view.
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
import com.valrevo.mvvm.base.widget.ClearEditText;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivitySetContactNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCompletar;

  @NonNull
  public final ClearEditText etNumber;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCurrentNumber;

  @NonNull
  public final TextView tvRegionCode;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the same views for its
   * lifetime; a new inflate or bind is needed to reach a different tree.
   */
  public ActivitySetContactNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCompletar, @NonNull ClearEditText etNumber,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCurrentNumber,
      @NonNull TextView tvRegionCode) {
    this.rootView = rootView;
    this.btnCompletar = btnCompletar;
    this.etNumber = etNumber;
    this.toolbar = toolbar;
    this.tvCurrentNumber = tvCurrentNumber;
    this.tvRegionCode = tvRegionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form means no parent and no attachment, so the returned root has no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_contact_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetContactNumberBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCompletar;
      TextView btnCompletar = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletar == null) {
        break missingId;
      }

      id = R.id.etNumber;
      // etNumber must be a ClearEditText in the layout; another class under this ID would cause a
      // ClassCastException here instead of the missing-view exception.
      ClearEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentNumber;
      TextView tvCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNumber == null) {
        break missingId;
      }

      id = R.id.tvRegionCode;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a requirement of the layout file.
      return new ActivitySetContactNumberBinding((LinearLayout) rootView, btnCompletar, etNumber,
          toolbar, tvCurrentNumber, tvRegionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
