// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area in pixels. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    public void restrainViewPort(float left, float top, float right, float bottom) { mContentRect.set(left, top, right, bottom); }
    public RectF getContentRect() { return mContentRect; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentHeight() { return mContentRect.height(); }
    public float contentWidth() { return mContentRect.width(); }
}
