/*
 * Dagger injection entry point for a SeriesActivity instance.
 */
package app.product.series;

import com.valrevo.product.series.SeriesActivity;

/**
 * Description: 系列产品.
 */
public interface SeriesActivityInjector {

    void injectSeriesActivity(SeriesActivity activity);

}
