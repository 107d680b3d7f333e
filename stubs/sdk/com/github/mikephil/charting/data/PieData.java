// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(List<IPieDataSet> dataSets) { super(dataSets); }
    public PieData(IPieDataSet... dataSets) { super(dataSets); }
}
