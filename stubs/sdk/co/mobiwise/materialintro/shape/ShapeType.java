// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by any registry here: focus shape.
package co.mobiwise.materialintro.shape;

public enum ShapeType { CIRCLE, RECTANGLE }
