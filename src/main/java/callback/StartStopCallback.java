/*
 * Listener with separate start and stop notifications that carry no data.
 */
package callback;

public interface StartStopCallback {

    void onStart();

    void onStop();
}
