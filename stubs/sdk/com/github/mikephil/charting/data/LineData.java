// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
    public LineData(ILineDataSet... dataSets) { super(dataSets); }
}
