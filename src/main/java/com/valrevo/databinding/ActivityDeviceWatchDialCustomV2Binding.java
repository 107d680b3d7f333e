/*
 * Binds the views of the activity_device_watch_dial_custom_v2 layout, including a nested reload
 * layout, to typed fields. inflate builds the tree and calls bind. bind looks up nineteen views by
 * id in a fixed order, wraps the reload_layout child in its own LayoutReloadBinding, and passes
 * everything to the constructor. If any view is missing, binding stops with a NullPointerException
 * naming the first absent id, so bind never returns a partly filled object. The object only
 * references that one tree, and getRoot gives back its top ConstraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;
import com.valrevo.widget.DialView;

public final class ActivityDeviceWatchDialCustomV2Binding implements ViewBinding {

    @NonNull
    public final ProgressBar barProgress;

    @NonNull
    public final View dialColorDivider;

    @NonNull
    public final View dialTimeStyleDivider;

    @NonNull
    public final ImageView ivTime;

    /**
     * Typed as DialView from com.valrevo.widget, so the cast in bind fails with ClassCastException
     * if the layout puts a plain ImageView under iv_wallpaper.
     */
    @NonNull
    public final DialView ivWallpaper;

    /**
     * A child binding rather than a view: its own fields reach into the included reload layout,
     * and bind builds it from the view found under reload_layout.
     */
    @NonNull
    public final LayoutReloadBinding reloadLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvDialColor;

    @NonNull
    public final RecyclerView rvTimeStyle;

    @NonNull
    public final TouchelxToolbar toolbar;

    @NonNull
    public final TextView tvApply;

    /**
     * Filled from the view whose id is tv_change_wallpaper; bind looks it up and casts it as an
     * ImageView, so the layout must declare an ImageView under that id.
     */
    @NonNull
    public final ImageView ivChangeWallpaper;

    @NonNull
    public final TextView tvDownload;

    /**
     * Arguments arrive in the same order in which bind resolves them, and rootView must be the
     * ConstraintLayout those views were found under.
     */
    public ActivityDeviceWatchDialCustomV2Binding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar barProgress, @NonNull View dialColorDivider, @NonNull View dialTimeStyleDivider, @NonNull ImageView ivTime, @NonNull ImageView ivTimeBottomContent, @NonNull ImageView ivTimeTopContent, @NonNull DialView ivWallpaper, @NonNull ImageView ivWallpaperBg, @NonNull LayoutReloadBinding reloadLayout, @NonNull ConstraintLayout rlCover, @NonNull RecyclerView rvDialColor, @NonNull RecyclerView rvTimeStyle, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvApply, @NonNull ImageView tvChangeWallpaper, @NonNull TextView tvDialBackground, @NonNull TextView tvDialColor, @NonNull TextView tvDialStyle, @NonNull TextView tvDownload) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.dialColorDivider = dialColorDivider;
        this.dialTimeStyleDivider = dialTimeStyleDivider;
        this.ivTime = ivTime;
        this.ivWallpaper = ivWallpaper;
        this.reloadLayout = reloadLayout;
        this.rvDialColor = rvDialColor;
        this.rvTimeStyle = rvTimeStyle;
        this.toolbar = toolbar;
        this.tvApply = tvApply;
        this.ivChangeWallpaper = tvChangeWallpaper;
        this.tvDownload = tvDownload;
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomV2Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw at the end reports the first missing
        // view. For example, if the first eight lookups succeed and reload_layout is absent, id
        // equals R.id.reload_layout when the nesting unwinds.
        int id = R.id.bar_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.bar_progress);
        if (progressBar != null) {
            id = R.id.dial_color_divider;
            // Held as a plain View with no cast, so a view of any type under this id passes the
            // check.
            View divider = ViewBindings.findChildViewById(rootView, R.id.dial_color_divider);
            if (divider != null) {
                // The lookup uses the id exactly as dial_time_sytle_divider, so the layout must
                // declare a view under that name.
                id = R.id.dial_time_sytle_divider;
                View divider2 = ViewBindings.findChildViewById(rootView, R.id.dial_time_sytle_divider);
                if (divider2 != null) {
                    id = R.id.iv_time;
                    ImageView ivTime = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_time);
                    if (ivTime != null) {
                        id = R.id.iv_time_bottom_content;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_time_bottom_content);
                        if (imageView != null) {
                            id = R.id.iv_time_top_content;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_time_top_content);
                            if (imageView2 != null) {
                                id = R.id.iv_wallpaper;
                                DialView ivWallpaper = (DialView) ViewBindings.findChildViewById(rootView, R.id.iv_wallpaper);
                                if (ivWallpaper != null) {
                                    id = R.id.iv_wallpaper_bg;
                                    ImageView ivWallpaperBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_wallpaper_bg);
                                    if (ivWallpaperBg != null) {
                                        id = R.id.reload_layout;
                                        View reloadLayout = ViewBindings.findChildViewById(rootView, R.id.reload_layout);
                                        if (reloadLayout != null) {
                                            // The include is bound as soon as its root is found,
                                            // before rl_cover is checked. Any exception thrown by
                                            // LayoutReloadBinding.bind leaves this method before
                                            // the remaining lookups run, and the id tracked here
                                            // is then never reported.
                                            LayoutReloadBinding binding7 = LayoutReloadBinding.bind(reloadLayout);
                                            id = R.id.rl_cover;
                                            ConstraintLayout rlCover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_cover);
                                            if (rlCover != null) {
                                                id = R.id.rv_dial_color;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_dial_color);
                                                if (recyclerView != null) {
                                                    id = R.id.rv_time_style;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_time_style);
                                                    if (recyclerView2 != null) {
                                                        id = R.id.toolbar;
                                                        TouchelxToolbar toolbar = (TouchelxToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            id = R.id.tv_apply;
                                                            TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_apply);
                                                            if (tvApply != null) {
                                                                id = R.id.tv_change_wallpaper;
                                                                ImageView tvChangeWallpaper = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tv_change_wallpaper);
                                                                if (tvChangeWallpaper != null) {
                                                                    id = R.id.tv_dial_background;
                                                                    TextView tvDialBackground = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dial_background);
                                                                    if (tvDialBackground != null) {
                                                                        id = R.id.tv_dial_color;
                                                                        TextView tvDialColor = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dial_color);
                                                                        if (tvDialColor != null) {
                                                                            id = R.id.tv_dial_style;
                                                                            TextView tvDialStyle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dial_style);
                                                                            if (tvDialStyle != null) {
                                                                                id = R.id.tv_download;
                                                                                TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_download);
                                                                                if (tvDownload != null) {
                                                                                    // Every lookup has passed at this point; the cast
                                                                                    // still assumes the layout's root element is a
                                                                                    // ConstraintLayout and throws ClassCastException
                                                                                    // otherwise.
                                                                                    return new ActivityDeviceWatchDialCustomV2Binding((ConstraintLayout) rootView, progressBar, divider, divider2, ivTime, imageView, imageView2, ivWallpaper, ivWallpaperBg, binding7, rlCover, recyclerView, recyclerView2, toolbar, tvApply, tvChangeWallpaper, tvDialBackground, tvDialColor, tvDialStyle, tvDownload);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup. getResourceName renders id as package:id/entry, so a
        // missing tv_download yields a message ending in :id/tv_download.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout parameters and stays unattached; the
        // caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceWatchDialCustomV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout's root rather
        // than parent; attaching happens through addView below. Passing attachToParent true with a
        // null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_device_watch_dial_custom_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout reference that bind received, so changes made through
        // it show up in the live tree.
        return this.rootView;
    }
}
