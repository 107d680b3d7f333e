// Stand-in for MaterialIntroView (co.mobiwise:materialintroview, not served by the registry): only the
// members the app calls.
package co.mobiwise.materialintro.shape;

/** How much room the focus leaves around the target. */
public enum Focus { ALL, MINIMUM, NORMAL }
