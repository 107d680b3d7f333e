/*
 * Single-method listener that delivers one int position, usable as a lambda.
 */
package ble.callback;

public interface PositionCallback {
    void onPosition(int value);
}
