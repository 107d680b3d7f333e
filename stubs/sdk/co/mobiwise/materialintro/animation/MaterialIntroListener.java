// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by any registry here: dismiss callback.
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);
}
