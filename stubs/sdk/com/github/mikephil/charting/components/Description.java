// Stand-in for MPAndroidChart v3.0.3 (com.github.PhilJay:MPAndroidChart), not served by the registry here: called members only, plain drawing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";
    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
