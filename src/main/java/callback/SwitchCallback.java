/*
 * Listener for a feature's enabled state and an associated int value.
 */
package callback;

public interface SwitchCallback {

    void onEnabled(boolean enabled);

    void onValue(int value);
}
