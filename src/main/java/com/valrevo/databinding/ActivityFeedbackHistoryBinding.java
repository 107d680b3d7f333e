/*
 * Binds the activity_feedback_history layout to a holder exposing its root ConstraintLayout,
 * toolbar and RecyclerView. inflate builds the tree from the layout resource and delegates to
 * bind. bind checks the back_activity_feedback, constraintLayout and recyclerView ids in that
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFeedback;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the inner constraintLayout child so bind can require it, but keeps only the toolbar and
   * list as fields.
   */
  public ActivityFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFeedback, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backActivityFeedback = backActivityFeedback;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root rather than parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // With both the toolbar and list missing, id is still back_activity_feedback at the first
    // break, so that name is reported.
    missingId: {
      id = R.id.back_activity_feedback;
      TouchelxToolbar backActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (backActivityFeedback == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the layout's top.
      return new ActivityFeedbackHistoryBinding((ConstraintLayout) rootView, backActivityFeedback,
          constraintLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
