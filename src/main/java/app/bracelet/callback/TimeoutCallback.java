/*
 * Callback for a timed wait: elapsed versus limit in milliseconds, then success or timeout.
 */
package app.bracelet.callback;

public interface TimeoutCallback {

    void onStart();

    void onProgress2(int elapsedMs, int timeoutMs);

    void onSuccess();

    void onTimeout();
}
