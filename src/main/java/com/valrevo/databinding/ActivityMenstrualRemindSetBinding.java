/*
 * Binds the activity_menstrual_remind_set layout to typed, final fields, so callers reach its
 * toolbar and text views without doing their own lookups. Both inflate overloads end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind checks every required child in a
 * fixed order and builds the binding only when all of them are found. The first child it cannot
 * find stops it with an exception that names that view's resource.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 经期提醒
 */
public final class ActivityMenstrualRemindSetBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TouchelxToolbar toolbar;

    @NonNull public final TextView tvMenstrualRemind;

    @NonNull public final TextView tvMenstrualRemindDays;

    @NonNull public final TextView tvMenstrualRemindTitle;

    @NonNull public final TextView tvOvulationDayRemind;

    @NonNull public final TextView tvOvulationDayRemindDays;

    @NonNull public final TextView tvOvulationDayRemindTitle;

    @NonNull public final TextView tvRemindTime;

    /**
     * Arguments arrive in bind's lookup order; most of them are TextViews, so swapping two of them
     * still compiles and quietly binds the wrong view to a field.
     */
    public ActivityMenstrualRemindSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TouchelxToolbar toolbar, @NonNull TextView tvMenstrualRemind,
            @NonNull TextView tvMenstrualRemindDays, @NonNull TextView tvMenstrualRemindTitle,
            @NonNull TextView tvOvulationDayRemind, @NonNull TextView tvOvulationDayRemindDays,
            @NonNull TextView tvOvulationDayRemindTitle, @NonNull TextView tvRemindTime,
            @NonNull TextView tvRemindTimeTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvMenstrualRemind = tvMenstrualRemind;
        this.tvMenstrualRemindDays = tvMenstrualRemindDays;
        this.tvMenstrualRemindTitle = tvMenstrualRemindTitle;
        this.tvOvulationDayRemind = tvOvulationDayRemind;
        this.tvOvulationDayRemindDays = tvOvulationDayRemindDays;
        this.tvOvulationDayRemindTitle = tvOvulationDayRemindTitle;
        this.tvRemindTime = tvRemindTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout attributes get no parent to
     * resolve against, and the caller attaches getRoot() itself.
     */
    @NonNull
    public static ActivityMenstrualRemindSetBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenstrualRemindSetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params
        // and bind receives the new root rather than the parent that inflate would otherwise
        // return.
        View root = inflater.inflate(R.layout.activity_menstrual_remind_set, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all nine looked-up children exist under rootView. rootView must
     * be a ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static ActivityMenstrualRemindSetBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that failed.
        int id;
        // Any failed lookup breaks past the return and lands on the exception below, so only a
        // complete set of views can be returned.
        missingId: {
            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvMenstrualRemind;
            TextView tvMenstrualRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrualRemind == null) {
                break missingId;
            }

            id = R.id.tvMenstrualRemindDays;
            TextView tvMenstrualRemindDays = ViewBindings.findChildViewById(rootView, id);
            // Example: if tvMenstrualRemindDays is absent, id equals R.id.tvMenstrualRemindDays at
            // this break, and none of the later IDs are checked.
            if (tvMenstrualRemindDays == null) {
                break missingId;
            }

            id = R.id.tvMenstrualRemindTitle;
            TextView tvMenstrualRemindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrualRemindTitle == null) {
                break missingId;
            }

            id = R.id.tvOvulationDayRemind;
            TextView tvOvulationDayRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvOvulationDayRemind == null) {
                break missingId;
            }

            id = R.id.tvOvulationDayRemindDays;
            TextView tvOvulationDayRemindDays = ViewBindings.findChildViewById(rootView, id);
            if (tvOvulationDayRemindDays == null) {
                break missingId;
            }

            id = R.id.tvOvulationDayRemindTitle;
            TextView tvOvulationDayRemindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOvulationDayRemindTitle == null) {
                break missingId;
            }

            id = R.id.tvRemindTime;
            TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTime == null) {
                break missingId;
            }

            id = R.id.tvRemindTimeTitle;
            TextView tvRemindTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTimeTitle == null) {
                break missingId;
            }

            return new ActivityMenstrualRemindSetBinding((ConstraintLayout) rootView, toolbar,
                    tvMenstrualRemind, tvMenstrualRemindDays, tvMenstrualRemindTitle,
                    tvOvulationDayRemind, tvOvulationDayRemindDays, tvOvulationDayRemindTitle,
                    tvRemindTime, tvRemindTimeTitle);
        }
        // Converts the numeric ID into its resource name for the message; if several views are
        // absent, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
