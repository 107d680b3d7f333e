/*
 * Binds the activity_login layout: username and password inputs, a password visibility icon, login
 * and register controls, a visitor entry and several third-party login rows. inflate creates the
 * tree and hands it to bind. bind resolves thirteen child ids in a fixed order and throws naming
 * the first absent one. The root itself is cast rather than looked up, and it fills both
 * rootLayout and containerLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final Button loginButton;

  /**
   * Holds the same ConstraintLayout as rootLayout, since bind passes the cast root in both slots;
   * it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout parentThirdLoginLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordVisibleIcon;

  @NonNull
  public final LinearLayout qqLoginLayout;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final LinearLayout thirdPartyLoginLayout;

  @NonNull
  public final TextView visitorLoginText;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final LinearLayout wechatLoginLayout;

  /**
   * Several parameters share the LinearLayout type, so swapping two of them still compiles; the
   * order here must match the call in bind. thirdPartyLoginLayout2 is stored as
   * thirdPartyLoginLayout, and parentThirdLoginLayout is a different view.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgetPasswordText, @NonNull Button loginButton,
      @NonNull LinearLayout loginInputLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout parentThirdLoginLayout, @NonNull EditText passwordInput,
      @NonNull ImageView passwordVisibleIcon, @NonNull LinearLayout qqLoginLayout,
      @NonNull TextView registerText, @NonNull LinearLayout thirdPartyLoginLayout2,
      @NonNull LinearLayout titleLayout, @NonNull TextView visitorLoginText,
      @NonNull EditText usernameInput, @NonNull LinearLayout wechatLoginLayout) {
    this.rootLayout = rootView;
    this.forgetPasswordText = forgetPasswordText;
    this.loginButton = loginButton;
    this.containerLayout = containerLayout;
    this.parentThirdLoginLayout = parentThirdLoginLayout;
    this.passwordInput = passwordInput;
    this.passwordVisibleIcon = passwordVisibleIcon;
    this.qqLoginLayout = qqLoginLayout;
    this.registerText = registerText;
    this.thirdPartyLoginLayout = thirdPartyLoginLayout2;
    this.visitorLoginText = visitorLoginText;
    this.usernameInput = usernameInput;
    this.wechatLoginLayout = wechatLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but without attaching, then adds only when
    // attachToParent is true; that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes id first, so breaking out leaves the id of the first missing child. If
    // both the password and username inputs are missing, only password_activity_login is reported,
    // because it is checked first.
    missingId: {
      id = R.id.forgetpassword_activity_login;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.login_activity_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginInputLayout;
      LinearLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      // Not a lookup: the root serves as the container, so there is no missing-id case for it. A
      // root that is not a ConstraintLayout fails here with ClassCastException before the
      // remaining ids are checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.parent_third_login;
      LinearLayout parentThirdLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentThirdLoginLayout == null) {
        break missingId;
      }

      id = R.id.password_activity_login;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_isvisible_activity_login;
      ImageView passwordVisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibleIcon == null) {
        break missingId;
      }

      id = R.id.qq_activity_login;
      LinearLayout qqLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginLayout == null) {
        break missingId;
      }

      id = R.id.regist_activity_login;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.third_party_login_activity_login;
      LinearLayout thirdPartyLoginLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginLayout2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_by_visitor;
      TextView visitorLoginText = ViewBindings.findChildViewById(rootView, id);
      if (visitorLoginText == null) {
        break missingId;
      }

      id = R.id.username_activity_login;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.wechat_activity_login;
      LinearLayout wechatLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginLayout == null) {
        break missingId;
      }

      // The root is cast again for the first argument; the remaining arguments follow the
      // constructor's parameter order, which keeps each LinearLayout in its own slot.
      return new ActivityLoginBinding((ConstraintLayout) rootView, forgetPasswordText, loginButton,
          loginInputLayout, containerLayout, parentThirdLoginLayout, passwordInput, passwordVisibleIcon,
          qqLoginLayout, registerText, thirdPartyLoginLayout2, titleLayout, visitorLoginText,
          usernameInput, wechatLoginLayout);
    }
    // Maps the failing id to its resource name for the message; an id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
