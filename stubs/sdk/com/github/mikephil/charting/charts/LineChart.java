// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Straight segments between entries in x order; fill down to the content bottom; circles. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas c) {
        RectF content = getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible() || set.getEntryCount() == 0) continue;
            Path line = new Path();
            float firstX = 0f, lastX = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPixel(e.getX()), y = yPixel(e.getY(), set.getAxisDependency());
                // Points are always joined by straight segments, whatever the set's mode, while
                // the library draws stepped and Bézier modes as steps or curves.
                if (i == 0) { line.moveTo(x, y); firstX = x; } else line.lineTo(x, y);
                lastX = x;
            }
            // This stub always fills down to the content bottom, but the library's default fill
            // formatter stops at zero when the data crosses it.
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 1) {
                Path fill = new Path(line);
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                c.save();
                c.clipPath(fill);
                if (d != null) {
                    d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    d.draw(c);
                } else {
                    c.drawColor(set.getFillColor());
                }
                c.restore();
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            // No circle hole is drawn here, although the library draws one when the set enables
            // it.
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    mRenderPaint.setColor(set.getCircleColor(i));
                    c.drawCircle(xPixel(e.getX()), yPixel(e.getY(), set.getAxisDependency()), set.getCircleRadius(), mRenderPaint);
                }
            }
        }
    }
}
