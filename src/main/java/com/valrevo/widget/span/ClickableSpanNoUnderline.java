package com.valrevo.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn without underline, in the given colour (or the link colour when none is
 * given), that reports taps to its listener.
 */
public class ClickableSpanNoUnderline extends ClickableSpan {

    private static final int NO_COLOR = 0;

    private final int color;
    private final OnClickListener listener;

    public ClickableSpanNoUnderline(OnClickListener listener) {
        this(NO_COLOR, listener);
    }

    public ClickableSpanNoUnderline(int color, OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (color != NO_COLOR) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        }
    }

    public interface OnClickListener {
        void onClick(View widget, ClickableSpanNoUnderline span);
    }
}
