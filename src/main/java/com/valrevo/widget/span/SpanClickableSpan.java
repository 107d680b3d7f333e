/*
 * A ClickableSpanNoUnderline subclass that holds an extra URL string set and read by callers. The
 * constructors only forward the listener and optional selected background color to the parent.
 */
package com.valrevo.widget.span;

public class SpanClickableSpan extends ClickableSpanNoUnderline {

    private String urlString;

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public SpanClickableSpan(OnClickListener listener) {
        super(listener);
    }

    public SpanClickableSpan(int selectedBackgroundColor, OnClickListener listener) {
        super(selectedBackgroundColor, listener);
    }
}
