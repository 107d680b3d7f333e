/*
 * Binds typed references to the child views of a root that was built elsewhere. The class has no
 * inflate method, so bind is its only static factory and callers must supply an existing root.
 * bind resolves eleven children by id in a fixed order and throws at the first one that is
 * missing, naming its resource. Only when all eleven are present does bind build the binding. The
 * root is kept as a plain View, so no cast happens and any view type is accepted as the root.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class FragmentSpoBottomBinding implements ViewBinding {
  /**
   * Root passed to bind, stored without a cast; getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final LinearLayout llSpoAbnormal;

  @NonNull
  public final TextView measureAbnormalText;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView rangeText;

  /**
   * Only seven of the looked-up children become fields; the title and description text views must
   * exist for bind to succeed, but they are reachable only through the root.
   */
  public FragmentSpoBottomBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull View lineView, @NonNull View lineView2,
      @NonNull LinearLayout abnormalLayout, @NonNull TextView measureAbnormalDesc,
      @NonNull TextView measureAbnormalTitleTxt, @NonNull TextView measureAbnormalText,
      @NonNull TextView measureTitleTxt, @NonNull TextView measureText,
      @NonNull TextView rangeTitleTxt, @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.llSpoAbnormal = abnormalLayout;
    this.measureAbnormalText = measureAbnormalText;
    this.measureText = measureText;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run from bottomLayout to spoRangeTxt in order. Example: if spoMeasureTxt is absent,
   * the eight earlier lookups succeed, id ends as R.id.spoMeasureTxt, and the NullPointerException
   * names that resource.
   */
  @NonNull
  public static FragmentSpoBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: any break skips the return and falls through to the throw, with id naming the
    // child that was not found.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.llSpoAbnormal;
      LinearLayout abnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (abnormalLayout == null) {
        break missingId;
      }

      id = R.id.spoMeasureAbnormalDesc;
      TextView measureAbnormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (measureAbnormalDesc == null) {
        break missingId;
      }

      id = R.id.spoMeasureAbnormalTitleTxt;
      TextView measureAbnormalTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (measureAbnormalTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoMeasureAbnormalTxt;
      TextView measureAbnormalText = ViewBindings.findChildViewById(rootView, id);
      if (measureAbnormalText == null) {
        break missingId;
      }

      id = R.id.spoMeasureTitleTxt;
      TextView measureTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (measureTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoMeasureTxt;
      TextView measureText = ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.spoRangeTitleTxt;
      TextView rangeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (rangeTitleTxt == null) {
        break missingId;
      }

      id = R.id.spoRangeTxt;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; rootView is passed through as given.
      return new FragmentSpoBottomBinding(rootView, bottomLayout, lineView, lineView2,
          abnormalLayout, measureAbnormalDesc, measureAbnormalTitleTxt, measureAbnormalText,
          measureTitleTxt, measureText, rangeTitleTxt, rangeText);
    }
    // Converts the numeric id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
