/*
 * Gives typed access to a guide screen: a LinearLayout holding an image, a custom toolbar and four
 * TextViews. inflate produces the tree and hands it to bind, which checks six child ids one after
 * another and passes the views to the constructor in that same order. Any absent view stops the
 * work with a NullPointerException naming it, so a returned binding always carries six non-null
 * children.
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
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * Holds the views of activity_bind_permission_guide that the screen uses.
 */
public final class ActivityBindPermissionGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvHints;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matches the lookup order in bind. Swapping two TextView arguments would
   * still compile but would quietly mix up the fields.
   */
  public ActivityBindPermissionGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAgree, @NonNull TextView tvHints, @NonNull TextView tvIgnore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvHints = tvHints;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.activity_bind_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws on the first absent one.
   */
  @NonNull
  public static ActivityBindPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in this order: image_view, toolbar, tv_agree, tv_hints, tv_ignore,
    // tv_title. If only tv_ignore were missing, four lookups succeed and id holds R.id.tv_ignore
    // at the throw.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_hints;
      TextView tvHints = ViewBindings.findChildViewById(rootView, id);
      if (tvHints == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six locals are non-null here. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root class.
      return new ActivityBindPermissionGuideBinding((LinearLayout) rootView, imageView, toolbar, tvAgree, tvHints, tvIgnore, tvTitle);
    }
    // Reached only after a break, because the successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
