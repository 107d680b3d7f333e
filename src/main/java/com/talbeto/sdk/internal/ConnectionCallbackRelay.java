/*
 * Fans connection events out to every TGConnectCallback in the manager's callbacks list, in list
 * order, so one listener registration serves all callbacks.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.ConnectionManager;
import com.talbeto.sdk.TGConnectCallback;
import com.talbeto.sdk.TGConnectionListener;
import com.talbeto.sdk.bean.TGDevice;

public final class ConnectionCallbackRelay implements TGConnectionListener {

    public final ConnectionManager manager;
    public final String address;

    public ConnectionCallbackRelay(ConnectionManager manager,
                                   String address) {
        this.manager = manager;
        this.address = address;
    }

    @Override
    public void onConnectionStateChange(int state, String address) {
        for (TGConnectCallback callback : manager.callbacks) {
            // The address reported with the event is used rather than the stored one, and the
            // arguments are passed as address then state.
            callback.onConnectStateChange(address, state);
        }
    }

    @Override
    public void onError(int errCode) {
        for (TGConnectCallback callback : manager.callbacks) {
            // onError gives no address, so the address given at construction is attached.
            callback.onError(address, errCode);
        }
    }

    @Override
    public void onReady(TGDevice device) {
        for (TGConnectCallback callback : manager.callbacks) {
            callback.onReady(device);
        }
    }

}
