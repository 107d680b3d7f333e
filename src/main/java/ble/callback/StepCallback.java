/*
 * Single-method listener that delivers one int step value, usable as a lambda.
 */
package ble.callback;

public interface StepCallback {
    void onStep(int value);
}
