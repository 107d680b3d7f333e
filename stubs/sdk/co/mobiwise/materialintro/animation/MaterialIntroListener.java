// Stand-in for MaterialIntroView (co.mobiwise:materialintroview, not served by the registry): only the
// members the app calls.
package co.mobiwise.materialintro.animation;

/** Told the usage id when the user dismisses the intro. */
public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
