/*
 * Single-method listener that delivers one boolean value, usable as a lambda.
 */
package ble.callback;

public interface BoolCallback {
    void onBool(boolean value);
}
