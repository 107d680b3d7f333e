/*
 * Listener for a staged operation: start, indexed float progress, error code with message,
 * success, then finish.
 */
package callback;

public interface ErrorCallback {

    void onStart();

    void onProgress(int index, float progress);

    void onError(int code, String message);

    void onSuccess();

    void onFinish();
}
