// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mYMax, mYMin, mXMax, mXMin;

    /**
     * A null list becomes an empty list here, so getDataSets never returns null; the chart library
     * keeps the null instead.
     */
    public ChartData(List<T> dataSets) { mDataSets = dataSets == null ? new ArrayList<>() : dataSets; notifyDataChanged(); }
    @SafeVarargs public ChartData(T... dataSets) { this(new ArrayList<>(Arrays.asList(dataSets))); }

    public void notifyDataChanged() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set == null) continue;
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax()); mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax()); mXMin = Math.min(mXMin, set.getXMin());
        }
    }
    public int getDataSetCount() { return mDataSets.size(); }
    public List<T> getDataSets() { return mDataSets; }
    public T getDataSetByIndex(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }
    /**
     * A null set is added to the list here, while the chart library's addDataSet ignores a null
     * set.
     */
    public void addDataSet(T d) { mDataSets.add(d); notifyDataChanged(); }
    public float getYMax() { return mYMax; }
    public float getYMin() { return mYMin; }
    public float getXMax() { return mXMax; }
    public float getXMin() { return mXMin; }
    /** The extremes of the sets that depend on one axis; falls back to all sets. */
    public float getYMin(YAxis.AxisDependency axis) { float[] m = minMax(axis); return m == null ? mYMin : m[0]; }
    public float getYMax(YAxis.AxisDependency axis) { float[] m = minMax(axis); return m == null ? mYMax : m[1]; }
    private float[] minMax(YAxis.AxisDependency axis) {
        float[] r = null;
        for (T set : mDataSets) {
            if (set == null || set.getAxisDependency() != axis || set.getEntryCount() == 0) continue;
            if (r == null) r = new float[]{Float.MAX_VALUE, -Float.MAX_VALUE};
            r[0] = Math.min(r[0], set.getYMin()); r[1] = Math.max(r[1], set.getYMax());
        }
        return r;
    }
    public int getEntryCount() { int c = 0; for (T set : mDataSets) if (set != null) c += set.getEntryCount(); return c; }
    public void setDrawValues(boolean enabled) { for (T set : mDataSets) if (set != null) set.setDrawValues(enabled); }
}
