/*
 * Single-method listener that delivers one int rate, usable as a lambda.
 */
package ble.callback;

public interface RateCallback {
    void onRate(int value);
}
