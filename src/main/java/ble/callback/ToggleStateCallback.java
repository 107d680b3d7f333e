/*
 * Single-method listener that reports a toggle state as one boolean.
 */
package ble.callback;

public interface ToggleStateCallback {
    void onToggleState(boolean enabled);
}
