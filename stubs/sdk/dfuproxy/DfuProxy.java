// Stand-in for the Realtek DFU SDK's DFU proxy (dfuproxy.DfuProxy), the client of its DFU service. It
// sends the images of the config's file to the device at the config's address over the OTA service
// (constants.OtaUuids), on the link globalgatt.GattManager holds: notifications on the control point,
// then per image: start (0x01 and the 12-byte image header, padded to 16), the image in 20-byte writes
// on the data characteristic, validate (0x03 and the image id); last activate (0x04), which the device
// does not answer as it resets. The device answers 0x01 and 0x03 with a control point notification 0x10,
// opcode, status (1 success). These are the opcodes of the tree's ota/dfu/GattDfuTask2.
package dfuproxy;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.b;
import com.realsil.sdk.dfu.deviceinfo.c;
import com.realsil.sdk.dfu.deviceinfo.d;
import com.realsil.sdk.dfu.deviceinfo.i;
import com.realsil.sdk.dfu.image.ImageBundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dfu.image.ImageFactory;
import constants.OtaUuids;
import firmware.FileParams;
import firmware.MpHeaderInputStream;
import globalgatt.GattManager;

public class DfuProxy {
    /** Process state of a finished update (onProgress). */
    public static final int PROGRESS_COMPLETED = 258;
    /** Error codes: no OTA service, a characteristic missing, start refused, image refused, link lost. */
    public static final int ERROR_SERVICE = 262, ERROR_CHARACTERISTIC = 263, ERROR_START = 766,
            ERROR_VALIDATE = 517, ERROR_LINK = 0x800;
    private static final int PACKET = 20;

    private final Context context;
    private final DfuProxyCallback callback;
    private c config;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic controlPoint, data;
    private final List<byte[]> headers = new ArrayList<>();
    private final List<byte[]> images = new ArrayList<>();
    private int image, offset;
    private boolean running;
    private final i progress = new i();
    private final d target = new d();

    private DfuProxy(Context context, DfuProxyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Binds the DFU service; the callback gets the proxy once it is connected. */
    public static boolean bind(Context context, DfuProxyCallback callback) {
        DfuProxy proxy = new DfuProxy(context, callback);
        return new Handler(Looper.getMainLooper()).post(() -> callback.onServiceConnectionStateChanged(true, proxy));
    }

    /** The update startUpgrade runs. */
    public void setDfuConfig(c config) {
        this.config = config;
    }

    /** Loads the images of the config's file and starts sending them; false when that cannot start. */
    public boolean startUpgrade() {
        if (config == null || running) {
            return false;
        }
        headers.clear();
        images.clear();
        try {
            ImageBundle bundle = ImageFactory.create(new FileParams.FileParamsBuilder().setContext(context)
                    .setFileLocation(config.OooOoOO()).setFilePath(config.OooOoo0()).setSuffix(config.OooOoo())
                    .setIcCheckEnabled(config.OooO0o()).setSectionSizeCheckEnabled(config.OooO0oo())
                    .setVersionCheckEnabled(config.OooOO0O()).build());
            for (MpHeaderInputStream stream : bundle.images) {
                byte[] bytes = new byte[stream.getImageSize()];
                int n = stream.read(bytes);
                stream.close();
                if (n != bytes.length) {
                    throw new IOException("image " + stream.getImageId() + " ends early");
                }
                headers.add(stream.getHeaderBuf());
                images.add(bytes);
            }
        } catch (b | IOException e) {
            return false;
        }
        progress.totalBytes = 0;
        for (byte[] bytes : images) {
            progress.totalBytes += bytes.length;
        }
        progress.sentBytes = 0;
        running = !images.isEmpty() && GattManager.getInstance().connectDevice(config.address, link);
        return running;
    }

    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!running) {
                return;
            }
            if (newState != BluetoothProfile.STATE_CONNECTED) {
                fail(ERROR_LINK | status);
            } else if (gatt == null) {
                gatt = g;
                if (g.getService(OtaUuids.OTA_SERVICE) != null || !g.discoverServices()) {
                    begin();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (running && controlPoint == null) {
                begin();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (running && descriptor.getCharacteristic() == controlPoint) {
                sendStart();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (!running) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(ERROR_LINK | status);
            } else if (characteristic == data) {
                sendPacket();
            } else if (characteristic == controlPoint && characteristic.getValue()[0] == 0x04) {
                finish();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (!running || characteristic != controlPoint || value == null || value.length < 3 || value[0] != 0x10) {
                return;
            }
            if (value[2] != 1) {
                fail(value[1] == 0x03 ? ERROR_VALIDATE : ERROR_START);
            } else if (value[1] == 0x01) {
                sendPacket();
            } else if (value[1] == 0x03) {
                image++;
                if (image < images.size()) {
                    sendStart();
                } else {
                    write(controlPoint, new byte[] {0x04});
                }
            }
        }
    };

    /** Finds the OTA characteristics and turns on the control point's notifications. */
    private void begin() {
        BluetoothGattService service = gatt.getService(OtaUuids.OTA_SERVICE);
        if (service == null) {
            fail(ERROR_SERVICE);
            return;
        }
        controlPoint = service.getCharacteristic(OtaUuids.CONTROL_POINT_CHARACTERISTIC);
        data = service.getCharacteristic(OtaUuids.DATA_CHARACTERISTIC);
        BluetoothGattDescriptor cccd = controlPoint == null ? null : controlPoint.getDescriptor(OtaUuids.CLIENT_CHARACTERISTIC_CONFIG);
        if (data == null || cccd == null) {
            fail(ERROR_CHARACTERISTIC);
            return;
        }
        image = 0;
        gatt.setCharacteristicNotification(controlPoint, true);
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(cccd)) {
            fail(ERROR_CHARACTERISTIC);
        }
    }

    private void sendStart() {
        byte[] command = new byte[17];
        command[0] = 0x01;
        System.arraycopy(headers.get(image), 0, command, 1, 12);
        offset = 0;
        write(controlPoint, command);
    }

    /** The next packet of the image, or validate once all of it is written. */
    private void sendPacket() {
        byte[] bytes = images.get(image);
        if (offset >= bytes.length) {
            int id = (headers.get(image)[2] & 0xFF) | (headers.get(image)[3] & 0xFF) << 8;
            write(controlPoint, new byte[] {0x03, (byte) id, (byte) (id >> 8)});
            return;
        }
        int n = Math.min(PACKET, bytes.length - offset);
        data.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        write(data, Arrays.copyOfRange(bytes, offset, offset + n));
        offset += n;
        progress.sentBytes += n;
        int percent = (int) (100L * progress.sentBytes / progress.totalBytes);
        if (percent != target.progress) {
            target.progress = percent;
            callback.onTargetInfo(target, progress);
        }
    }

    private void write(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        if (!gatt.writeCharacteristic(characteristic)) {
            fail(ERROR_LINK);
        }
    }

    private void finish() {
        end();
        callback.onProgress(PROGRESS_COMPLETED, progress);
    }

    private void fail(int code) {
        end();
        callback.onProxyError(code);
    }

    /** The device resets after an update, and a failed one starts again from a new link. */
    private void end() {
        running = false;
        GattManager.getInstance().closeDevice(config.address);
        gatt = null;
        controlPoint = null;
        data = null;
        target.progress = 0;
    }
}
