/*
 * Draws a horizontal strip of colored bands, one for each SleepStat, each as wide as its ratio's
 * share of the sum that setValueList computes, and colored by its stage through
 * SleepColorResolver. With an empty list it draws the no-data text centered instead. With zero
 * width or height nothing is drawn. Every setter stores its value and calls invalidate so the next
 * draw uses it.
 */
package com.valrevo.state.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import sleep.chart.SleepStat;
import sleep.chart.SleepColorResolver;

public class SleepView extends View {
    /**
     * Divisor for the band widths; only setValueList writes it.
     */
    public float totalRatio;
    public String noDataText = "";
    public int noDataTextColor;
    public float noDataTextSize;
    public List<SleepStat> valueList;

    public final SleepColorResolver colorProvider;
    public final Paint paint;

    /**
     * Width of the text's bounding box in pixels, used to center the no-data text horizontally.
     */
    public final int measureTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public SleepView(Context context) {
        this(context, null);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        noDataTextColor = Color.rgb(255, 255, 255);
        // 12 dp converted to pixels for the current screen density.
        noDataTextSize = Utils.convertDpToPixel(12.0F);
        valueList = new ArrayList<>();
        colorProvider = new SleepColorResolver(context);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth(); //view控件的宽
        float height = getHeight(); //view控件的高

        //如果view控件没有指定宽度和高度，这里宽高会是0
        if (width == 0 || height == 0) {
            return;
        }

        if (valueList.isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(noDataTextSize);
            // The x offset centers the text; y is the baseline, so the glyphs sit just above the
            // vertical middle.
            canvas.drawText(noDataText, (width - measureTextWidth(noDataText, paint)) / 2, height / 2, paint);
            // Resets the shared Paint so the next draw starts from defaults; the band loop sets
            // its own stroke width and color.
            paint.reset();
            return;
        }

        float start = 0;

        // Each entry is drawn as a vertical band proportional to its share of the total
        for (int i = 0; i < valueList.size(); i++) {
            SleepStat stat = valueList.get(i);
            // Ratios 1 and 3 on a 400 px view give a total of 4 and widths 100 and 300 px.
            float drawWidth = stat.getRatio() / totalRatio * width;
            paint.setStrokeWidth(drawWidth);
            paint.setColor(colorProvider.getColorForLevel(stat.getStage()));
            // A stroke is centered on its line, so drawing at start + w/2 covers start to start +
            // w; the 300 px band starting at 100 is drawn at x = 250 and spans 100 to 400.
            float drawStartX = start + drawWidth / 2;
            canvas.drawLine(drawStartX, 0, drawStartX, height, paint);
            start += drawWidth;
        }
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
        invalidate();
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
        invalidate();
    }

    public void setNoDataTextSize(float noDataTextSize) {
        this.noDataTextSize = noDataTextSize;
        invalidate();
    }

    public void setValueList(List<SleepStat> valueList) {
        // The list is kept by reference, and its sum is computed only here. Changing the list
        // afterwards without calling this again leaves totalRatio stale.
        this.valueList = valueList;
        // Reset before summing: ratios 1, 3 and 6 give 10.
        totalRatio = 0;
        for (SleepStat stat : valueList) {
            totalRatio += stat.getRatio();
        }
        invalidate();
    }
}
