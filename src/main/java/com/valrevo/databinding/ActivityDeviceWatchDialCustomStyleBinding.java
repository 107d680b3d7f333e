/*
 * Binds the views of the activity_device_watch_dial_custom_style layout to typed fields so callers
 * do not look them up one by one. Each inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each child by id and passes it to the constructor, and it can
 * also be called directly on a tree that was inflated elsewhere. The object holds references into
 * that one tree, and getRoot returns its top ConstraintLayout for the caller to show or attach.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceWatchDialCustomStyleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivWallpaper;

    @NonNull
    public final ImageView ivWallpaperBg;

    @NonNull
    public final RecyclerView rvStyle;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvDone;

    /**
     * bind passes in views it has already checked for null, all found under the same rootView, so
     * every stored field points into one tree.
     */
    public ActivityDeviceWatchDialCustomStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWallpaper, @NonNull ImageView ivWallpaperBg, @NonNull RecyclerView rvStyle, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvDialStyle, @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.ivWallpaper = ivWallpaper;
        this.ivWallpaperBg = ivWallpaperBg;
        this.rvStyle = rvStyle;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomStyleBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names the view that was missing. For example, if iv_wallpaper is found but
        // iv_wallpaper_bg is not, id still holds R.id.iv_wallpaper_bg when control falls through
        // to the throw.
        int id = R.id.iv_wallpaper;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_wallpaper);
        if (imageView != null) {
            id = R.id.iv_wallpaper_bg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_wallpaper_bg);
            if (imageView2 != null) {
                id = R.id.rv_style;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_style);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    TouchelxToolbar touchelxToolbar = (TouchelxToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (touchelxToolbar != null) {
                        id = R.id.tv_dial_style;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dial_style);
                        if (textView != null) {
                            id = R.id.tv_done;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_done);
                            if (textView2 != null) {
                                // The cast assumes the layout's root element is a
                                // ConstraintLayout; binding a tree with any other root type throws
                                // ClassCastException here rather than the missing-view error.
                                return new ActivityDeviceWatchDialCustomStyleBinding((ConstraintLayout) rootView, imageView, imageView2, recyclerView, touchelxToolbar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups came back null. getResourceName turns the int
        // id into text of the form package:id/entry, so the message ends with something like
        // :id/iv_wallpaper_bg.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters, and it
        // returns the layout's own root rather than parent; the root is then added by hand. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_device_watch_dial_custom_style, parent, false);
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
