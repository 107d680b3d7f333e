/*
 * Drives one watch connection from link-up to ready. A connect asks GattManager for a delayed
 * service discovery. A successful parse then hands the session's notify characteristics to
 * notifyManager, and each descriptor write starts the next enable until enableNextNotification
 * returns true. From then on, notifyManager's ready flag sends descriptor writes to
 * DescriptorCallback instead of the setup chain. A disconnect clears the message handler, write
 * queue, MTU and ready flag before it closes the gatt and reports the drop.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import app.ble.message.BleMessageHandler;
import app.gatt.GattManager;
import app.gatt.GattSession;
import ble2.CharacteristicReader;
import ble2.DescriptorCallback;
import ble2.DeviceDataHandler;
import ble2.GattUtils;
import ble2.NotifyManager;
import ble2.WriteQueue;
import callback.IntCallback;
import gatt.GattConnection;

/**
 * The GATT callback of the MY stack: discovers the services, enables the notifications one by
 * one, then routes writes to WriteQueue, reads to CharacteristicReader, notifications to
 * DeviceDataHandler and descriptor writes to DescriptorCallback. The IntCallback hears the
 * connection state (BluetoothProfile.STATE_*), STATE_CONNECTED only once notifications are on.
 */
public class WatchGattCallback extends BluetoothGattCallback {
    public final CharacteristicReader reader = new CharacteristicReader();
    public final DeviceDataHandler dataHandler = new DeviceDataHandler();
    public final NotifyManager notifyManager = new NotifyManager();
    /**
     * May be null; notifyState then reports nothing.
     */
    public IntCallback intCallback;

    public CharacteristicReader getReader() {
        return reader;
    }

    public DeviceDataHandler getDataHandler() {
        return dataHandler;
    }

    public void setIntCallback(IntCallback intCallback) {
        this.intCallback = intCallback;
    }

    private void notifyState(int state) {
        if (intCallback != null) {
            intCallback.onResult(state);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The link is up but nothing can be used yet, so listeners hear CONNECTING here. Other
        // states, such as DISCONNECTING, take neither branch.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            notifyState(BluetoothProfile.STATE_CONNECTING);
            GattManager.getInstance().discoverServicesDelayed(gatt);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The shared singletons are reset before the gatt is closed, so a reconnect starts
            // with no pending message, no write state and no old MTU.
            BleMessageHandler.getInstance().reset();
            WriteQueue.getInstance().resetWriteState();
            GattConnection.getInstance().resetMtu();
            notifyManager.setReady(false);
            GattUtils.closeGatt(gatt);
            notifyState(BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery, or services that GattManager rejects, ends the setup here with no
        // state reported, so listeners stay at CONNECTING.
        if (status != BluetoothGatt.GATT_SUCCESS
                || !GattManager.getInstance().parseServices(gatt.getServices())) {
            return;
        }
        GattSession session = GattManager.getInstance().getSession();
        notifyManager.setCharacteristics(session.getNotifyCharacteristics());
        enableNext(gatt);
    }

    private void enableNext(BluetoothGatt gatt) {
        // The ready flag is set before CONNECTED is reported, so any descriptor write from then on
        // goes to DescriptorCallback.
        if (notifyManager.enableNextNotification(gatt)) {
            notifyManager.setReady(true);
            notifyState(BluetoothProfile.STATE_CONNECTED);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (notifyManager.isReady()) {
            // Later enables (battery, cmd 4 messages) belong to the message queue.
            DescriptorCallback.getInstance().onDescriptorWritten(descriptor);
            return;
        }
        // During setup, each write acknowledges the enable just sent: its characteristic leaves
        // notifyManager and the next enable starts. The status is not read.
        notifyManager.removeCharacteristic(descriptor.getCharacteristic());
        enableNext(gatt);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Each finished write asks WriteQueue for the next piece of a split message, whatever the
        // status.
        WriteQueue.getInstance().sendSplitMessage();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        reader.onCharacteristicChanged(characteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        dataHandler.onCharacteristicChanged(characteristic);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Only a successful MTU is stored. Either way, the handler's current message is removed.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            GattConnection.getInstance().setMtu(mtu);
        }
        BleMessageHandler.getInstance().removeCurrent();
    }
}
