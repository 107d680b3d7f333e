/*
 * Single-method listener that delivers one int level, usable as a lambda.
 */
package ble.callback;

public interface LevelCallback {
    void onLevel(int value);
}
