/*
 * Single-method listener signalled when an operation is done, with no data.
 */
package callback;

public interface DoneCallback {

    void onDone();
}
