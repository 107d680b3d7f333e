// Stand-in for MaterialIntroView (co.mobiwise:materialintroview, not served by the registry): only the
// members the app calls.
package co.mobiwise.materialintro.shape;

/** Where in the target the focus is centred. */
public enum FocusGravity { LEFT, CENTER, RIGHT }
