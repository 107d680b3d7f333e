/*
 * Binds the activity_menstrual_periods_set layout: a toolbar and eight text views for the cycle
 * time, period days and most recent time, along with their titles and prompts. inflate builds the
 * tree and calls bind. bind requires all nine ids in a fixed order and throws naming the first one
 * it cannot find. Besides the root, the binding keeps the toolbar, cycleTimeText, daysText and
 * recentTimeText as fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityMenstrualPeriodsSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView cycleTimeText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView recentTimeText;

  /**
   * Receives all nine resolved children, but only the toolbar and the three text views named above
   * are kept beyond this call.
   */
  public ActivityMenstrualPeriodsSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView cycleTimeText,
      @NonNull TextView cycleTimeTitleText, @NonNull TextView daysText,
      @NonNull TextView daysAskText, @NonNull TextView intervalAskText,
      @NonNull TextView recentTimeText, @NonNull TextView recentTimeTitleText,
      @NonNull TextView setTitleText) {
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.cycleTimeText = cycleTimeText;
    this.daysText = daysText;
    this.recentTimeText = recentTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when requested, which needs a non-null
    // parent; the view is added before bind's checks run.
    View root = inflater.inflate(R.layout.activity_menstrual_periods_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualPeriodsSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar uses the generic R.id.toolbar, unlike the screen-specific ids in the other
      // lookups; the first match in rootView's subtree is the one taken.
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleTime;
      TextView cycleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cycleTimeText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleTimeTitle;
      TextView cycleTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cycleTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualDays;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualDaysAsk;
      TextView daysAskText = ViewBindings.findChildViewById(rootView, id);
      if (daysAskText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualIntervalAsk;
      TextView intervalAskText = ViewBindings.findChildViewById(rootView, id);
      if (intervalAskText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRecentTime;
      TextView recentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recentTimeText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRecentTimeTitle;
      TextView recentTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recentTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualSetTitle;
      TextView setTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setTitleText == null) {
        break missingId;
      }

      // Reached once all nine ids resolve; the root cast fails with ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityMenstrualPeriodsSetBinding((ConstraintLayout) rootView, toolbar,
          cycleTimeText, cycleTimeTitleText, daysText, daysAskText, intervalAskText, recentTimeText,
          recentTimeTitleText, setTitleText);
    }
    // id keeps the last value assigned, which is the one that failed. With tvMenstrualDays
    // missing, tvMenstrualCycleTime and its title pass, and the message names tvMenstrualDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
