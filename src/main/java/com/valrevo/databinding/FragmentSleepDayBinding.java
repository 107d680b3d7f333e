/*
 * Binds the fragment_sleep_day layout to typed final fields. These cover its scroll root, the
 * dayTxt label with the lastImg and nextImg buttons, a MultistageBarChart, a RecyclerView of sleep
 * score items, and the no-data image and text. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up fourteen child ids in a fixed order and constructs the binding
 * only if all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.MultistageBarChart;
import com.valrevo.widget.TextViewDrawable;

/**
 * The root field is typed as a NestedScrollView, so the layout's top element must be one for bind
 * to succeed.
 */
public final class FragmentSleepDayBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivSleepScoreRem;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final RecyclerView rvSleepScoreList;

  @NonNull
  public final LinearLayout showTypeLayout;

  @NonNull
  public final MultistageBarChart sleepBarchart;

  @NonNull
  public final TextView sleepTimeTxt;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextViewDrawable tvRemTag;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepScoreValue;

  /**
   * clChart is required by bind but kept in no field. The sleepScoreList and sleepBarChart
   * parameters are stored as rvSleepScoreList and sleepBarchart, so parameter names do not always
   * match field names.
   */
  public FragmentSleepDayBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clChart, @NonNull TextView dayTxt, @NonNull ImageView ivNoData,
      @NonNull ImageView ivSleepScoreRem, @NonNull ImageButton lastImg, @NonNull ImageButton nextImg,
      @NonNull RecyclerView sleepScoreList, @NonNull LinearLayout showTypeLayout,
      @NonNull MultistageBarChart sleepBarChart, @NonNull TextView sleepTimeTxt,
      @NonNull TextView tvNoData, @NonNull TextViewDrawable tvRemTag,
      @NonNull TextView tvSleepScore, @NonNull TextView tvSleepScoreValue) {
    this.rootView = rootView;
    this.dayTxt = dayTxt;
    this.ivNoData = ivNoData;
    this.ivSleepScoreRem = ivSleepScoreRem;
    this.lastImg = lastImg;
    this.nextImg = nextImg;
    this.rvSleepScoreList = sleepScoreList;
    this.showTypeLayout = showTypeLayout;
    this.sleepBarchart = sleepBarChart;
    this.sleepTimeTxt = sleepTimeTxt;
    this.tvNoData = tvNoData;
    this.tvRemTag = tvRemTag;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepScoreValue = tvSleepScoreValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.fragment_sleep_day, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepDayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block exits by break at the first null lookup, leaving that lookup's id in id. For
    // example, if rvSleepScoreList is missing, six lookups succeed and the seventh breaks with id
    // set to R.id.rvSleepScoreList.
    missingId: {
      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivSleepScoreRem;
      ImageView ivSleepScoreRem = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepScoreRem == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
      if (lastImg == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.rvSleepScoreList;
      RecyclerView sleepScoreList = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreList == null) {
        break missingId;
      }

      id = R.id.showTypeLayout;
      LinearLayout showTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTypeLayout == null) {
        break missingId;
      }

      // The id and the field are spelled sleepBarchart, while the local variable uses
      // sleepBarChart; both refer to the same chart view.
      id = R.id.sleepBarchart;
      MultistageBarChart sleepBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarChart == null) {
        break missingId;
      }

      id = R.id.sleepTimeTxt;
      TextView sleepTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeTxt == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRemTag;
      TextViewDrawable tvRemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemTag == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      TextView tvSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvSleepScoreValue;
      TextView tvSleepScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScoreValue == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. A layout whose root changes type throws
      // ClassCastException here even when all fourteen children were found.
      return new FragmentSleepDayBinding((NestedScrollView) rootView, clChart, dayTxt, ivNoData,
          ivSleepScoreRem, lastImg, nextImg, sleepScoreList, showTypeLayout, sleepBarChart,
          sleepTimeTxt, tvNoData, tvRemTag, tvSleepScore, tvSleepScoreValue);
    }
    // Reached only after a break. Converting id to its resource name makes the error message
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
