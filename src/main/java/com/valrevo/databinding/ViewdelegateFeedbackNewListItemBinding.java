/*
 * Inflates or wraps a RelativeLayout-rooted item whose one required child is the feedbackTxt
 * TextView. inflate builds the tree without attaching it, optionally adds it to parent, then calls
 * bind, which throws if the TextView is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateFeedbackNewListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackTxt;

  public ViewdelegateFeedbackNewListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackTxt) {
    this.rootView = rootView;
    this.feedbackTxt = feedbackTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets false, so parent only shapes layout parameters. With attachToParent true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static ViewdelegateFeedbackNewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_feedback_new_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateFeedbackNewListItemBinding bind(@NonNull View rootView) {
    // With only one view to find, the missing resource name is built and thrown right here rather
    // than through a labeled block.
    TextView feedbackTxt = ViewBindings.findChildViewById(rootView, R.id.feedbackTxt);
    if (feedbackTxt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feedbackTxt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to RelativeLayout only after the lookup succeeds.
    return new ViewdelegateFeedbackNewListItemBinding((RelativeLayout) rootView, feedbackTxt);
  }
}
