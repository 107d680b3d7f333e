/*
 * Single-method listener that delivers an int paired with a boolean.
 */
package ble.callback;

public interface IntBooleanCallback {
    void onIntBoolean(int intValue, boolean boolValue);
}
