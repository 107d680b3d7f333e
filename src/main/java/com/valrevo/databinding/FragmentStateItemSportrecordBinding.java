/*
 * Binds the sport-record card layout to typed view references. inflate builds
 * R.layout.fragment_state_item_sportrecord, attaches it to the parent if asked, and hands it to
 * bind. bind resolves six children by id and throws naming the first one absent. Only the root,
 * the RecyclerView, the no-data frame and the history text are kept as fields.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentStateItemSportrecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout noDataLayout;

  @NonNull
  public final TextView tvHistorySportRecord;

  /**
   * Stores four of the views it receives. rlRecordList, sportRecordImg and sportRecordTxt are
   * checked by bind but not kept.
   */
  public FragmentStateItemSportrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout noDataLayout,
      @NonNull FrameLayout rlRecordList, @NonNull ImageView sportRecordImg,
      @NonNull TextView sportRecordTxt, @NonNull TextView tvHistorySportRecord) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noDataLayout = noDataLayout;
    this.tvHistorySportRecord = tvHistorySportRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSportrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root comes back instead of the parent; the parent, if
    // non-null, still provides the layout params.
    View root = inflater.inflate(R.layout.fragment_state_item_sportrecord, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSportrecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // noDataLayout comes from the layout id rl_nodata, so the field name and the layout id do
      // not match.
      id = R.id.rl_nodata;
      FrameLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rl_record_list;
      FrameLayout rlRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordList == null) {
        break missingId;
      }

      // The layout ids sportRecodeImg and sportRecodeTxt are spelled differently from the fields
      // that hold them.
      id = R.id.sportRecodeImg;
      ImageView sportRecordImg = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordImg == null) {
        break missingId;
      }

      id = R.id.sportRecodeTxt;
      TextView sportRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordTxt == null) {
        break missingId;
      }

      id = R.id.tv_history_sport_record;
      TextView tvHistorySportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySportRecord == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs a ConstraintLayout root.
      return new FragmentStateItemSportrecordBinding((ConstraintLayout) rootView, recyclerView,
          noDataLayout, rlRecordList, sportRecordImg, sportRecordTxt, tvHistorySportRecord);
    }
    // For example, a layout without rl_record_list leaves id at R.id.rl_record_list, and the
    // message names that resource in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
