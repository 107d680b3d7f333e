// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/** Each entry drawn by its set's shape renderer (a filled circle when none is set). */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    public ScatterChart(Context context) { super(context); }
    public ScatterChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public ScatterChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public ScatterData getScatterData() { return mData; }

    @Override
    protected void drawData(Canvas c) {
        for (IScatterDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPixel(e.getX()), y = yPixel(e.getY(), set.getAxisDependency());
                mRenderPaint.setColor(set.getColor(i));
                if (set.getShapeRenderer() != null)
                    set.getShapeRenderer().renderShape(c, set, mViewPortHandler, x, y, mRenderPaint);
                else
                    c.drawCircle(x, y, set.getScatterShapeSize() / 2f, mRenderPaint);
            }
        }
    }
}
