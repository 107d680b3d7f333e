/*
 * Binds the activity_bind_search_guide layout, whose root is a LinearLayout, and exposes the
 * background, divider, toolbar and start-search text as fields. inflate builds the view tree and
 * hands it to bind, which looks up thirteen ids in order and stops at the first one that is
 * absent. All thirteen ids are required by bind, including those whose views are not kept in
 * fields, so removing any of them from the layout makes bind throw.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchGuideBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View contentBg;

  @NonNull
  public final View divider;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvStartSearch;

  /**
   * Receives every looked-up view but keeps only the root plus four children as fields.
   */
  public ActivityBindSearchGuideBinding(@NonNull LinearLayout rootView, @NonNull View contentBg,
      @NonNull View divider, @NonNull ImageView imageView, @NonNull NestedScrollView svContent,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvContent1, @NonNull TextView tvContent21,
      @NonNull TextView tvContent22, @NonNull TextView tvContent23, @NonNull TextView tvContent24,
      @NonNull TextView tvStartSearch, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.divider = divider;
    this.toolbar = toolbar;
    this.tvStartSearch = tvStartSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when it is not attached. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_search_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the most recent id searched, so a break reports the first missing view in
    // lookup order, starting from content_bg.
    missingId: {
      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content21;
      TextView tvContent21 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent21 == null) {
        break missingId;
      }

      id = R.id.tv_content22;
      TextView tvContent22 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent22 == null) {
        break missingId;
      }

      id = R.id.tv_content23;
      TextView tvContent23 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent23 == null) {
        break missingId;
      }

      id = R.id.tv_content24;
      TextView tvContent24 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent24 == null) {
        break missingId;
      }

      id = R.id.tv_start_search;
      TextView tvStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSearch == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a non-LinearLayout root fails with
      // ClassCastException only once every child has been found.
      return new ActivityBindSearchGuideBinding((LinearLayout) rootView, contentBg, divider,
          imageView, svContent, toolbar, tvContent1, tvContent21, tvContent22, tvContent23,
          tvContent24, tvStartSearch, tvTitle1, tvTitle2);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
