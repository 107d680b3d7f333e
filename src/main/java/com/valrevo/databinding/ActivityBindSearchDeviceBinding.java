/*
 * Wraps the inflated activity_bind_search_device layout and exposes its child views as final
 * fields, so callers need no id lookups of their own. Both inflate overloads end in bind, and
 * callers can also call bind directly on a view that is already inflated. bind resolves each
 * required id in a fixed order and passes the results to the constructor. The first id that cannot
 * be found stops the lookup and is reported by name in a NullPointerException. The reload area is
 * exposed as a nested LayoutReloadBinding rather than as a raw view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindSearchDeviceBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received as its root, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final WhewView ivImgBg;

  @NonNull
  public final MotionLayout llBottom;

  @NonNull
  public final MotionLayout mlSearch;

  /**
   * Binding over the included reload view; the included layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvBindByProduct;

  @NonNull
  public final TextView tvBindByQrcode;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Only assigns fields and checks nothing, so bind is the path that ensures every argument was
   * actually found. The root that bind passes is the same object for both rootView and
   * contentLayout.
   */
  public ActivityBindSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull WhewView ivImgBg, @NonNull MotionLayout llBottom, @NonNull MotionLayout mlSearch,
      @NonNull LayoutNoDeviceBinding noDeviceLayout, @NonNull LayoutReloadBinding reloadLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rvList,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvBindByProduct,
      @NonNull TextView tvBindByQrcode, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImgBg = ivImgBg;
    this.llBottom = llBottom;
    this.mlSearch = mlSearch;
    this.reloadLayout = reloadLayout;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvBindByProduct = tvBindByProduct;
    this.tvBindByQrcode = tvBindByQrcode;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached, and the caller must attach
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so LayoutInflater can build layout
    // params for the root from the parent's type. The root is then added by addView only when
    // asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSearchDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this labelled
    // block, id still holds the id that failed. Example: if both iv_img1 and tv_hint2 are absent,
    // the break after the iv_img1 lookup fires first and the message names iv_img1.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById returns null when no view with this id is found under rootView, and the
      // null check turns that into the break.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      WhewView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      MotionLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ml_search;
      MotionLayout mlSearch = ViewBindings.findChildViewById(rootView, id);
      if (mlSearch == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      View noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }
      // The included no-device layout is wrapped in its own binding as soon as it is found, before
      // the next id is checked.
      LayoutNoDeviceBinding binding_noDeviceLayout = LayoutNoDeviceBinding.bind(noDeviceLayout);

      id = R.id.reload_layout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      // The root itself is cast rather than looked up, so bind requires a ConstraintLayout root.
      // Any other root type makes this cast throw ClassCastException, even after the earlier
      // lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_by_product;
      TextView tvBindByProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvBindByProduct == null) {
        break missingId;
      }

      id = R.id.tv_bind_by_qrcode;
      TextView tvBindByQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindByQrcode == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The same cast root fills both the rootView and contentLayout parameters.
      return new ActivityBindSearchDeviceBinding(contentLayout, bottomBg, ivImg1,
          ivImg2, ivImgBg, llBottom, mlSearch, binding_noDeviceLayout, binding_reloadLayout,
          contentLayout, rvList, toolbar, tvBindByProduct, tvBindByQrcode, tvHint1,
          tvHint2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
