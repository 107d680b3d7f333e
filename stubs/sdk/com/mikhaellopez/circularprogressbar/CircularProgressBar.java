// Stand-in for CircularProgressBar (com.mikhaellopez:circularprogressbar, not served by the
// registry): only the members the app calls.
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring: the background circle and, over it, an arc for progress / progressMax from the top. */
public class CircularProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress = 0f;
    private float progressMax = 100f;
    private float progressBarWidth = 7f;
    private float backgroundProgressBarWidth = 3f;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.GRAY);
        foregroundPaint.setColor(Color.BLACK);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        this.progress = Math.min(progress, progressMax);
        invalidate();
    }

    public float getProgressMax() { return progressMax; }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax < 0 ? 100f : progressMax;
        invalidate();
    }

    /** Width of the progress arc in dp. */
    public float getProgressBarWidth() { return progressBarWidth; }

    public void setProgressBarWidth(float width) {
        progressBarWidth = width;
        requestLayout();
        invalidate();
    }

    /** Width of the background circle in dp. */
    public float getBackgroundProgressBarWidth() { return backgroundProgressBarWidth; }

    public void setBackgroundProgressBarWidth(float width) {
        backgroundProgressBarWidth = width;
        requestLayout();
        invalidate();
    }

    public int getProgressBarColor() { return foregroundPaint.getColor(); }

    public void setProgressBarColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    public int getBackgroundProgressBarColor() { return backgroundPaint.getColor(); }

    public void setBackgroundProgressBarColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = dp(Math.max(progressBarWidth, backgroundProgressBarWidth));
        oval.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        backgroundPaint.setStrokeWidth(dp(backgroundProgressBarWidth));
        foregroundPaint.setStrokeWidth(dp(progressBarWidth));
        canvas.drawOval(oval, backgroundPaint);
        float sweep = progressMax > 0 ? 360f * progress / progressMax : 0f;
        canvas.drawArc(oval, -90f, sweep, false, foregroundPaint);
    }
}
