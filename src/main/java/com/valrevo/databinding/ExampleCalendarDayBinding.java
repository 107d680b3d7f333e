/*
 * Binds a calendar day cell, a FrameLayout holding a day label and a dot view. There is no inflate
 * method, so the caller supplies an already inflated view to bind. bind looks up both children by
 * ID in a fixed order and either returns the binding or throws, naming the first child it could
 * not find.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ExampleCalendarDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final View dotView;

  public ExampleCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText,
      @NonNull View dotView) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleCalendarDayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      TextView dayText = ViewBindings.findChildViewById(rootView, R.id.exDayText);
      if (dayText == null) {
        id = R.id.exDayText;
        break missingId;
      }

      // Checked only after the label is found, so when both children are missing the error names
      // exDayText.
      View dotView = ViewBindings.findChildViewById(rootView, R.id.exDotView);
      if (dotView == null) {
        id = R.id.exDotView;
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ExampleCalendarDayBinding((FrameLayout) rootView, dayText, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
