package com.talbeto.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGDevice;

/**
 * Bluetooth connection event interface.
 */
public interface TGConnectionListener {
    /**
     * When a Bluetooth connection is established, this interface is triggered.
     *
     * @param deviceName The name of the Bluetooth device.
     * @param macAddress The MAC address of the Bluetooth device.
     */
    @Deprecated
    void onReady(@Nullable String deviceName, String macAddress, int deviceType, boolean isAuthed);

    /**
     * Replacement for the deprecated four-argument onReady. Receives the connected device as a
     * non-null object.
     */
    void onReady(@NonNull TGDevice device);

    /**
     * When there is a change in Bluetooth state, this interface will be called.
     *
     * @param state The current Bluetooth connection state.
     * @param macAddress The MAC address of the Bluetooth device.
     */
    void onConnectionStateChange(int state, String macAddress);

    /**
     * Reports an error as an integer code.
     */
    void onError(int error);
}
