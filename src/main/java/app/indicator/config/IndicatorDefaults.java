/*
 * Default indicator sizes in pixels, produced by DensityUtil.dpToPx from dp values once, when this
 * class initializes, so later readers share the same results.
 */
package app.indicator.config;

import app.util2.DensityUtil;

public class IndicatorDefaults {
    public static final int defaultNormalRadius = DensityUtil.dpToPx(5.0F);
    public static final int defaultSelectedRadius = DensityUtil.dpToPx(7.0F);
    public static final int defaultPosition = DensityUtil.dpToPx(5.0F);
    public static final int defaultMargin = DensityUtil.dpToPx(5.0F);
    public static final int defaultSelectedStrokeWidth = DensityUtil.dpToPx(3.0F);
    public static final int defaultStrokeWidth = DensityUtil.dpToPx(3.0F);
}
