/*
 * Binds the views of the fragment_spo_year layout to typed fields. inflate builds the layout
 * without attaching it, adds it to a parent when asked, then calls bind. bind checks nine required
 * child views by id in a set order and constructs the binding only if every one exists; the first
 * missing view ends the search with an exception naming its id. getRoot returns the root scroll
 * view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.ScatterChart;
import com.skg.watchV9.R;

public final class FragmentSpoYearBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView avgSpoTxt;

  @NonNull
  public final TextView avgSpoTitleTxt;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageButton lastImg;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageButton nextImg;

  @NonNull
  public final ScatterChart spoChart;

  /**
   * Parameters are ordered like bind's lookups, but fields are filled by meaning: avgSpoText into
   * avgSpoTxt and noDataImage into ivNoData. Code calling this directly must match the positional
   * order.
   */
  public FragmentSpoYearBinding(@NonNull NestedScrollView rootView, @NonNull TextView avgSpoTitleText,
      @NonNull TextView avgSpoText, @NonNull TextView dayText,
      @NonNull ImageView noDataImage, @NonNull ImageButton lastImg, @NonNull ImageButton nextImg,
      @NonNull ScatterChart spoChart, @NonNull ConstraintLayout topLayout,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.avgSpoTxt = avgSpoText;
    this.avgSpoTitleTxt = avgSpoTitleText;
    this.dayText = dayText;
    this.lastImg = lastImg;
    this.tvNoData = noDataText;
    this.ivNoData = noDataImage;
    this.nextImg = nextImg;
    this.spoChart = spoChart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpoYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The optional parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_spo_year, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so passing true for attachToParent needs a non-null parent.
      parent.addView(root);
    }
    // Binding right away turns a layout without a required id into an immediate failure.
    return bind(root);
  }

  @NonNull
  public static FragmentSpoYearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out past the return with id set to the missing view, and the remaining
    // lookups are skipped. Example: if topLayout is absent, the seven lookups before it succeed,
    // id is R.id.topLayout, and the exception names it.
    missingId: {
      id = R.id.avgSpoTitleTxt;
      TextView avgSpoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgSpoTitleTxt == null) {
        break missingId;
      }

      id = R.id.avgSpoTxt;
      TextView avgSpoTxt = ViewBindings.findChildViewById(rootView, id);
      if (avgSpoTxt == null) {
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

      id = R.id.spoChart;
      ScatterChart spoChart = ViewBindings.findChildViewById(rootView, id);
      if (spoChart == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Runs only when all nine views were found. The root must be a NestedScrollView, or the cast
      // throws ClassCastException.
      return new FragmentSpoYearBinding((NestedScrollView) rootView, avgSpoTitleTxt, avgSpoTxt,
          dayTxt, ivNoData, lastImg, nextImg, spoChart, topLayout, tvNoData);
    }
    // Looks up the package:type/entry name of the failing id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
