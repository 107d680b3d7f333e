/*
 * Binds the views of the activity_bind_search layout into one object with typed final references,
 * so callers reach each child without their own lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * then calls the constructor; it also accepts a root inflated elsewhere. The root must be a
 * LinearLayout and all six looked-up ids must be present, otherwise bind throws an exception.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot, so setting it as content shows the whole
   * layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final WhewView ivImgBg;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  /**
   * bind calls this only after checking that each argument it passes is non-null.
   */
  public ActivityBindSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg2,
      @NonNull WhewView ivImgBg, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg2 = ivImg2;
    this.ivImgBg = ivImgBg;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the layout no container params, and false leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // bind needs. A given parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_bind_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_img2;
      // findChildViewById searches the views below rootView, so an id on the root itself is not
      // matched; null means the id is absent.
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      WhewView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // such as one from another layout.
      return new ActivityBindSearchBinding((LinearLayout) rootView, ivImg2, ivImgBg, toolbar,
          tvCancel, tvRetry, tvTitle);
    }
    // id still holds the first id not found. For example, if tv_cancel is absent, getResourceName
    // turns R.id.tv_cancel into its full package:id/tv_cancel name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
