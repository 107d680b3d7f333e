/*
 * Holds process-wide connection state behind a holder singleton: the current GATT client, a second
 * client slot, the usable data length per write and the negotiated protocol version. WriteQueue,
 * for example, reads the client, and checks the version to pick its write type.
 */
package gatt;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import com.crrepa.ble.conn.type.CRPProtocolVersion;

/**
 * GATT 连接管理类
 */
public class GattConnection {

    private static final int DEFAULT_MTU = 20;

    public BluetoothGatt gatt;
    public BluetoothGatt secondaryGatt;

    /**
     * Stores the derived data length, not the raw MTU; resetMtu restores 20.
     */
    public int mtu = DEFAULT_MTU;

    public CRPProtocolVersion protocolVersion;

    private GattConnection() {
    }

    public static GattConnection getInstance() {
        return GattConnectionHolder.getInstance();
    }

    public boolean isProtocolV2() {
        return protocolVersion == CRPProtocolVersion.V2;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setMtu(int mtu) {
        // Drops the 3-byte ATT header and rounds down to a multiple of 4: an MTU of 23 gives 20,
        // and an MTU of 185 gives 180.
        int maxDataLength = (mtu - 3) / 4 * 4;
        this.mtu = maxDataLength;
    }

    public void setGatt(@NonNull BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setProtocolVersion(CRPProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public int getMtu() {
        return mtu;
    }

    public BluetoothGatt getSecondaryGatt() {
        return secondaryGatt;
    }

    /**
     * Both version checks return false while protocolVersion is unset.
     */
    public boolean isProtocolV1() {
        return protocolVersion == CRPProtocolVersion.V1;
    }

    public void resetMtu() {
        mtu = DEFAULT_MTU;
    }

    public static class GattConnectionHolder {
        public static GattConnection INSTANCE = new GattConnection();

        private GattConnectionHolder() {
        }

        public static GattConnection getInstance() {
            return INSTANCE;
        }
    }
}
