/*
 * Gives typed access to a scanning screen under a FrameLayout: a ZXingView, a flashlight
 * ImageView, an androidx Toolbar, a tips TextView and a back view. inflate defers to bind, which
 * looks up the five children in a fixed order and builds the binding only when all exist. The
 * first absent child is named in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.skg.watchV9.R;

/**
 * Holds the views of activity_bind_scan_qrcode that the screen uses.
 */
public final class ActivityBindScanQrcodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as a plain View, so any widget class under back_activity_qrcode is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View backActivityQrcode;

  @NonNull
  public final ImageView ivFlashLight;

  /**
   * A plain androidx Toolbar, unlike the TouchelxToolbar fields in the other bindings here. Any
   * Toolbar subclass under R.id.toolbar still assigns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScanTips;

  /**
   * The scanner view is fetched like any other child; this binding only holds the reference and
   * calls nothing on it.
   */
  @NonNull
  public final ZXingView zxingView;

  public ActivityBindScanQrcodeBinding(@NonNull FrameLayout rootView, @NonNull View backActivityQrcode, @NonNull ImageView ivFlashLight, @NonNull Toolbar toolbar, @NonNull TextView tvScanTips, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.backActivityQrcode = backActivityQrcode;
    this.ivFlashLight = ivFlashLight;
    this.toolbar = toolbar;
    this.tvScanTips = tvScanTips;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_bind_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws on the first absent one.
   */
  @NonNull
  public static ActivityBindScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs back view, flash light, toolbar, tips, then scanner. A layout missing only
      // zxing_view passes four checks and reports zxing_view.
      id = R.id.back_activity_qrcode;
      View backActivityQrcode = ViewBindings.findChildViewById(rootView, id);
      if (backActivityQrcode == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another class throws ClassCastException.
      return new ActivityBindScanQrcodeBinding((FrameLayout) rootView, backActivityQrcode, ivFlashLight, toolbar, tvScanTips, zxingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
