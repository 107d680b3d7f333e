/*
 * Single-method listener that delivers one int index, usable as a lambda.
 */
package ble.callback;

public interface IndexCallback {
    void onIndex(int value);
}
