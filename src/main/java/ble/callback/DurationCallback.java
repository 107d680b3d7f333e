/*
 * Single-method listener that delivers one int duration, usable as a lambda.
 */
package ble.callback;

public interface DurationCallback {
    void onDuration(int value);
}
