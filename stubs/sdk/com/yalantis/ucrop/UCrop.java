// Stand-in for uCrop (com.yalantis:ucrop; the served 2.2.0 is built on the old support library,
// absent from this AndroidX build): the crop request builder and its options, called members only.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_W = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_H = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
    }

    /** A crop of the image at source, written to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The crop's width:height ratio. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_RATIO_X, x);
        extras.putFloat(EXTRA_RATIO_Y, y);
        return this;
    }

    /** The largest size of the written image; a bigger crop is scaled down to fit. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_W, width);
        extras.putInt(EXTRA_MAX_H, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    /** The written image's URI from the crop screen's result, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** How the crop screen looks; the stand-in crops without a screen, so these are only kept. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setToolbarTitle(String title) { bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", title); }
        public void setToolbarColor(int color) { bundle.putInt("com.yalantis.ucrop.ToolbarColor", color); }
        public void setStatusBarColor(int color) { bundle.putInt("com.yalantis.ucrop.StatusBarColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color); }
        public void setShowCropFrame(boolean show) { bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", show); }
        public void setShowCropGrid(boolean show) { bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show); }
        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", circle); }
        public void setHideBottomControls(boolean hide) { bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide); }
        public void setFreeStyleCropEnabled(boolean free) { bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", free); }
    }
}
