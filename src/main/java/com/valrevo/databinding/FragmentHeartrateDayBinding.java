/*
 * Binds the views of the fragment_heartrate_day layout to typed public fields. That layout is a
 * NestedScrollView holding a LineChart, average, range and resting texts, previous and next
 * buttons, and a no-data image and text. Either inflate overload builds the tree and calls bind.
 * bind looks up fifteen children in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. The resulting object only holds view references, so reading a field
 * never repeats a lookup.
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

import com.github.mikephil.charting.charts.LineChart;
import com.skg.watchV9.R;

/**
 * Instances normally come from inflate or bind. The public constructor stores the views it is
 * given and checks nothing itself.
 */
public final class FragmentHeartrateDayBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView avgHeartrateTitle;

    @NonNull
    public final TextView avgHeartrate;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView dayText;

    /**
     * This day binding types the chart as LineChart, while the week and month bindings type the
     * same field as BarChart.
     */
    @NonNull
    public final LineChart heartrateChart;

    @NonNull
    public final TextView heartrateRangeText;

    @NonNull
    public final TextView heartrateRestingTitleTxt;

    @NonNull
    public final TextView heartrateRestingTxt;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final ImageButton lastImg;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageButton nextImg;

    @NonNull
    public final TextView noDataText;

    public FragmentHeartrateDayBinding(@NonNull NestedScrollView rootView,
                                       @NonNull TextView avgHeartrateTitle,
                                       @NonNull TextView avgHeartrate,
                                       @NonNull ConstraintLayout bottomLayout,
                                       @NonNull TextView dayText,
                                       @NonNull LineChart heartrateChart,
                                       @NonNull TextView heartrateRangeTitle,
                                       @NonNull TextView heartrateRangeText,
                                       @NonNull TextView heartrateRestingTitle,
                                       @NonNull TextView heartrateResting,
                                       @NonNull ImageView noDataImage,
                                       @NonNull ImageButton lastButton, @NonNull View lineView,
                                       @NonNull ImageButton nextButton,
                                       @NonNull ConstraintLayout topLayout,
                                       @NonNull TextView noDataText) {
        this.rootView = rootView;
        this.avgHeartrateTitle = avgHeartrateTitle;
        this.avgHeartrate = avgHeartrate;
        this.bottomLayout = bottomLayout;
        this.dayText = dayText;
        this.heartrateChart = heartrateChart;
        this.heartrateRangeText = heartrateRangeText;
        this.heartrateRestingTitleTxt = heartrateRestingTitle;
        this.heartrateRestingTxt = heartrateResting;
        this.noDataImage = noDataImage;
        this.lastImg = lastButton;
        this.lineView = lineView;
        this.nextImg = nextButton;
        this.noDataText = noDataText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHeartrateDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a container and
        // is not attached. The caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeartrateDayBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false and attaching separately means bind always gets the
        // layout's own root. When LayoutInflater attaches the view itself, it returns the parent
        // instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_heartrate_day, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent makes this call throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeartrateDayBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives the break and
        // can be turned into a resource name after the block.
        int id;
        // Every one of the fifteen IDs below is required, including heartrateRangeTitleTxt and
        // topLayout. A layout that lacks any of them fails here, before a binding exists.
        missingId: {
            id = R.id.avgHeartrateTitleTxt;
            TextView avgHeartrateTitle = ViewBindings.findChildViewById(rootView, id);
            if (avgHeartrateTitle == null) {
                break missingId;
            }

            id = R.id.avgHeartrateTxt;
            TextView avgHeartrate = ViewBindings.findChildViewById(rootView, id);
            if (avgHeartrate == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.dayTxt;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.heartrateChart;
            // The generic lookup is cast to LineChart at this assignment. If the view with this ID
            // has another type, a ClassCastException is thrown instead of the missing-view error.
            LineChart heartrateChart = ViewBindings.findChildViewById(rootView, id);
            if (heartrateChart == null) {
                break missingId;
            }

            id = R.id.heartrateRangeTitleTxt;
            TextView heartrateRangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (heartrateRangeTitle == null) {
                break missingId;
            }

            id = R.id.heartrateRangeTxt;
            TextView heartrateRangeText = ViewBindings.findChildViewById(rootView, id);
            if (heartrateRangeText == null) {
                break missingId;
            }

            id = R.id.heartrateRestingTitleTxt;
            TextView heartrateRestingTitle = ViewBindings.findChildViewById(rootView, id);
            if (heartrateRestingTitle == null) {
                break missingId;
            }

            id = R.id.heartrateRestingTxt;
            TextView heartrateResting = ViewBindings.findChildViewById(rootView, id);
            if (heartrateResting == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.lastImg;
            ImageButton lastButton = ViewBindings.findChildViewById(rootView, id);
            if (lastButton == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nextImg;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast also requires the
            // layout root to be a NestedScrollView.
            return new FragmentHeartrateDayBinding((NestedScrollView) rootView, avgHeartrateTitle,
                    avgHeartrate, bottomLayout, dayText, heartrateChart, heartrateRangeTitle,
                    heartrateRangeText, heartrateRestingTitle, heartrateResting, noDataImage,
                    lastButton, lineView, nextButton, topLayout, noDataText);
        }
        // For example, if lastImg is absent, the ten checks before it pass and id equals
        // R.id.lastImg at the break. The thrown message is the fixed prefix followed by the full
        // resource name that getResourceName returns for that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
