/*
 * Creates or wraps a list-item view tree rooted in a RelativeLayout and exposes its four
 * TextViews. inflate builds the tree from its layout resource without attaching it, adds it to
 * parent only when asked, and hands it to bind. bind finds each required child by ID in a fixed
 * order, then either returns the binding or throws with the name of the first missing ID.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateFeedbackHistoryListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackQuestionTimeTxt;

  @NonNull
  public final TextView feedbackQuestionTxt;

  @NonNull
  public final TextView feedbackReplyTimeTxt;

  @NonNull
  public final TextView feedbackReplyTxt;

  /**
   * bind requires imageView and passes it in, but no field keeps it, so callers cannot reach it
   * through this binding.
   */
  public ViewdelegateFeedbackHistoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackQuestionTimeTxt, @NonNull TextView feedbackQuestionTxt,
      @NonNull TextView feedbackReplyTimeTxt, @NonNull TextView feedbackReplyTxt,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.feedbackQuestionTimeTxt = feedbackQuestionTimeTxt;
    this.feedbackQuestionTxt = feedbackQuestionTxt;
    this.feedbackReplyTimeTxt = feedbackReplyTimeTxt;
    this.feedbackReplyTxt = feedbackReplyTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater lets parent supply layout parameters without attaching the view.
   * If attachToParent is true, addView is then called, which needs a non-null parent.
   */
  @NonNull
  public static ViewdelegateFeedbackHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_feedback_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateFeedbackHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the first absent view. For example, if
    // only feedbackReplyTxt is missing, the message names that ID and the imageView lookup never
    // runs.
    missingId: {
      id = R.id.feedbackQuestionTimeTxt;
      TextView feedbackQuestionTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestionTimeTxt == null) {
        break missingId;
      }

      id = R.id.feedbackQuestionTxt;
      TextView feedbackQuestionTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestionTxt == null) {
        break missingId;
      }

      id = R.id.feedbackReplyTimeTxt;
      TextView feedbackReplyTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplyTimeTxt == null) {
        break missingId;
      }

      id = R.id.feedbackReplyTxt;
      TextView feedbackReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplyTxt == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout shows up here as ClassCastException.
      return new ViewdelegateFeedbackHistoryListItemBinding((RelativeLayout) rootView,
          feedbackQuestionTimeTxt, feedbackQuestionTxt, feedbackReplyTimeTxt, feedbackReplyTxt,
          imageView);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
