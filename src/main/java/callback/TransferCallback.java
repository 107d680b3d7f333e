/*
 * Listener for a transfer: start, int progress, then finish or an int error code.
 */
package callback;

public interface TransferCallback {

    void onStart();

    void onProgress(int progress);

    void onFinish();

    void onError(int errorCode);
}
