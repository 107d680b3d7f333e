/*
 * Binds the activity_find_pwd layout: a ConstraintLayout root holding a next button, an account
 * edit field, a back ImageButton and two region TextViews. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout and hands its root to bind. bind resolves six
 * ids in a fixed order and builds the binding only when all six are found. If any lookup fails, it
 * throws at once, so a caller never receives a partly filled binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTag;

  public ActivityFindPwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull AppCompatEditText etAccount, @NonNull ImageButton ibBack,
      @NonNull TextView tvBindAccountTitle, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionTag) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccount = etAccount;
    this.ibBack = ibBack;
    this.tvRegion = tvRegion;
    this.tvRegionTag = tvRegionTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached; the
    // caller must add it, usually as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent, only the first one in this
      // sequence is reported.
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etAccount;
      // If a view with this id exists but is not an AppCompatEditText, the assignment throws
      // ClassCastException rather than the missing-view exception.
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // This view must be present for bind to succeed, just like the others.
      id = R.id.tvBindAccountTitle;
      TextView tvBindAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionTag;
      TextView tvRegionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityFindPwdBinding((ConstraintLayout) rootView, btnNext, etAccount, ibBack,
          tvBindAccountTitle, tvRegion, tvRegionTag);
    }
    // Example: with btnNext and etAccount present but ibBack missing, id holds R.id.ibBack, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
