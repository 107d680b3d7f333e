/*
 * Single-method listener that delivers one address string, usable as a lambda.
 */
package ble.callback;

public interface AddressCallback {
    void onAddress(String address);
}
