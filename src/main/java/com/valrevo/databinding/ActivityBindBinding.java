/*
 * Holds typed references to views of the activity_bind layout, whose root is a LinearLayout. The
 * inflate overloads inflate the layout and pass the root to bind, which requires ten child ids to
 * be present. The first missing one makes bind throw a NullPointerException with its resource
 * name. The two ViewStub fields are placeholders that a caller can inflate into a success or a
 * failure view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.WhewView;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A custom WhewView, found under the iv_img_bg id.
     */
    @NonNull
    public final WhewView ivImgBg;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Inflating a ViewStub replaces it in the hierarchy, so after that this reference points at a
     * detached stub; use the view that inflate() returns.
     */
    @NonNull
    public final ViewStub layoutFailure;

    @NonNull
    public final ViewStub layoutSuccess;

    @NonNull
    public final ImageView oyvfitBg;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTips;

    /**
     * Receives every view that bind found, but keeps as fields only those declared above.
     */
    public ActivityBindBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivImg2,
        @NonNull WhewView ivImgBg,
        @NonNull ConstraintLayout layoutContent,
        @NonNull ViewStub layoutFailure,
        @NonNull ViewStub layoutSuccess,
        @NonNull ImageView oyvfitBg,
        @NonNull TouchelxToolbar toolbar,
        @NonNull TextView tvCancel,
        @NonNull TextView tvTips,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivImgBg = ivImgBg;
        this.layoutContent = layoutContent;
        this.layoutFailure = layoutFailure;
        this.layoutSuccess = layoutSuccess;
        this.oyvfitBg = oyvfitBg;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the parent only supplies layout params; addView below
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindBinding bind(@NonNull View rootView) {
        // Set before each lookup so it still names the failing id after a break.
        int id;
        // Any failed lookup breaks to the throw below; a full pass returns inside the block.
        missingId: {
            id = R.id.iv_img2;
            ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.iv_img_bg;
            WhewView ivImgBg = ViewBindings.findChildViewById(rootView, id);
            if (ivImgBg == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_failure;
            ViewStub layoutFailure = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailure == null) {
                break missingId;
            }

            id = R.id.layout_success;
            ViewStub layoutSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuccess == null) {
                break missingId;
            }

            id = R.id.oyvfitBg;
            ImageView oyvfitBg = ViewBindings.findChildViewById(rootView, id);
            if (oyvfitBg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is another type.
            return new ActivityBindBinding((LinearLayout) rootView, ivImg2, ivImgBg, layoutContent,
                    layoutFailure, layoutSuccess, oyvfitBg, toolbar, tvCancel, tvTips, tvTitle);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
