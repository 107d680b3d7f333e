/*
 * Binds the views of the activity_device_watch_dial_detail layout to typed fields: a progress bar,
 * a DialView cover, the toolbar and five text views. inflate builds the tree from that layout and
 * hands its root to bind. bind resolves the eight children by id in a fixed order and passes them,
 * with the root, to the constructor. A missing child stops binding with a NullPointerException
 * naming the first absent id, and getRoot returns the top ConstraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.DialView;

public final class ActivityDeviceWatchDialDetailBinding implements ViewBinding {

    @NonNull
    public final ProgressBar barProgress;

    /**
     * Declared as DialView, so the cast in bind throws ClassCastException if the view under
     * iv_cover is of another type.
     */
    @NonNull
    public final DialView ivCover;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    /**
     * bind supplies each argument only after confirming it is non-null, and all of them come from
     * the tree under rootView.
     */
    public ActivityDeviceWatchDialDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar barProgress, @NonNull DialView ivCover, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvApply, @NonNull TextView tvDelete, @NonNull TextView tvDownload, @NonNull TextView tvName, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.ivCover = ivCover;
        this.toolbar = toolbar;
        this.tvApply = tvApply;
        this.tvDelete = tvDelete;
        this.tvDownload = tvDownload;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    @NonNull
    public static ActivityDeviceWatchDialDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that the throw reports the view that was not found. For
        // example, if the first six lookups succeed and tv_name is absent, id holds R.id.tv_name
        // and the remaining tv_size lookup is skipped.
        int id = R.id.bar_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.bar_progress);
        if (progressBar != null) {
            id = R.id.iv_cover;
            DialView ivCover = (DialView) ViewBindings.findChildViewById(rootView, R.id.iv_cover);
            if (ivCover != null) {
                id = R.id.toolbar;
                TouchelxToolbar toolbar = (TouchelxToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.tv_apply;
                    TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_apply);
                    if (tvApply != null) {
                        id = R.id.tv_delete;
                        TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_delete);
                        if (tvDelete != null) {
                            id = R.id.tv_download;
                            TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_download);
                            if (tvDownload != null) {
                                id = R.id.tv_name;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                if (tvName != null) {
                                    id = R.id.tv_size;
                                    TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_size);
                                    if (tvSize != null) {
                                        // All eight lookups succeeded; casting rootView assumes
                                        // the layout's root element is a ConstraintLayout.
                                        return new ActivityDeviceWatchDialDetailBinding((ConstraintLayout) rootView, progressBar, ivCover, toolbar, tvApply, tvDelete, tvDownload, tvName, tvSize);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the last id tried into package:id/entry text, so the message
        // points at the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDeviceWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceWatchDialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent's layout parameters but
        // returns the layout root itself. Attaching is done separately, and it needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_watch_dial_detail, parent, false);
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
