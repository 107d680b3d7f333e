/*
 * Single-method listener that delivers two int values in one call.
 */
package ble.callback;

public interface IntPairCallback {
    void onIntPair(int firstValue, int secondValue);
}
