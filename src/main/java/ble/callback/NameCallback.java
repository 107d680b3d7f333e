/*
 * Single-method listener that delivers one name string, usable as a lambda.
 */
package ble.callback;

public interface NameCallback {
    void onName(String value);
}
