// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }
    public BarData(IBarDataSet... dataSets) { super(dataSets); }
    private float mBarWidth = 0.85f;
    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
}
