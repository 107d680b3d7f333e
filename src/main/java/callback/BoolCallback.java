/*
 * Single-method listener that reports whether an operation succeeded, as a boolean.
 */
package callback;

public interface BoolCallback {

    void onResult(boolean success);
}
