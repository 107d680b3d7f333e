/*
 * Listener for an operation that reports int progress, then completion or an int error code.
 */
package callback;

public interface OperationCallback {

    void onComplete();

    void onProgress(int progress);

    void onError(int errCode);
}
