// Stand-in for the MY watch's Realtek OTA service, on the watch's side of a GATT link under
// Robolectric's Bluetooth shadows. It offers the OTA service (control point, data) and the info service
// (device info: ic type 5, bank 0, the installed version as the number of its digits, the watch's
// address), as constants.OtaUuids lays them out; takes the images the DFU proxy sends (start with the
// image's 12-byte bin header: ic type, reserved, image id, version, CRC16, size; the data; validate;
// activate); refuses at validate an image whose size or CRC16 (as the watch computes it over a received
// file) differs from its header; and on activate installs the last image validated: its version
// (120 gives "1.2.0") becomes the watch's. With -Dmy.watch.corruptFirmware=true it flips a bit of the
// first data packet it receives, as a bad radio link would, so the image is refused.

package standin.my;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import constants.OtaUuids;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class MyWatchDfu extends BluetoothGattCallback {
    private static final int IC_TYPE = 5;
    /** A data packet takes one connection interval on the air. */
    private static final long PACKET_MS = 15;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final BluetoothGattCallback next;
    private final Consumer<String> versionSink;
    private final BluetoothGattCharacteristic info = new BluetoothGattCharacteristic(OtaUuids.DEVICE_INFO_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    private final BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(OtaUuids.CONTROL_POINT_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(OtaUuids.DATA_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    /** Bin header of the image being received. */
    private ByteBuffer header;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /** Version of the last image validated, installed on activate. */
    private String validated;
    private final boolean corrupt = Boolean.getBoolean("my.watch.corruptFirmware");

    /**
     * Serves the OTA service on the watch's side of gatt: its answers go to app, the app's callback;
     * other events go on to the callback the shadow holds now. version is the watch's firmware version
     * ("1.0.1"); an installed image's version goes to versionSink.
     */
    public static void serve(BluetoothGatt gatt, BluetoothGattCallback app, String version, Consumer<String> versionSink) {
        new MyWatchDfu(gatt, app, version, versionSink);
    }

    private MyWatchDfu(BluetoothGatt gatt, BluetoothGattCallback app, String version, Consumer<String> versionSink) {
        this.gatt = gatt;
        this.app = app;
        this.versionSink = versionSink;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        next = shadow.getGattCallback();
        controlPoint.addDescriptor(new BluetoothGattDescriptor(OtaUuids.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService ota = new BluetoothGattService(OtaUuids.OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(controlPoint);
        ota.addCharacteristic(data);
        BluetoothGattService infoService = new BluetoothGattService(OtaUuids.INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        infoService.addCharacteristic(info);
        shadow.addDiscoverableService(ota);
        shadow.addDiscoverableService(infoService);
        shadow.allowCharacteristicNotification(controlPoint);
        shadow.setGattCallback(this);
        deviceInfo(version);
    }

    private void deviceInfo(String version) {
        int number;
        try {
            number = Integer.parseInt(version.split("-")[0].replace(".", ""));
        } catch (RuntimeException e) {
            number = 0;
        }
        byte[] value = new byte[10];
        value[0] = IC_TYPE;
        value[2] = (byte) number;
        value[3] = (byte) (number >> 8);
        String[] mac = gatt.getDevice().getAddress().split(":");
        for (int i = 0; i < 6; i++) {
            value[4 + i] = (byte) Integer.parseInt(mac[i], 16);
        }
        info.setValue(value);
    }

    private void command(byte[] value) {
        if (value[0] == 0x01) {
            header = ByteBuffer.wrap(Arrays.copyOfRange(value, 1, 13)).order(ByteOrder.LITTLE_ENDIAN);
            image.reset();
            answer(0x01, value.length >= 13 && header.get(0) == IC_TYPE ? 1 : 2);
        } else if (value[0] == 0x03) {
            boolean whole = header != null && image.size() == header.getInt(8)
                    && MyWatchStandIn.crc16(image.toByteArray()) == (header.getShort(6) & 0xFFFF);
            validated = whole ? String.join(".", String.valueOf(header.getShort(4) & 0xFFFF).split("")) : null;
            header = null;
            answer(0x03, whole ? 1 : 5);
        } else if (value[0] == 0x04 && validated != null) {
            versionSink.accept(validated);
            deviceInfo(validated);
            validated = null;
        }
    }

    /** Notification on the control point: 0x10, opcode, status. */
    private void answer(int opcode, int status) {
        main.post(() -> {
            controlPoint.setValue(new byte[] {0x10, (byte) opcode, (byte) status});
            app.onCharacteristicChanged(gatt, controlPoint);
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        if (c != controlPoint && c != data) {
            next.onCharacteristicWrite(g, c, status);
            return;
        }
        byte[] value = c.getValue().clone();
        main.postDelayed(() -> {
            if (c == controlPoint) {
                command(value);
            } else if (header != null) {
                if (corrupt && image.size() == 0) {
                    value[0] ^= 0x01;
                }
                image.write(value, 0, value.length);
            }
            app.onCharacteristicWrite(g, c, status);
        }, c == data ? PACKET_MS : 0);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        if (c == info) {
            main.post(() -> app.onCharacteristicRead(g, c, value, status));
        } else {
            next.onCharacteristicRead(g, c, value, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        if (d.getCharacteristic() == controlPoint) {
            main.post(() -> app.onDescriptorWrite(g, d, status));
        } else {
            next.onDescriptorWrite(g, d, status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        next.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        next.onServicesDiscovered(g, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        next.onMtuChanged(g, mtu, status);
    }
}
