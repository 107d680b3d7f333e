/*
 * Binds a demo layout whose NestedScrollView root holds a multistage bar chart, a calendar view,
 * several buttons, two text views and an included day-legend layout. inflate creates the tree and
 * forwards the root to bind. bind checks eleven ids in a fixed order and throws on the first one
 * absent. For the included layout it wraps the found view in its own binding, so callers reach the
 * legend's children through legendLayout rather than through a plain view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.calendarview.CalendarView;
import com.valrevo.widget.MultistageBarChart;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MultistageBarChart barchart;

  @NonNull
  public final Button btn;

  @NonNull
  public final CalendarView exCalendar;

  @NonNull
  public final Button gocalendar;

  @NonNull
  public final Button gomain;

  @NonNull
  public final Button gotoolbar;

  /**
   * Holds a nested binding instead of a view; the included layout's root is available through its
   * getRoot.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final Button monthDialog;

  @NonNull
  public final TextView tv;

  @NonNull
  public final Button view;

  @NonNull
  public final TextView yearMonth;

  public ActivityDemoBinding(@NonNull NestedScrollView rootView,
      @NonNull MultistageBarChart barchart, @NonNull Button btn, @NonNull CalendarView exCalendar,
      @NonNull Button gocalendar, @NonNull Button gomain, @NonNull Button gotoolbar,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull Button monthDialog,
      @NonNull TextView tv, @NonNull Button view, @NonNull TextView yearMonth) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.btn = btn;
    this.exCalendar = exCalendar;
    this.gocalendar = gocalendar;
    this.gomain = gomain;
    this.gotoolbar = gotoolbar;
    this.legendLayout = legendLayout;
    this.monthDialog = monthDialog;
    this.tv = tv;
    this.view = view;
    this.yearMonth = yearMonth;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value at the layout's own root, which is what
    // bind casts to NestedScrollView.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    // Needs a non-null parent whenever this flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barchart;
      MultistageBarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.exCalendar;
      CalendarView exCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exCalendar == null) {
        break missingId;
      }

      id = R.id.gocalendar;
      Button gocalendar = ViewBindings.findChildViewById(rootView, id);
      if (gocalendar == null) {
        break missingId;
      }

      id = R.id.gomain;
      Button gomain = ViewBindings.findChildViewById(rootView, id);
      if (gomain == null) {
        break missingId;
      }

      id = R.id.gotoolbar;
      Button gotoolbar = ViewBindings.findChildViewById(rootView, id);
      if (gotoolbar == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // Looked up as a plain View because it is the root of an included layout; its binding is
      // built only after the null check below.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // Runs only once the included root is known to exist, so CalendarDayLegendBinding.bind never
      // receives null from this method.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.monthDialog;
      Button monthDialog = ViewBindings.findChildViewById(rootView, id);
      if (monthDialog == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The local named view is a Button; a layout change that gives this id to another widget
      // type would break the typed lookup.
      id = R.id.view;
      Button view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yearMonth;
      TextView yearMonth = ViewBindings.findChildViewById(rootView, id);
      if (yearMonth == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; the nested legend binding is passed in place of its
      // raw view.
      return new ActivityDemoBinding((NestedScrollView) rootView, barchart, btn, exCalendar,
          gocalendar, gomain, gotoolbar, binding_legendLayout, monthDialog, tv, view, yearMonth);
    }
    // Because lookups run in order, a layout missing both btn and yearMonth reports btn, the
    // earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
