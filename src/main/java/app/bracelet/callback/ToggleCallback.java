/*
 * Callback reporting start, then whether the toggled feature is now open.
 */
package app.bracelet.callback;

public interface ToggleCallback {
    void onStart();

    void onResult(boolean isOpen);
}
