/*
 * Binds the sleep card layout to typed view references. inflate builds
 * R.layout.fragment_state_item_sleep, attaches it to the parent if asked, and hands it to bind.
 * bind resolves twelve children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Eight views are kept as public fields: the root, the start and end
 * time texts, the hour and minute texts, the SleepView and the two no-data views.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.RoundFrameLayout;
import com.valrevo.state.sleep.SleepView;

public final class FragmentStateItemSleepBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeTxt;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final View noDataView;

  /**
   * Typed as AppCompatTextView, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView sleepHourTxt;

  @NonNull
  public final AppCompatTextView sleepMinTxt;

  /**
   * Same type rule as the text fields: the view at R.id.sleepView must be a SleepView for bind to
   * succeed.
   */
  @NonNull
  public final SleepView sleepView;

  @NonNull
  public final TextView startTimeTxt;

  /**
   * Receives all twelve children plus the root. sleepHourUnit, sleepImg, sleepMinUnit,
   * sleepTitleTxt and sleepViewLayout are checked by bind but not stored, so they are only
   * reachable through getRoot.
   */
  public FragmentStateItemSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeTxt, @NonNull TextView noDataTxt, @NonNull View noDataView,
      @NonNull AppCompatTextView sleepHourTxt, @NonNull TextView sleepHourUnit,
      @NonNull ImageView sleepImg, @NonNull AppCompatTextView sleepMinTxt,
      @NonNull TextView sleepMinUnit, @NonNull TextView sleepTitleTxt,
      @NonNull SleepView sleepView, @NonNull RoundFrameLayout sleepViewLayout,
      @NonNull TextView startTimeTxt) {
    this.rootView = rootView;
    this.endTimeTxt = endTimeTxt;
    this.noDataTxt = noDataTxt;
    this.noDataView = noDataView;
    this.sleepHourTxt = sleepHourTxt;
    this.sleepMinTxt = sleepMinTxt;
    this.sleepView = sleepView;
    this.startTimeTxt = startTimeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs, while a non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.fragment_state_item_sleep, parent, false);
    // When attachToParent is true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateItemSleepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.endTimeTxt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.noDataTxt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.noDataView;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.sleepHourTxt;
      AppCompatTextView sleepHourTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepHourTxt == null) {
        break missingId;
      }

      id = R.id.sleepHourUnit;
      TextView sleepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (sleepHourUnit == null) {
        break missingId;
      }

      id = R.id.sleepImg;
      ImageView sleepImg = ViewBindings.findChildViewById(rootView, id);
      if (sleepImg == null) {
        break missingId;
      }

      id = R.id.sleepMinTxt;
      AppCompatTextView sleepMinTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepMinTxt == null) {
        break missingId;
      }

      id = R.id.sleepMinUnit;
      TextView sleepMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (sleepMinUnit == null) {
        break missingId;
      }

      id = R.id.sleepTitleTxt;
      TextView sleepTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (sleepTitleTxt == null) {
        break missingId;
      }

      id = R.id.sleepView;
      SleepView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      // RoundFrameLayout wraps the sleep view. It must exist for bind to succeed even though no
      // field keeps it.
      id = R.id.sleepViewLayout;
      RoundFrameLayout sleepViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepViewLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTxt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the order of the arguments must match
      // the constructor's parameter list.
      return new FragmentStateItemSleepBinding((ConstraintLayout) rootView, endTimeTxt, noDataTxt,
          noDataView, sleepHourTxt, sleepHourUnit, sleepImg, sleepMinTxt, sleepMinUnit,
          sleepTitleTxt, sleepView, sleepViewLayout, startTimeTxt);
    }
    // For example, a layout without sleepMinUnit breaks out with id set to R.id.sleepMinUnit, and
    // the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
