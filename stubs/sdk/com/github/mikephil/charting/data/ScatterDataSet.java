// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private float mShapeSize = 15f;
    /**
     * Null until set in this stub, while the library starts with a square shape renderer.
     */
    private IShapeRenderer mShapeRenderer;
    public ScatterDataSet(List<Entry> values, String label) { super(values, label); }
    @Override public float getScatterShapeSize() { return mShapeSize; }
    public void setScatterShapeSize(float size) { mShapeSize = size; }
    @Override public IShapeRenderer getShapeRenderer() { return mShapeRenderer; }
    public void setShapeRenderer(IShapeRenderer renderer) { mShapeRenderer = renderer; }
}
