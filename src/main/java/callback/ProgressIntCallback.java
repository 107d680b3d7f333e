/*
 * Listener notified once at start and then with int progress updates.
 */
package callback;

public interface ProgressIntCallback {

    void onStart();

    void onProgress(int progress);
}
