// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars from zero (stacks piece by piece, coloured by stack index), optional full-height shadows. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars = false;
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getBarData() { return mData; }
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }

    /**
     * Only one running base is used, so negative stack pieces pile onto the same column as the
     * positives, unlike the library, which stacks negatives downward from zero.
     */
    @Override protected float dataXMin() { return mData.getXMin() - (mFitBars ? mData.getBarWidth() / 2f : 0f); }
    @Override protected float dataXMax() { return mData.getXMax() + (mFitBars ? mData.getBarWidth() / 2f : 0f); }

    /** Draws one bar rectangle; subclasses may round it. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) { c.drawRect(bar, paint); }

    /**
     * No value texts and no highlight overlay are drawn here, while the library by default writes
     * each value above its bar and shades the selected bar.
     */
    @Override
    protected void drawData(Canvas c) {
        RectF content = getContentRect();
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = xPixel(e.getX() - half), r = xPixel(e.getX() + half);
                if (mDrawBarShadow) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    drawBar(c, new RectF(l, content.top, r, content.bottom), mRenderPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(i));
                    drawBar(c, rect(l, r, 0f, e.getY(), set), mRenderPaint);
                    continue;
                }
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mRenderPaint.setColor(set.getColor(k));
                    drawBar(c, rect(l, r, base, base + vals[k], set), mRenderPaint);
                    base += vals[k];
                }
            }
        }
    }

    private RectF rect(float l, float r, float from, float to, IBarDataSet set) {
        float a = yPixel(from, set.getAxisDependency()), b = yPixel(to, set.getAxisDependency());
        return new RectF(l, Math.min(a, b), r, Math.max(a, b));
    }
}
