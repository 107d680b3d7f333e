/*
 * Binds the activity_quick_reply_item_count layout by inflating it and requiring one text view
 * with ID tv_reply_count, which it exposes as replyCount. Only the three-argument inflate and bind
 * are provided, and bind throws if that text view is absent.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityQuickReplyItemCountBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from the view with ID tv_reply_count.
     */
    @NonNull
    public final TextView replyCount;

    public ActivityQuickReplyItemCountBinding(@NonNull FrameLayout rootView,
                                               @NonNull TextView replyCount) {
        this.rootView = rootView;
        this.replyCount = replyCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent true needs a non-null parent; addView throws NullPointerException
     * otherwise.
     */
    @NonNull
    public static ActivityQuickReplyItemCountBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root, not the parent.
        View root = inflater.inflate(R.layout.activity_quick_reply_item_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickReplyItemCountBinding bind(@NonNull View rootView) {
        // The single required lookup; a null result means the layout lacks tv_reply_count.
        TextView replyCount = ViewBindings.findChildViewById(rootView, R.id.tv_reply_count);
        if (replyCount == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_reply_count)));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ActivityQuickReplyItemCountBinding((FrameLayout) rootView, replyCount);
    }
}
