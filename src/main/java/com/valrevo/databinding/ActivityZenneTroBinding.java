/*
 * Binds the views of the layout R.layout.activity_express_card, whose ConstraintLayout root holds
 * a RecyclerView rv_cards and a TouchelxToolbar toolbar, exposed as public final fields. inflate
 * builds the tree, and bind looks up both views, throwing on the first one that is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityZenneTroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityZenneTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCards, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZenneTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenneTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the call return the layout's own root for bind. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_express_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenneTroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // rv_cards is checked first, so if both views are absent the error names rv_cards.
    missingId: {
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups pass, and throws ClassCastException
      // for a root of another type.
      return new ActivityZenneTroBinding((ConstraintLayout) rootView, rvCards, toolbar);
    }
    // The resource name of the failing id, e.g. one ending in id/toolbar, tells which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
