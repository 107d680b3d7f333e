// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by any registry here: focus size.
package co.mobiwise.materialintro.shape;

public enum Focus { MINIMUM, NORMAL, ALL }
