/*
 * Binds the blood-oxygen card layout to typed view references. inflate builds
 * R.layout.fragment_state_item_spo, attaches it to the parent if asked, and hands it to bind. bind
 * resolves nine children in order and throws naming the first absent one. Only the root, the
 * scatter chart, the value text and the two no-data views are stored.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.skg.watchV9.R;

public final class FragmentStateItemSpoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View noDataView;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final ScatterChart spoChart;

  @NonNull
  public final TextView spoTxt;

  /**
   * Keeps only five of the views it receives. endTimeTxt, spoImg, spoTitleTxt, spoUnit and
   * startTimeTxt are checked by bind and then dropped.
   */
  public FragmentStateItemSpoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull View noDataView, @NonNull TextView noDataTxt,
      @NonNull ScatterChart spoChart, @NonNull ImageView spoImg,
      @NonNull TextView spoTitleTxt, @NonNull TextView spoTxt, @NonNull TextView spoUnit,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.noDataTxt = noDataTxt;
    this.spoChart = spoChart;
    this.spoTxt = spoTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than the parent,
    // while a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_state_item_spo, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSpoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // id always holds the id last tried, so after a break the throw below reports exactly the view
    // that was not found.
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.noDataView;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The layout id is nodataTxt, spelled differently from the noDataTxt field, so renaming
      // either one does not rename the other.
      id = R.id.nodataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.spoChart;
      ScatterChart spoChart = ViewBindings.findChildViewById(rootView, id);
      if (spoChart == null) {
        break missingId;
      }

      id = R.id.spoImg;
      ImageView spoImg = ViewBindings.findChildViewById(rootView, id);
      if (spoImg == null) {
        break missingId;
      }

      id = R.id.spoTitleTxt;
      TextView spoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoTxt;
      TextView spoTxt = ViewBindings.findChildViewById(rootView, id);
      if (spoTxt == null) {
        break missingId;
      }

      id = R.id.spoUnit;
      TextView spoUnit = ViewBindings.findChildViewById(rootView, id);
      if (spoUnit == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragmentStateItemSpoBinding((ConstraintLayout) rootView, endTimeTxt, noDataView,
          noDataTxt, spoChart, spoImg, spoTitleTxt, spoTxt, spoUnit,
          startTimeTxt);
    }
    // For example, if the chart is absent, id is R.id.spoChart and the exception message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
