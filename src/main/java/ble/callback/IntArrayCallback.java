/*
 * Single-method listener that delivers an int array with a separate length.
 */
package ble.callback;

public interface IntArrayCallback {
    void onIntArray(int length, int[] values);
}
