// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isCenterAxisLabels() { return mCenterAxisLabels; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public float getGranularity() { return mGranularity; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); mForceLabels = false; }
    public void setLabelCount(int count, boolean force) { setLabelCount(count); mForceLabels = force; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
    public boolean isAxisMinCustom() { return mCustomAxisMin; }
    public boolean isAxisMaxCustom() { return mCustomAxisMax; }

    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            final DecimalFormat df = new DecimalFormat("###,###,##0.#");
            // This default keeps at most one decimal, while the library's default formatter picks
            // its decimal count from the label interval.
            mAxisValueFormatter = (value, axis) -> df.format(value);
        }
        return mAxisValueFormatter;
    }

    /** Sets the range from the data's extremes where no custom bound was given. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // A flat range widens downward only when the minimum is not custom, whereas the library
        // subtracts one from the minimum either way.
        if (max - min == 0f) { max += 1f; if (!mCustomAxisMin) min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** The label values: evenly spaced from min to max (shifted by half a step when centred). */
    public float[] labelValues() {
        int n = mLabelCount;
        float[] out = new float[n];
        // Labels are spaced evenly from the minimum here, while the library rounds the interval to
        // a significant value and starts the labels on its multiples.
        float step = n > 1 ? mAxisRange / (n - 1) : 0f;
        if (mGranularityEnabled && !mForceLabels && step < mGranularity) step = mGranularity;
        for (int i = 0; i < n; i++) out[i] = mAxisMinimum + step * i + (mCenterAxisLabels ? step / 2f : 0f);
        return out;
    }
}
