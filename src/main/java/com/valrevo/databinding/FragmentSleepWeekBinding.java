/*
 * Holds typed references to the views of the fragment_sleep_week layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind resolves each required child by id in a fixed order and hands them to the constructor.
 * Calling bind directly skips inflation when a root already exists. The first missing child stops
 * the lookups and raises an exception naming that id, so a binding object exists only when every
 * lookup succeeded.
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

import com.github.mikephil.charting.charts.BarChart;
import com.skg.watchV9.R;
import com.valrevo.widget.TextViewDrawable;

public final class FragmentSleepWeekBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView dayText;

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
  public final BarChart sleepBarchart;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextViewDrawable tvRemTag;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepScoreValue;

  /**
   * Stores the given views without checking them; only the path through bind guarantees each
   * argument came from a successful lookup.
   */
  public FragmentSleepWeekBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clChart, @NonNull TextView dayText, @NonNull ImageView noDataImage,
      @NonNull ImageView sleepScoreRemImage, @NonNull ImageButton lastButton,
      @NonNull ImageButton nextButton, @NonNull RecyclerView sleepScoreList,
      @NonNull LinearLayout showTypeLayout, @NonNull BarChart sleepBarChart,
      @NonNull TextView noDataText, @NonNull TextViewDrawable remTag,
      @NonNull TextView sleepScoreText, @NonNull TextView sleepScoreValue) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.ivNoData = noDataImage;
    this.ivSleepScoreRem = sleepScoreRemImage;
    this.lastImg = lastButton;
    this.nextImg = nextButton;
    this.rvSleepScoreList = sleepScoreList;
    this.showTypeLayout = showTypeLayout;
    this.sleepBarchart = sleepBarChart;
    this.tvNoData = noDataText;
    this.tvRemTag = remTag;
    this.tvSleepScore = sleepScoreText;
    this.tvSleepScoreValue = sleepScoreValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the call returns the layout's own root rather than
    // parent; parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_sleep_week, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves each child in declaration order, from clChart to tvSleepScoreValue, and either
   * returns a complete binding or throws; there is no partial result. Example: if lastImg is
   * absent, the four earlier lookups succeed, id then holds R.id.lastImg, and the exception names
   * that resource.
   */
  @NonNull
  public static FragmentSleepWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: every break jumps past the return to the throw below, and id still holds the
    // view that was not found.
    missingId: {
      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.dayTxt;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.ivSleepScoreRem;
      ImageView sleepScoreRemImage = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreRemImage == null) {
        break missingId;
      }

      id = R.id.lastImg;
      ImageButton lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      id = R.id.sleepBarchart;
      BarChart sleepBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarChart == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvRemTag;
      TextViewDrawable remTag = ViewBindings.findChildViewById(rootView, id);
      if (remTag == null) {
        break missingId;
      }

      id = R.id.tvSleepScore;
      TextView sleepScoreText = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreText == null) {
        break missingId;
      }

      id = R.id.tvSleepScoreValue;
      TextView sleepScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepScoreValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentSleepWeekBinding((NestedScrollView) rootView, clChart, dayText, noDataImage,
          sleepScoreRemImage, lastButton, nextButton, sleepScoreList, showTypeLayout, sleepBarChart,
          noDataText, remTag, sleepScoreText, sleepScoreValue);
    }
    // Converts the numeric id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
