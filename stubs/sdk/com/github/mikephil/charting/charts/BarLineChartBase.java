// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Charts on an x axis and two y axes: grid, axis lines and labels, then the data. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These switches are only stored: this stub neither drags nor zooms, while the library's touch
     * listener acts on them.
     */
    private boolean mDragEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mPinchZoom = false, mDoubleTapToZoom = true, mHighlightPerDrag = true;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor sets the grey, so views built through the other two keep Paint's
        // default black, while the library sets it for every constructor.
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency d) { return d == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }

    /** x extremes of the data; bar charts widen them by half a bar. */
    protected float dataXMin() { return mData.getXMin(); }
    protected float dataXMax() { return mData.getXMax(); }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(dataXMin(), dataXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void calculateOffsets() {
        // Axis ranges are recomputed from the data on every draw here, whereas the library
        // computes them when the data changes.
        notifyDataSetChanged();
        RectF r = getContentRect();
        float left = r.left, top = r.top, right = r.right, bottom = r.bottom;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = mXAxis.getTextSizePx() * 1.5f;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top += h; else bottom -= h;
        }
        mAxisPaint.setTextSize(mAxisRight.getTextSizePx());
        // Y label room is measured from the formatted axis maximum rather than the library's
        // longest label, and the x axis reserves 1.5 text heights.
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            right -= mAxisPaint.measureText(mAxisRight.getValueFormatter().getFormattedValue(mAxisRight.mAxisMaximum, mAxisRight)) + mAxisRight.getXOffset();
        mAxisPaint.setTextSize(mAxisLeft.getTextSizePx());
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            left += mAxisPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.mAxisMaximum, mAxisLeft)) + mAxisLeft.getXOffset();
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /**
     * This is a plain linear map with no zoom or pan. A zero range puts every value on the left
     * edge, as yPixel puts it on the bottom.
     */
    public float xPixel(float x) {
        RectF r = getContentRect();
        return mXAxis.mAxisRange == 0f ? r.left : r.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * r.width();
    }

    public float yPixel(float y, YAxis.AxisDependency d) {
        YAxis a = getAxis(d);
        RectF r = getContentRect();
        return a.mAxisRange == 0f ? r.bottom : r.bottom - (y - a.mAxisMinimum) / a.mAxisRange * r.height();
    }

    @Override
    protected float[] pixelFor(Entry e, IDataSet<? extends Entry> set) {
        return new float[]{xPixel(e.getX()), yPixel(e.getY(), set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency())};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = getContentRect();
        if (mDrawGridBackground) canvas.drawRect(r, mGridBackgroundPaint);
        drawXAxis(canvas, r);
        drawYAxis(canvas, r, mAxisLeft, r.left, Paint.Align.RIGHT);
        drawYAxis(canvas, r, mAxisRight, r.right, Paint.Align.LEFT);
        // Data comes last, over the axis labels. The library draws labels after the data and also
        // draws the legend and description, which this stub never draws.
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawXAxis(Canvas c, RectF r) {
        if (!mXAxis.isEnabled()) return;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = top ? r.top : r.bottom;
        for (float v : mXAxis.labelValues()) {
            float x = xPixel(v);
            if (x < r.left - 1 || x > r.right + 1) continue;
            if (mXAxis.isDrawGridLinesEnabled()) line(c, mXAxis, mXAxis.getGridColor(), x, r.top, x, r.bottom);
            if (mXAxis.isDrawLabelsEnabled()) {
                label(c, mXAxis, Paint.Align.CENTER);
                float ty = top ? lineY - mXAxis.getYOffset() : lineY + mXAxis.getTextSizePx() + mXAxis.getYOffset();
                c.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, ty, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) line(c, mXAxis, mXAxis.getAxisLineColor(), r.left, lineY, r.right, lineY);
    }

    private void drawYAxis(Canvas c, RectF r, YAxis axis, float lineX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        for (float v : axis.labelValues()) {
            float y = r.bottom - (axis.mAxisRange == 0f ? 0f : (v - axis.mAxisMinimum) / axis.mAxisRange * r.height());
            if (axis.isDrawGridLinesEnabled()) line(c, axis, axis.getGridColor(), r.left, y, r.right, y);
            if (axis.isDrawLabelsEnabled()) {
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                Paint.Align a = outside ? align : (align == Paint.Align.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
                label(c, axis, a);
                float dx = (a == Paint.Align.LEFT ? 1 : -1) * axis.getXOffset();
                c.drawText(axis.getValueFormatter().getFormattedValue(v, axis), lineX + dx, y + axis.getTextSizePx() / 3f, mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) line(c, axis, axis.getAxisLineColor(), lineX, r.top, lineX, r.bottom);
    }

    private void line(Canvas c, AxisBase axis, int color, float x0, float y0, float x1, float y1) {
        mAxisPaint.setColor(color);
        mAxisPaint.setStrokeWidth(1f);
        c.drawLine(x0, y0, x1, y1, mAxisPaint);
    }

    private void label(Canvas c, AxisBase axis, Paint.Align align) {
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextSize(axis.getTextSizePx());
        mAxisPaint.setTextAlign(align);
    }
}
