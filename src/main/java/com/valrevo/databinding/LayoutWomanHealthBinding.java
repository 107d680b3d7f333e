/*
 * Binds a calendar screen whose root may be any View. The root contains a CalendarView, two
 * navigation ImageButtons, a legend wrapped as a nested CalendarDayLegendBinding, four
 * TextViewDrawable tags, a SegmentedControlView, and several TextViews and LinearLayouts. bind
 * checks sixteen ids in order and throws at the first one missing. The binding keeps the root and
 * eleven children under renamed fields; the four tags and todayTxt are verified but not stored.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.calendarview.CalendarView;
import com.valrevo.mvvm.base.widget.segmented.SegmentedControlView;
import com.valrevo.widget.TextViewDrawable;

public final class LayoutWomanHealthBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast in bind, so any root view type is accepted, unlike the
   * ConstraintLayout bindings.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CalendarView exCalendar;

  /**
   * Holds the ImageButton with id lastImg.
   */
  @NonNull
  public final ImageButton previousButton;

  /**
   * A nested binding built from the child with id legendLayout, not a View; reach its views
   * through this object.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  /**
   * Holds the LinearLayout with id llWomanHealthDesc.
   */
  @NonNull
  public final LinearLayout healthDescLayout;

  /**
   * Holds the TextView with id menstrualDayTxt.
   */
  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView monthTitle;

  /**
   * Holds the ImageButton with id nextImg.
   */
  @NonNull
  public final ImageButton nextButton;

  /**
   * A child LinearLayout found by id rootLayout. It is distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the SegmentedControlView with id svMenstrualPeriods.
   */
  @NonNull
  public final SegmentedControlView periodSwitch;

  /**
   * Holds the TextView with id tvMenstrualPeriodsState.
   */
  @NonNull
  public final TextView periodState;

  /**
   * Holds the TextView with id tv_setting.
   */
  @NonNull
  public final TextView settingText;

  /**
   * Parameters follow bind's lookup order. Several adjacent parameters share the TextView,
   * TextViewDrawable or ImageButton type, so a reordering compiles yet stores the wrong view.
   */
  public LayoutWomanHealthBinding(@NonNull View rootView, @NonNull CalendarView exCalendar,
      @NonNull TextViewDrawable fertilePeriodTag, @NonNull ImageButton lastImg,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull LinearLayout llWomanHealthDesc,
      @NonNull TextView menstrualDayTxt, @NonNull TextViewDrawable menstrualPeriodTag,
      @NonNull TextView monthTitle, @NonNull ImageButton nextImg,
      @NonNull TextViewDrawable ovulationDayTag, @NonNull TextViewDrawable predictPeriodTag,
      @NonNull LinearLayout rootLayout, @NonNull SegmentedControlView svMenstrualPeriods,
      @NonNull TextView todayTxt, @NonNull TextView tvMenstrualPeriodsState,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.exCalendar = exCalendar;
    this.previousButton = lastImg;
    this.legendLayout = legendLayout;
    this.healthDescLayout = llWomanHealthDesc;
    this.stateText = menstrualDayTxt;
    this.monthTitle = monthTitle;
    this.nextButton = nextImg;
    this.rootLayout = rootLayout;
    this.periodSwitch = svMenstrualPeriods;
    this.periodState = tvMenstrualPeriodsState;
    this.settingText = tvSetting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWomanHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exCalendar;
      CalendarView exCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exCalendar == null) {
        break missingId;
      }

      id = R.id.fertilePeriodTag;
      TextViewDrawable fertilePeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (fertilePeriodTag == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // The legend is fetched as a plain View and handed to CalendarDayLegendBinding.bind. Any
      // exception that call throws leaves this method directly and skips the missing-id message
      // below.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.llWomanHealthDesc;
      LinearLayout llWomanHealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (llWomanHealthDesc == null) {
        break missingId;
      }

      id = R.id.menstrualDayTxt;
      TextView menstrualDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDayTxt == null) {
        break missingId;
      }

      id = R.id.menstrualPeriodTag;
      TextViewDrawable menstrualPeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPeriodTag == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.ovulationDayTag;
      TextViewDrawable ovulationDayTag = ViewBindings.findChildViewById(rootView, id);
      if (ovulationDayTag == null) {
        break missingId;
      }

      id = R.id.predictPeriodTag;
      TextViewDrawable predictPeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (predictPeriodTag == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.svMenstrualPeriods;
      SegmentedControlView svMenstrualPeriods = ViewBindings.findChildViewById(rootView, id);
      if (svMenstrualPeriods == null) {
        break missingId;
      }

      id = R.id.todayTxt;
      TextView todayTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTxt == null) {
        break missingId;
      }

      id = R.id.tvMenstrualPeriodsState;
      TextView tvMenstrualPeriodsState = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualPeriodsState == null) {
        break missingId;
      }

      // This id uses snake case (tv_setting), unlike the camel-case ids before it; the layout must
      // match it exactly.
      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // rootView is passed uncast. binding_legendLayout goes in place of the raw legend View found
      // above.
      return new LayoutWomanHealthBinding(rootView, exCalendar, fertilePeriodTag, lastImg,
          binding_legendLayout, llWomanHealthDesc, menstrualDayTxt, menstrualPeriodTag, monthTitle,
          nextImg, ovulationDayTag, predictPeriodTag, rootLayout, svMenstrualPeriods, todayTxt,
          tvMenstrualPeriodsState, tvSetting);
    }
    // Example: if nextImg is absent, the first eight lookups succeed, id is R.id.nextImg at the
    // break, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
