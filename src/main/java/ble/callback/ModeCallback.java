/*
 * Single-method listener that delivers one int mode, usable as a lambda.
 */
package ble.callback;

public interface ModeCallback {
    void onMode(int mode);
}
