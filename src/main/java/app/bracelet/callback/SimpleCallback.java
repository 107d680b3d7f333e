/*
 * Minimal callback pair marking the start and the finish of an operation.
 */
package app.bracelet.callback;

public interface SimpleCallback {
    void onStart();

    void onFinish();
}
