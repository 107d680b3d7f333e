/*
 * Single-method listener that delivers one int value, usable as a lambda.
 */
package ble.callback;

public interface IntCallback {
    void onInt(int value);
}
