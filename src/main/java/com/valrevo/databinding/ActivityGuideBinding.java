/*
 * Binds the activity_guide layout: a ConstraintLayout root holding a Banner from the
 * com.youth.banner library and three buttons. inflate creates the tree, optionally attaches it,
 * and passes the root to bind. bind requires banner, btnLogin, btnRegister and
 * experienceActivityGuide to be present, checked in that order. It throws on the first missing id
 * instead of returning a partial binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.youth.banner.Banner;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Holds the button whose layout id is experienceActivityGuide; the field and the id have
   * different names.
   */
  @NonNull
  public final Button experienceButton;

  public ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull Button experienceButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.experienceButton = experienceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // If the view with id banner is not a Banner, this assignment throws ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // This lookup fills the experienceButton field through the constructor's last argument.
      id = R.id.experienceActivityGuide;
      Button experienceActivityGuide = ViewBindings.findChildViewById(rootView, id);
      if (experienceActivityGuide == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, banner, btnLogin, btnRegister,
          experienceActivityGuide);
    }
    // Example: if banner is found but btnLogin is not, id is R.id.btnLogin, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
