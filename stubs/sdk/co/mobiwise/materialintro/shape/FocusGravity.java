// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by any registry here: focus position.
package co.mobiwise.materialintro.shape;

public enum FocusGravity { LEFT, CENTER, RIGHT }
