/*
 * Binds the activity_feedback_new layout, exposing the root ConstraintLayout, its toolbar and its
 * RecyclerView. inflate creates the view tree from the resource and passes the root to bind. bind
 * looks up four children by id in order: back_activity_feedback, constraintLayout, feedbackTipTxt
 * and recyclerView. The first absent child stops the process with a NullPointerException carrying
 * its resource name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFeedbackNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFeedback;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives all four children that bind checks but stores only the toolbar and list.
   * feedbackTipTxt and the inner constraintLayout stay reachable only via rootView.
   */
  public ActivityFeedbackNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFeedback, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView feedbackTipTxt, @NonNull RecyclerView recyclerView) {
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
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. A given
    // parent only supplies layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.activity_feedback_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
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

      id = R.id.feedbackTipTxt;
      // The found view is cast to TextView on assignment, so a non-TextView with this id throws
      // ClassCastException rather than taking the break.
      TextView feedbackTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTipTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFeedbackNewBinding((ConstraintLayout) rootView, backActivityFeedback,
          constraintLayout, feedbackTipTxt, recyclerView);
    }
    // Runs only after a break, since a full match returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
