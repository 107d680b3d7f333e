// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view over one ChartData: no-data text, content area, tap highlight and marker. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected Highlight mHighlight;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected float mMinOffset = 15f;

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() { return mData; }
    public void setData(T data) { mData = data; mHighlight = null; notifyDataSetChanged(); invalidate(); }
    public void clear() { mData = null; mHighlight = null; invalidate(); }
    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public abstract void notifyDataSetChanged();

    public Description getDescription() { return mDescription; }
    public void setDescription(Description d) { mDescription = d; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public IMarker getMarker() { return mMarker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    /** Offset in dp kept free around the content. */
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
    public RectF getContentRect() { return mViewPortHandler.getContentRect(); }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    /** No animation here: the data shows at once. */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }

    public Highlight[] getHighlighted() { return mHighlight == null ? null : new Highlight[]{mHighlight}; }
    public void highlightValue(Highlight h) { mHighlight = h; invalidate(); }

    /**
     * Child views are never laid out here, unlike the library, which lays each child over the
     * whole chart.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) { }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data with no entries counts as empty here, so the no-data text replaces the axes; the
        // library shows that text only when the data is null.
        if (mData == null || isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty())
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        float off = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(getPaddingLeft() + off, getPaddingTop() + off,
                getWidth() - getPaddingRight() - off, getHeight() - getPaddingBottom() - off);
        calculateOffsets();
        drawChart(canvas);
        if (mMarker != null && mDrawMarkers && mHighlight != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                float[] p = pixelFor(e, mData.getDataSetByIndex(mHighlight.getDataSetIndex()));
                mHighlight.setDraw(p[0], p[1]);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    /** Narrows the content area for labels; the default keeps it. */
    protected void calculateOffsets() { }
    protected abstract void drawChart(Canvas canvas);
    protected abstract float[] pixelFor(Entry e, IDataSet<? extends Entry> set);

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** The entry drawn nearest to a touch point, over every set. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) return null;
        Highlight best = null;
        float bestD = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (set == null || !set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = pixelFor(e, set);
                // Only horizontal pixel distance decides here; the library also weighs vertical
                // distance among the entries at the closest x.
                float d = Math.abs(p[0] - x);
                if (d < bestD) { bestD = d; best = new Highlight(e.getX(), e.getY(), s); }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            // Each tap sets a highlight, even on the value already chosen; the library clears the
            // highlight when the same value is tapped again.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override public boolean performClick() { return super.performClick(); }
}
