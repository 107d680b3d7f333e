/*
 * Binds the activity_webview layout: a toolbar, a progress bar, a feedback text, a FrameLayout
 * container and an included reload layout. inflate builds the tree, optionally attaches it, and
 * passes the root to bind. bind resolves each id in order, wraps the included layout in its own
 * binding, and builds this object. If any id is absent, bind throws with that id's name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included view under R.id.loading_error. Its child views are reached
   * through this object rather than directly.
   */
  @NonNull
  public final LayoutReloadBinding loadingErrorBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Receives the already wrapped LayoutReloadBinding rather than the raw included view. bind must
   * therefore create that nested binding before calling this constructor.
   */
  public ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReloadBinding loadingError, @NonNull ProgressBar progressBar,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvFeedback,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.loadingErrorBinding = loadingError;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.feedbackText = tvFeedback;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, which bind needs. The parent is
    // used only for layout params here.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Ids are checked in a fixed order, and the first null result breaks out with id naming that
    // view. Only the earliest missing id is reported.
    missingId: {
      id = R.id.loading_error;
      // Looked up as a plain View because it is the root of an included layout rather than a
      // widget of a known type.
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // Runs only once the included root is known to be non-null. A missing loading_error breaks
      // out before reaching this call.
      LayoutReloadBinding loadingErrorBinding = LayoutReloadBinding.bind(loadingError);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast assumes the root is the layout's
      // ConstraintLayout.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, loadingErrorBinding,
          progressBar, toolbar, tvFeedback, webViewContainer);
    }
    // The numeric id becomes its package:type/entry name, so the message names the view, for
    // example "Missing required view with ID: <package>:id/webViewContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
