/*
 * Gives typed access to the views of the activity_sport_record_list layout, so screen code reaches
 * them through fields instead of repeated lookups. Both inflate methods inflate the layout without
 * attaching it, add the root to the parent only when asked, and then pass it to bind. bind
 * searches for each required child by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. When all are present, it wraps the two included
 * layouts in their own bindings and builds this object, whose fields are final and set once in the
 * constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skg.watchV9.R;

/**
 * 运动记录列表整体布局
 */
public final class ActivitySportRecordListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Nested binding made by LayoutNoDataBinding.bind from the view with id no_data_layout; that
   * layout's children are reached through it, not through this class.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding made by LayoutReloadBinding.bind from the view with id reload_layout.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final RecyclerView sportRecordList;

  @NonNull
  public final TextView timeSelectTxt;

  @NonNull
  public final TextView totalCalorieTxt;

  @NonNull
  public final TextView totalNumberTxt;

  @NonNull
  public final TextView totalTimeTxt;

  /**
   * Called from bind with views already checked to be non-null, in the same order bind looks them
   * up.
   */
  public ActivitySportRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView calorieIco, @NonNull LinearLayout calorieLayout,
      @NonNull TextView calorieTip, @NonNull ConstraintLayout editAppInfoLayout,
      @NonNull ImageView ivTopBg, @NonNull LayoutNoDataBinding noDataLayout,
      @NonNull ImageView numberIco, @NonNull LinearLayout numberLayout,
      @NonNull TextView numberTip, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull RecyclerView sportRecordList,
      @NonNull TextView timeSelectTxt, @NonNull RelativeLayout titleLayout,
      @NonNull AppBarLayout totalBarLayout, @NonNull TextView totalCalorieTxt,
      @NonNull TextView totalNumberTxt, @NonNull TextView totalTimeTip,
      @NonNull TextView totalTimeTxt) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.reloadLayout = reloadLayout;
    this.sportRecordList = sportRecordList;
    this.timeSelectTxt = timeSelectTxt;
    this.totalCalorieTxt = totalCalorieTxt;
    this.totalNumberTxt = totalNumberTxt;
    this.totalTimeTxt = totalTimeTxt;
  }

  /**
   * Returns the same object bind received, which is the root passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no parent LayoutParams and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static ActivitySportRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies LayoutParams; if inflate
    // attached, it would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_sport_record_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each break jumps past the return to the error code below, so views after the first missing
    // one are never searched; falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.calorieIco;
      ImageView calorieIco = ViewBindings.findChildViewById(rootView, id);
      if (calorieIco == null) {
        break missingId;
      }

      id = R.id.calorieLayout;
      LinearLayout calorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (calorieLayout == null) {
        break missingId;
      }

      id = R.id.calorieTip;
      TextView calorieTip = ViewBindings.findChildViewById(rootView, id);
      if (calorieTip == null) {
        break missingId;
      }

      id = R.id.editAppInfoLayout;
      ConstraintLayout editAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // An included layout is found as a plain View; the lookups for its own children happen in
      // the nested bind call.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_noDataLayout = LayoutNoDataBinding.bind(noDataLayout);

      id = R.id.numberIco;
      ImageView numberIco = ViewBindings.findChildViewById(rootView, id);
      if (numberIco == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.numberTip;
      TextView numberTip = ViewBindings.findChildViewById(rootView, id);
      if (numberTip == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reload_layout;
      // Like no_data_layout, this include is first found as a plain View and then wrapped in its
      // own binding.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.sport_record_list;
      RecyclerView sportRecordList = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordList == null) {
        break missingId;
      }

      id = R.id.timeSelectTxt;
      TextView timeSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectTxt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalBarLayout;
      AppBarLayout totalBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalBarLayout == null) {
        break missingId;
      }

      id = R.id.totalCalorieTxt;
      TextView totalCalorieTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalCalorieTxt == null) {
        break missingId;
      }

      id = R.id.totalNumberTxt;
      TextView totalNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberTxt == null) {
        break missingId;
      }

      id = R.id.totalTimeTip;
      TextView totalTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTip == null) {
        break missingId;
      }

      id = R.id.totalTimeTxt;
      TextView totalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTxt == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new ActivitySportRecordListBinding((ConstraintLayout) rootView, backImg, calorieIco,
          calorieLayout, calorieTip, editAppInfoLayout, ivTopBg, binding_noDataLayout, numberIco,
          numberLayout, numberTip, refreshLayout, binding_reloadLayout, sportRecordList,
          timeSelectTxt, titleLayout, totalBarLayout, totalCalorieTxt, totalNumberTxt, totalTimeTip,
          totalTimeTxt);
    }
    // getResourceName turns the int id into a package:type/entry string; for example, if
    // refreshLayout is absent, id still holds R.id.refreshLayout and the message ends in
    // id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a required view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
