/*
 * Turns the viewdelegate_event_reminder layout, rooted at a ConstraintLayout, into an object
 * holding an ImageView and four TextViews found by snake_case ids. The inflate overloads build the
 * tree and pass its root to bind. bind checks the five ids in order and throws on the first one
 * missing; otherwise every field is set non-null.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

/**
 * Typed holder for layout viewdelegate_event_reminder.
 */
public final class ViewdelegateEventReminderBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Field names are camelCase while the layout ids are snake_case; bind maps iv_delete to
   * ivDelete, tv_date to tvDate, and so on.
   */
  public ViewdelegateEventReminderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete, @NonNull TextView tvDate, @NonNull TextView tvRepeat, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDate = tvDate;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.viewdelegate_event_reminder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root is attached before its children are checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateEventReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is iv_delete, tv_date, tv_repeat, tv_time, tv_title; if tv_date is missing, id
    // equals R.id.tv_date at the break.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout produces a ClassCastException from this cast, not the
      // NullPointerException below.
      return new ViewdelegateEventReminderBinding((ConstraintLayout) rootView, ivDelete, tvDate, tvRepeat, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The parentheses around the prefix change nothing; the message is the prefix followed by the
    // resource name from the line above.
    throw new NullPointerException(("Missing required view with ID: " ).concat(missingId));
  }
}
