/*
 * Handles the DFU protocol version that the device reports. onProtocolVersion stores the version
 * on the shared GattConnection and then takes one of two paths. On the first, it queues a BLE
 * message that starts the transfer. On the second, it resets the MTU and reports result code 2
 * through the IntCallback. The version is stored before the branch, so it is kept even when the
 * device is rejected.
 */
package app.firmware.dfu;

import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresApi;

import com.crrepa.ble.conn.type.CRPProtocolVersion;

import app.util.ByteUtils;

import callback.IntCallback;

import app.ble.message.BleMessageHandler;

import gatt.GattConnection;

import app.ble.message.BleMessage;

/**
 * Description: DFU 协议监听.
 */
public class DfuProtocolListener implements ProtocolVersionListener {

    /**
     * May be null; in that case notifyUnsupported reports nothing.
     */
    public IntCallback callback;

    public DfuProtocolListener(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProtocolVersion(CRPProtocolVersion protocolVersion) {
        GattConnection.getInstance().setProtocolVersion(protocolVersion);
        if (isDfuSupported(protocolVersion)) {
            startDfuTransfer();
        } else {
            GattConnection.getInstance().resetMtu();
            notifyUnsupported();
        }
    }

    @MainThread
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void startDfuTransfer() {
        // The payload is whatever ByteUtils.shortToBytes produces for 512, sent with message type
        // 5.
        byte[] params = ByteUtils.shortToBytes(512);
        BleMessage bleMessage = new BleMessage(5, params);
        BleMessageHandler.getInstance().enqueue(bleMessage);
    }

    public final void notifyUnsupported() {
        if (callback != null) {
            callback.onResult(2);
        }
    }

    /**
     * Only V1 is rejected by version. The SDK check also keeps the Lollipop-only startDfuTransfer
     * from running on older systems.
     */
    public final boolean isDfuSupported(CRPProtocolVersion protocolVersion) {
        return protocolVersion != CRPProtocolVersion.V1
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
