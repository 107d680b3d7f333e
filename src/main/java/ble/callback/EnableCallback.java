/*
 * Single-method listener that reports an enabled flag as one boolean.
 */
package ble.callback;

public interface EnableCallback {
    void onEnabled(boolean enabled);
}
