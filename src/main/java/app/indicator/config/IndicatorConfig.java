/*
 * Mutable settings for a page indicator: page count, dot radii, colors, stroke widths, spacing,
 * gap, position, interactivity and margins. Fields are public and are also exposed through getters
 * and through setters that return this, so calls such as setPageCount(3).setGap(4) can be chained.
 * Size defaults come from IndicatorDefaults, and margins are created only on the first getMargins
 * call.
 */
package app.indicator.config;

import androidx.annotation.ColorInt;

public class IndicatorConfig {


    /**
     * Spacing and gap start at 0 and are kept as separate settings.
     */
    public int spacing;
    /**
     * Starts at one page rather than zero.
     */
    public int pageCount = 1;
    public int normalRadius = IndicatorDefaults.defaultNormalRadius;
    public int selectedRadius = IndicatorDefaults.defaultSelectedRadius;
    public int gap;
    /**
     * ARGB 0x88FFFFFF is white with alpha 0x88 (136 of 255), about 53% opaque.
     */
    @ColorInt
    public int normalColor = 0x88FFFFFF;
    /**
     * ARGB 0x88000000 is black at the same alpha as normalColor.
     */
    @ColorInt
    public int selectedColor = 0x88000000;
    public int position = IndicatorDefaults.defaultPosition;
    public int strokeWidth = IndicatorDefaults.defaultStrokeWidth;
    public int selectedStrokeWidth = IndicatorDefaults.defaultSelectedStrokeWidth;
    public boolean interactive = true;
    /**
     * Null until getMargins or setMargins assigns it, so reading the public field directly can
     * give null.
     */
    public Margins margins;

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getSelectedStrokeWidth() {
        return selectedStrokeWidth;
    }

    public int getGap() {
        return gap;
    }

    /**
     * Lazily installs a Margins with the default margin on all four sides, so this getter never
     * returns null.
     */
    public Margins getMargins() {
        if (margins == null) {
            setMargins(new Margins());
        }
        return margins;
    }

    public int getPosition() {
        return position;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormalRadius() {
        return normalRadius;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedRadius() {
        return selectedRadius;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public IndicatorConfig setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public IndicatorConfig setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    public IndicatorConfig setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public IndicatorConfig setSelectedStrokeWidth(int selectedStrokeWidth) {
        this.selectedStrokeWidth = selectedStrokeWidth;
        return this;
    }

    public IndicatorConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public IndicatorConfig setGap(int gap) {
        this.gap = gap;
        return this;
    }

    /**
     * Accepts null; the next getMargins call then replaces it with a fresh default Margins.
     */
    public IndicatorConfig setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    public IndicatorConfig setSelectedRadius(int selectedRadius) {
        this.selectedRadius = selectedRadius;
        return this;
    }

    public IndicatorConfig setNormalRadius(int normalRadius) {
        this.normalRadius = normalRadius;
        return this;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public IndicatorConfig setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    /**
     * Four pixel insets for the indicator. The no-argument constructor applies
     * IndicatorDefaults.defaultMargin to every side, and the single-value constructor copies one
     * value to all four sides.
     */
    public static class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Margins() {
            this(IndicatorDefaults.defaultMargin);
        }

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }
    }
}
