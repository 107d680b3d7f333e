/*
 * Binds the activity_calendar layout, a LinearLayout holding a today label, a toolbar and a
 * TouchElxCalendarView. Both inflate overloads finish in bind, which looks up those three children
 * in order. bind throws a NullPointerException naming the first child it cannot find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.calendarview.TouchElxCalendarView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView todayTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  /**
   * The calendar view found under R.id.touchelxDayPicker.
   */
  @NonNull
  public final TouchElxCalendarView touchelxDayPicker;

  public ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView todayTxt,
      @NonNull TouchelxToolbar toolbar, @NonNull TouchElxCalendarView touchelxDayPicker) {
    this.rootView = rootView;
    this.todayTxt = todayTxt;
    this.toolbar = toolbar;
    this.touchelxDayPicker = touchelxDayPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root the parent's layout params even without
    // attaching it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run todayTxt, toolbar, touchelxDayPicker, so an error names the earliest missing one
    // in that order.
    missingId: {
      id = R.id.todayTxt;
      TextView todayTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touchelxDayPicker;
      TouchElxCalendarView touchelxDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (touchelxDayPicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityCalendarBinding((LinearLayout) rootView, todayTxt, toolbar,
          touchelxDayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
