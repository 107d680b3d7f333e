/*
 * Wraps a LinearLayout screen holding a RecyclerView, a custom toolbar and a TextView, giving
 * callers typed fields in place of repeated lookups. Both inflate overloads end in bind, which
 * looks up the three children in a fixed order. bind builds the binding only when all three are
 * present and otherwise reports the first missing one by resource name in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Holds the views of activity_bind_keep_alive_guide that the screen uses.
 */
public final class ActivityBindKeepAliveGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as TouchelxToolbar, so a view of an unrelated class under R.id.toolbar fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSetupNow;

  public ActivityBindKeepAliveGuideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSetupNow) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSetupNow = tvSetupNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindKeepAliveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindKeepAliveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root takes the parent's layout params but stays detached unless attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.activity_bind_keep_alive_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws on the first absent one.
   */
  @NonNull
  public static ActivityBindKeepAliveGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is recycler_view, toolbar, then tv_setup_now. If only the toolbar is absent, id
    // is R.id.toolbar when control reaches the throw.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_setup_now;
      TextView tvSetupNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupNow == null) {
        break missingId;
      }

      return new ActivityBindKeepAliveGuideBinding((LinearLayout) rootView, recyclerView, toolbar, tvSetupNow);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
