/*
 * Single-method listener that reports a switch state as one boolean.
 */
package ble.callback;

public interface SwitchCallback {
    void onSwitch(boolean enabled);
}
