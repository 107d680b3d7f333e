/*
 * Binds an already inflated calendar legend row whose top view is a LinearLayout. bind requires
 * seven legend text views under it and reports the first missing one by resource name. The
 * resulting binding exposes only the root through getRoot.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

/**
 * 日历图例文本
 */
public final class CalendarDayLegendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind passes the same LinearLayout as both rootView and root, followed by the seven legend
   * views in order 1 to 7.
   */
  public CalendarDayLegendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView legendText1, @NonNull TextView legendText2, @NonNull TextView legendText3,
      @NonNull TextView legendText4, @NonNull TextView legendText5, @NonNull TextView legendText6,
      @NonNull TextView legendText7) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLegendBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // even when all seven ids are present.
    LinearLayout root = (LinearLayout) rootView;

    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // On a failed lookup, break leaves the block and falls to the throw, with id naming the legend
    // view that was absent. legendText1 is checked first.
    missingId: {
      id = R.id.legendText1;
      TextView legendText1 = ViewBindings.findChildViewById(rootView, id);
      if (legendText1 == null) {
        break missingId;
      }

      id = R.id.legendText2;
      TextView legendText2 = ViewBindings.findChildViewById(rootView, id);
      if (legendText2 == null) {
        break missingId;
      }

      id = R.id.legendText3;
      TextView legendText3 = ViewBindings.findChildViewById(rootView, id);
      if (legendText3 == null) {
        break missingId;
      }

      id = R.id.legendText4;
      TextView legendText4 = ViewBindings.findChildViewById(rootView, id);
      if (legendText4 == null) {
        break missingId;
      }

      id = R.id.legendText5;
      TextView legendText5 = ViewBindings.findChildViewById(rootView, id);
      if (legendText5 == null) {
        break missingId;
      }

      id = R.id.legendText6;
      TextView legendText6 = ViewBindings.findChildViewById(rootView, id);
      if (legendText6 == null) {
        break missingId;
      }

      id = R.id.legendText7;
      TextView legendText7 = ViewBindings.findChildViewById(rootView, id);
      if (legendText7 == null) {
        break missingId;
      }

      return new CalendarDayLegendBinding(root, root, legendText1, legendText2,
          legendText3, legendText4, legendText5, legendText6, legendText7);
    }
    // The message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
