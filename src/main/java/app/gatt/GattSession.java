/*
 * Maps the watch's discovered GATT services to the characteristics the app uses. The constructor
 * walks the service list once and fills the public fields from the vendor, battery and
 * device-information services. Any service or characteristic that is not found leaves its field
 * null. The getters then pick which characteristic each kind of read, write or notification uses,
 * falling back to the write characteristic for commands and data.
 */
package app.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The MY watch's characteristics, looked up once from the discovered services. The tree names
 * only the 16-bit parts (2a19 battery, 2a24/2a28/2a29 device information, fee1 steps); the
 * vendor service fee0 and its write/notify characteristics fee2/fee3/fee5/fee6 are this map's
 * choice, and the watch stand-in offers the same ones.
 */
public class GattSession {
    public static final UUID SERVICE = uuid16("fee0");
    public static final UUID STEP = uuid16("fee1");
    public static final UUID WRITE = uuid16("fee2");
    public static final UUID FRAME_NOTIFY = uuid16("fee3");
    public static final UUID COMMAND = uuid16("fee5");
    public static final UUID DATA = uuid16("fee6");
    public static final UUID BATTERY_SERVICE = uuid16("180f");
    public static final UUID BATTERY_LEVEL = uuid16("2a19");
    public static final UUID DEVICE_INFO_SERVICE = uuid16("180a");
    public static final UUID MODEL_NUMBER = uuid16("2a24");
    public static final UUID SOFTWARE_REVISION = uuid16("2a28");
    public static final UUID MANUFACTURER_NAME = uuid16("2a29");

    public BluetoothGattCharacteristic step, write, frameNotify, command, data;
    public BluetoothGattCharacteristic battery, modelNumber, softwareRevision, manufacturerName;

    /**
     * Expands a 16-bit short form onto the Bluetooth base UUID; for example, "fee0" gives
     * 0000fee0-0000-1000-8000-00805f9b34fb. shortUuid is expected to be four hex digits.
     */
    public static UUID uuid16(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Services other than these three are ignored. getCharacteristic returns null for an absent
     * characteristic, and a repeated service UUID would overwrite the fields set by the earlier
     * one.
     */
    public GattSession(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            UUID uuid = service.getUuid();
            if (SERVICE.equals(uuid)) {
                step = service.getCharacteristic(STEP);
                write = service.getCharacteristic(WRITE);
                frameNotify = service.getCharacteristic(FRAME_NOTIFY);
                command = service.getCharacteristic(COMMAND);
                data = service.getCharacteristic(DATA);
            } else if (BATTERY_SERVICE.equals(uuid)) {
                battery = service.getCharacteristic(BATTERY_LEVEL);
            } else if (DEVICE_INFO_SERVICE.equals(uuid)) {
                modelNumber = service.getCharacteristic(MODEL_NUMBER);
                softwareRevision = service.getCharacteristic(SOFTWARE_REVISION);
                manufacturerName = service.getCharacteristic(MANUFACTURER_NAME);
            }
        }
    }

    /** Frames can be written and their answers received. */
    public boolean isValid() {
        // Only write and frameNotify are required; command, data and the standard-service
        // characteristics may still be null here.
        return write != null && frameNotify != null;
    }

    /** Enabled one after another once the services are known; missing ones are left out. */
    public List<BluetoothGattCharacteristic> getNotifyCharacteristics() {
        List<BluetoothGattCharacteristic> list = new ArrayList<>();
        // frameNotify is added first, so frame answers are enabled before step notifications.
        if (frameNotify != null) list.add(frameNotify);
        if (step != null) list.add(step);
        return list;
    }

    public BluetoothGattCharacteristic getCommandCharacteristic() {
        // Watches without fee5 receive commands on the write characteristic; the result is null
        // only when write is missing too.
        return command != null ? command : write;
    }

    public BluetoothGattCharacteristic getDataCharacteristic() {
        return data != null ? data : write;
    }

    public BluetoothGattCharacteristic getDefaultCharacteristic() {
        return write;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        // Returns the battery-level characteristic (2a19), or null when the battery service was
        // not found.
        return battery;
    }

    public BluetoothGattCharacteristic getCharacteristic16() {
        return softwareRevision;
    }

    public BluetoothGattCharacteristic getCharacteristic17() {
        return step;
    }

    public BluetoothGattCharacteristic getCharacteristic19() {
        return modelNumber;
    }

    public BluetoothGattCharacteristic getCharacteristic20() {
        return manufacturerName;
    }
}
