/*
 * Two-step callback: onStart announces the work, then onResult delivers an integer.
 */
package app.bracelet.callback;

public interface IntResultCallback {
    void onStart();

    void onResult(int value);
}
