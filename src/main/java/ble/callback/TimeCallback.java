/*
 * Single-method listener that delivers one int time value, usable as a lambda.
 */
package ble.callback;

public interface TimeCallback {
    void onTime(int value);
}
