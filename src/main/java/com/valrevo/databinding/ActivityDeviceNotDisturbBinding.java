/*
 * Binds the do-not-disturb screen's layout to typed view fields. Both inflate overloads read the
 * layout resource and hand the root to bind, and code that already has an inflated root can call
 * bind directly. bind looks up seven required children by ID and passes them to the constructor.
 * Every path fails the same way when one of those IDs is absent, and the root itself must be a
 * LinearLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceNotDisturbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llStopTime;

  @NonNull
  public final SwitchCompat scEnable;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStopTime;

  /**
   * Stores views that bind has already found; it checks nothing itself, so a direct caller must
   * pass non-null views from one inflated tree.
   */
  public ActivityDeviceNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llStopTime,
      @NonNull SwitchCompat scEnable, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSave,
      @NonNull TextView tvStartTime, @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.llStartTime = llStartTime;
    this.llStopTime = llStopTime;
    this.scEnable = scEnable;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params but still
    // returns the layout's own root for bind. Attaching happens separately below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just
    // searched, so the error below names the first missing view. Lookups run in this order and
    // stop at the first null; a view of the wrong type throws ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_stop_time;
      LinearLayout llStopTime = ViewBindings.findChildViewById(rootView, id);
      if (llStopTime == null) {
        break missingId;
      }

      id = R.id.sc_enable;
      SwitchCompat scEnable = ViewBindings.findChildViewById(rootView, id);
      if (scEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDeviceNotDisturbBinding((LinearLayout) rootView, llStartTime, llStopTime,
          scEnable, toolbar, tvSave, tvStartTime, tvStopTime);
    }
    // Turns the numeric ID into its resource name, for example tv_save's full name rather than an
    // integer, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
