/*
 * Binds the activity_quick_reply_item_add layout: it inflates that layout and requires its single
 * child with ID tv_add_reply, throwing if that child is absent. The binding keeps the FrameLayout
 * root as its only field.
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

/**
 * 添加快速回复项
 */
public final class ActivityQuickReplyItemAddBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to FrameLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    public ActivityQuickReplyItemAddBinding(@NonNull FrameLayout rootView,
                                             @NonNull TextView tvAddReply) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here; pass a null parent with attachToParent false to get a
     * detached view.
     */
    @NonNull
    public static ActivityQuickReplyItemAddBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the new root, while the parent, if any, still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.activity_quick_reply_item_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickReplyItemAddBinding bind(@NonNull View rootView) {
        // The one required child; without it bind cannot return.
        TextView tvAddReply = ViewBindings.findChildViewById(rootView, R.id.tv_add_reply);
        if (tvAddReply == null) {
            // The message carries the resource name of tv_add_reply, looked up from the root's
            // resources.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_add_reply)));
        }
        return new ActivityQuickReplyItemAddBinding((FrameLayout) rootView, tvAddReply);
    }
}
