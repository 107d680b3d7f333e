// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Slices clockwise from the top in proportion to their values, a hole and centre text. */
public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private CharSequence mCenterText = "";
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) { this(context, null); }
    public PieChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setHoleColor(int color) { mHolePaint.setColor(color); }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterTextSize(float sizeDp) { mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setCenterTextColor(int color) { mCenterTextPaint.setColor(color); }

    @Override public void notifyDataSetChanged() { if (mData != null) mData.notifyDataChanged(); }

    @Override
    protected float[] pixelFor(Entry e, IDataSet<? extends Entry> set) {
        RectF r = getContentRect();
        // This stub maps every entry to the chart centre, while the library places a pie marker at
        // the middle of the entry's slice.
        return new float[]{r.centerX(), r.centerY()};
    }

    @Override
    protected void drawChart(Canvas c) {
        RectF r = getContentRect();
        float radius = Math.min(r.width(), r.height()) / 2f;
        RectF oval = new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
        IPieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        float angle = 270f;
        for (int i = 0; set != null && total > 0f && i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            mRenderPaint.setColor(set.getColor(i));
            // Only the slices are drawn, with no value text or entry labels, which the library
            // draws on slices by default.
            c.drawArc(oval, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        // The library also draws a translucent ring around the hole, by default at 55 percent of
        // the radius, which this stub omits.
        if (mHolePaint.getColor() != Color.TRANSPARENT || mHoleRadiusPercent > 0f) {
            // A transparent hole still clears the middle, as the library does with PorterDuff.
            if (Color.alpha(mHolePaint.getColor()) == 0) {
                Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
                clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
                c.drawCircle(r.centerX(), r.centerY(), radius * mHoleRadiusPercent / 100f, clear);
            } else {
                c.drawCircle(r.centerX(), r.centerY(), radius * mHoleRadiusPercent / 100f, mHolePaint);
            }
        }
        // The centre text is drawn as one unwrapped line, while the library lays it out over
        // several lines inside the hole.
        if (mCenterText.length() > 0)
            c.drawText(mCenterText.toString(), r.centerX(), r.centerY() + mCenterTextPaint.getTextSize() / 3f, mCenterTextPaint);
    }
}
