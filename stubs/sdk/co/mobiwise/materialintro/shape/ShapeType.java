// Stand-in for MaterialIntroView (co.mobiwise:materialintroview, not served by the registry): only the
// members the app calls.
package co.mobiwise.materialintro.shape;

/** Outline of the focus hole. */
public enum ShapeType { CIRCLE, RECTANGLE }
