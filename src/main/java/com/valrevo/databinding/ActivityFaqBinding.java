/*
 * Binds the activity_faq layout. inflate creates the view tree from the resource and passes its
 * root to bind, which looks up six children by id in a fixed order and hands them to the
 * constructor. The toolbar, the RecyclerView, the NestedScrollView and the scrollTopImg ImageView
 * are stored as fields alongside the root ConstraintLayout. A missing child stops bind with a
 * NullPointerException naming it, so nothing is returned half-built.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFaq;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollActivityFaq;

  @NonNull
  public final ImageView scrollTopImg;

  /**
   * Parameters follow bind's lookup order. banner_img and constraintLayout are passed in but not
   * stored, so they are reachable only through rootView.
   */
  public ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFaq, @NonNull ImageView bannerImg,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollActivityFaq, @NonNull ImageView scrollTopImg) {
    this.rootView = rootView;
    this.backActivityFaq = backActivityFaq;
    this.recyclerView = recyclerView;
    this.scrollActivityFaq = scrollActivityFaq;
    this.scrollTopImg = scrollTopImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value as the inflated root instead of parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back_activity_faq;
      TouchelxToolbar backActivityFaq = ViewBindings.findChildViewById(rootView, id);
      if (backActivityFaq == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Assigning to a ConstraintLayout casts the found view, so a view with this id but of
      // another type throws ClassCastException instead of breaking out.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_activity_faq;
      NestedScrollView scrollActivityFaq = ViewBindings.findChildViewById(rootView, id);
      if (scrollActivityFaq == null) {
        break missingId;
      }

      id = R.id.scrollTopImg;
      ImageView scrollTopImg = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImg == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be one.
      return new ActivityFaqBinding((ConstraintLayout) rootView, backActivityFaq, bannerImg,
          constraintLayout, recyclerView, scrollActivityFaq, scrollTopImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
