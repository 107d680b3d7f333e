/*
 * Returns the current ChartData from a chart data provider through a static helper; the provider
 * must not be null, since getData is called on it directly.
 */
package chart.util;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

public final class ChartDataUtils{

    public static ChartData getChartData(BarLineScatterCandleBubbleDataProvider dataProvider){
        return dataProvider.getData();
    }
}
