/*
 * Binds one row layout with an icon and a description under a LinearLayout root. inflate creates
 * the row, adds it to parent only on request, then calls bind. bind also works on a row that is
 * already inflated, and it builds the binding only after both children are found.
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

/**
 * Holds the views of activity_bind_keep_alive_guide_item that the screen uses.
 */
public final class ActivityBindKeepAliveGuideItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final TextView tvDesc;

  /**
   * Stores the given references as they are, without checks; bind is the path that verifies them.
   */
  public ActivityBindKeepAliveGuideItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIco, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIco = ivIco;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindKeepAliveGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindKeepAliveGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout params; the boolean
    // alone decides whether root joins parent.
    View root = inflater.inflate(R.layout.activity_bind_keep_alive_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws on the first absent one.
   */
  @NonNull
  public static ActivityBindKeepAliveGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so a row lacking both children reports iv_ico, not tv_desc.
      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here.
      return new ActivityBindKeepAliveGuideItemBinding((LinearLayout) rootView, ivIco, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
