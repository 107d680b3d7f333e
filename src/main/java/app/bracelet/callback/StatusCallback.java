/*
 * After onStart, reports a status code together with whether the operation has finished.
 */
package app.bracelet.callback;

public interface StatusCallback {
    void onStart();

    void onStatus(int STATUS, boolean isFinish);
}
