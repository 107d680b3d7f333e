/*
 * Binds the two image views of the activity_device_watch_dial_image_item layout, ivDelete and
 * ivImage, under a ConstraintLayout root. inflate builds the tree from that layout and passes it
 * to bind. bind checks iv_delete first and then iv_image, and it throws a NullPointerException
 * naming whichever id is missing first.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityDeviceWatchDialImageItemBinding implements ViewBinding {

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityDeviceWatchDialImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    @NonNull
    public static ActivityDeviceWatchDialImageItemBinding bind(@NonNull View rootView) {
        // If iv_delete exists but iv_image does not, id is R.id.iv_image when control reaches the
        // throw, so the message names that view.
        int id = R.id.iv_delete;
        ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_delete);
        if (ivDelete != null) {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_image);
            if (ivImage != null) {
                // The cast assumes the item layout's root is a ConstraintLayout; any other root
                // type throws ClassCastException.
                return new ActivityDeviceWatchDialImageItemBinding((ConstraintLayout) rootView, ivDelete, ivImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDeviceWatchDialImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent's layout parameters apply but the item root is
        // returned. The root is added to parent only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_device_watch_dial_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
