/*
 * Exposes the views of the activity_bind_device layout as typed final fields. inflate builds the
 * tree from that layout and calls bind on its root. bind looks up nine ids in order and constructs
 * the binding only when all of them resolve; on the first null result it throws an exception that
 * names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindDeviceBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image2;

  /**
   * Filled from R.id.iv_img_bg, whose view must be a WhewView.
   */
  @NonNull
  public final WhewView backgroundImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView errorHints;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * Receives the views bind found, in bind's lookup order. image1 comes first and is followed by
   * several same-typed views, so the argument order has to match exactly.
   */
  public ActivityBindDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull WhewView backgroundImage,
      @NonNull RecyclerView recyclerView, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView errorHints, @NonNull TextView operationText, @NonNull TextView tips1,
      @NonNull TextView tips2) {
    this.rootView = rootView;
    this.image2 = image2;
    this.backgroundImage = backgroundImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.errorHints = errorHints;
    this.operationText = operationText;
    this.tips1 = tips1;
    this.tips2 = tips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout parameters are not applied, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The iv_img1 view must exist for bind to succeed.
      id = R.id.iv_img1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      WhewView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_hints;
      TextView errorHints = ViewBindings.findChildViewById(rootView, id);
      if (errorHints == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, image1, image2,
          backgroundImage, recyclerView, toolbar, errorHints, operationText, tips1, tips2);
    }
    // Runs only after a break. If iv_img1 through toolbar resolve but tv_error_hints does not, id
    // equals R.id.tv_error_hints, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
