// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
    private XAxisPosition mPosition = XAxisPosition.TOP;
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public XAxisPosition getPosition() { return mPosition; }
}
