/*
 * Single-method listener that delivers one int threshold, usable as a lambda.
 */
package ble.callback;

public interface ThresholdCallback {
    void onThreshold(int value);
}
