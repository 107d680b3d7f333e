/*
 * Binding for the activity_bind_entry_series_item layout, whose root is a ConstraintLayout. Its
 * only inflate overload takes a parent and an attach flag, and bind checks that the iv_icon and
 * tv_text children exist before building the binding. The binding exposes only the root, so
 * callers reach the icon and text through getRoot().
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

import com.skg.watchV9.R;

public final class ActivityBindEntrySeriesItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Receives both children that bind found, but keeps only the root.
     */
    public ActivityBindEntrySeriesItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvText
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindEntrySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to the parent only on request, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_entry_series_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindEntrySeriesItemBinding bind(@NonNull View rootView) {
        // Holds the id being checked so the throw can name the one that failed.
        int id;
        // A missing child breaks out of this block to the throw; finding both returns inside it.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // root is another type.
            return new ActivityBindEntrySeriesItemBinding((ConstraintLayout) rootView, ivIcon,
                    tvText);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
