/*
 * Single-method listener that delivers one int count, usable as a lambda.
 */
package ble.callback;

public interface CountCallback {
    void onCount(int value);
}
