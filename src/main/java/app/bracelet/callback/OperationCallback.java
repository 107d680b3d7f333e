/*
 * Callback for an operation that starts and then ends in success, failure or cancellation.
 */
package app.bracelet.callback;

public interface OperationCallback {
    void onStart();

    void onSuccess();

    void onFailure();

    void onCancel();
}
