package com.valrevo.mvvm.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with round ends, filled from the start by progress out of max (100 unless set).
 */
public class RadiusProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public RadiusProgressView(Context context) {
        this(context, null);
    }

    public RadiusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E3E3E5"));
        progressPaint.setColor(Color.parseColor("#9262E9"));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (max <= 0 || progress <= 0) {
            return;
        }
        float fraction = Math.min(1f, progress / (float) max);
        rect.set(0, 0, Math.max(getHeight(), getWidth() * fraction), getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
