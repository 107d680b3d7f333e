/*
 * Gives typed access to six child views: two text buttons, a SplitEditText for the code, a back
 * ImageButton and two TextViews. The one-argument inflate delegates to the three-argument one,
 * which inflates without attaching, optionally adds the root to a parent, and calls bind. bind
 * resolves each id in declaration order and constructs the binding only when all six are present.
 * A missing view stops the search at once and raises an exception naming that id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.SplitEditText;

/**
 * Holds the views of the activity_input_verifycode layout.
 */
public final class ActivityInputVerifycodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCodeNotReceived;

  @NonNull
  public final TextView btnSendCode;

  /**
   * Holds the project's own SplitEditText, so the view under id etVerifyCode must be of that type.
   */
  @NonNull
  public final SplitEditText etVerifyCode;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvInputCodeTip;

  @NonNull
  public final TextView tvInputCodeTitle;

  public ActivityInputVerifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCodeNotReceived, @NonNull TextView btnSendCode,
      @NonNull SplitEditText etVerifyCode, @NonNull ImageButton ibBack,
      @NonNull TextView tvInputCodeTip, @NonNull TextView tvInputCodeTitle) {
    this.rootView = rootView;
    this.btnCodeNotReceived = btnCodeNotReceived;
    this.btnSendCode = btnSendCode;
    this.etVerifyCode = etVerifyCode;
    this.ibBack = ibBack;
    this.tvInputCodeTip = tvInputCodeTip;
    this.tvInputCodeTitle = tvInputCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, which bind
    // depends on.
    View root = inflater.inflate(R.layout.activity_input_verifycode, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputVerifycodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are absent, the one reported is the
      // earliest in this sequence.
      id = R.id.btnCodeNotReceived;
      TextView btnCodeNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeNotReceived == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      // A view with this id that is not a SplitEditText throws ClassCastException here rather than
      // the missing-view exception.
      SplitEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tvInputCodeTip;
      TextView tvInputCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCodeTip == null) {
        break missingId;
      }

      id = R.id.tvInputCodeTitle;
      TextView tvInputCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCodeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityInputVerifycodeBinding((ConstraintLayout) rootView, btnCodeNotReceived,
          btnSendCode, etVerifyCode, ibBack, tvInputCodeTip, tvInputCodeTitle);
    }
    // Example: if the first five lookups succeed and tvInputCodeTitle is absent, id is
    // R.id.tvInputCodeTitle, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
