// Stand-in for the Realtek DFU SDK's OTA processor (protocol.OtaProcessor): on the link the engine
// found the OTA services on, it reads the device info characteristic of the info service
// (constants.OtaUuids) into the OTA device info (deviceinfo.g) and tells its listener: status 1 the
// device info is in, 2 it could not be read.
package protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.realsil.sdk.dfu.deviceinfo.g;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import constants.OtaUuids;
import globalgatt.GattManager;

public class OtaProcessor {
    public interface OtaListener {
        void onStatusChanged(int status);
    }

    private final int protocolType;
    private String address;
    private BluetoothGatt gatt;
    private BluetoothGattService infoService;
    private OtaListener listener;
    private g deviceInfo;

    protected OtaProcessor(int protocolType) {
        this.protocolType = protocolType;
    }

    public void init(String address, BluetoothGatt gatt, BluetoothGattService otaService, BluetoothGattService infoService, OtaListener listener) {
        this.address = address;
        this.gatt = gatt;
        this.infoService = infoService;
        this.listener = listener;
    }

    public void start() {
        BluetoothGattCharacteristic info = infoService == null ? null : infoService.getCharacteristic(OtaUuids.DEVICE_INFO_CHARACTERISTIC);
        if (info == null || gatt == null) {
            listener.onStatusChanged(2);
            return;
        }
        GattManager.getInstance().connectDevice(address, readCallback);
        if (!gatt.readCharacteristic(info)) {
            prepare();
            listener.onStatusChanged(2);
        }
    }

    /** Hands the link over to the transfer: the processor stops listening. */
    public void prepare() {
        GattManager.getInstance().unregisterGattCallback(address, readCallback);
    }

    /** Null until the device info is read. */
    public g getDeviceInfo() {
        return deviceInfo;
    }

    private final BluetoothGattCallback readCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!OtaUuids.DEVICE_INFO_CHARACTERISTIC.equals(characteristic.getUuid())) {
                return;
            }
            byte[] value = characteristic.getValue();
            if (status != BluetoothGatt.GATT_SUCCESS || value == null || value.length < 10) {
                listener.onStatusChanged(2);
                return;
            }
            ByteBuffer bb = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
            g info = new g(protocolType);
            info.Ooooo00 = bb.get() & 0xFF;
            info.o000OOo = bb.get() & 0xFF;
            info.appVersion = bb.getShort() & 0xFFFF;
            info.deviceMac = Arrays.copyOfRange(value, 4, 10);
            deviceInfo = info;
            listener.onStatusChanged(1);
        }
    };
}
