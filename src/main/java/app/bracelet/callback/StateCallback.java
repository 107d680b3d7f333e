/*
 * Callback reporting an operation's start, then either its success or its failure.
 */
package app.bracelet.callback;

public interface StateCallback {
    void onStart();

    void onSuccess();

    void onFailure();
}
