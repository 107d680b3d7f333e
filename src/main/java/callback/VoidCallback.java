/*
 * Single-method listener signalled with no data when work is done.
 */
package callback;

public interface VoidCallback {

    void onDone();
}
