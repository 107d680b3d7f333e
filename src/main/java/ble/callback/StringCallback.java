/*
 * Single-method listener that delivers one string value, usable as a lambda.
 */
package ble.callback;

public interface StringCallback {
    void onString(String value);
}
