/*
 * Single-method listener that delivers one int offset, usable as a lambda.
 */
package ble.callback;

public interface OffsetCallback {
    void onOffset(int offset);
}
