// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

/** A bar; with yVals it is a stack whose y is the sum of its parts. */
public class BarEntry extends Entry {
    private float[] mYVals;
    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float[] vals) { super(x, sum(vals)); mYVals = vals; }
    public BarEntry(float x, float[] vals, Object data) { super(x, sum(vals), data); mYVals = vals; }
    public float[] getYVals() { return mYVals; }
    public void setVals(float[] vals) { mYVals = vals; setY(sum(vals)); }
    public boolean isStacked() { return mYVals != null; }
    private static float sum(float[] vals) { float s = 0f; if (vals != null) for (float v : vals) s += v; return s; }
}
