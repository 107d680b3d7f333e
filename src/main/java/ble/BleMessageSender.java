/*
 * Sends a byte array to a BLE GATT characteristic in chunks of at most 20 bytes, one chunk per
 * call to writeNextChunk. sendMessage stores the data, clears canSend so further messages are
 * ignored while one is in progress, and writes the first chunk; each later chunk needs another
 * call to writeNextChunk. writeNextChunk moves writeOffset forward only after the platform accepts
 * a write. Once no bytes remain, a delayed task resets offset and flag and has the message handler
 * drop its current message. One shared instance is reached through Holder.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.util.ByteUtils;
import app.util.Logger;

import scheduler.TaskScheduler;

import app.ble.message.BleMessageHandler;

import gatt.GattConnection;

public class BleMessageSender extends BleOperation {
    /**
     * Bytes of the message in progress; reset leaves this array in place and only the next
     * accepted send replaces it.
     */
    public byte[] pendingBytes = null;
    public int writeOffset = 0;
    /**
     * Acts as a busy flag: false from sendMessage until reset, so a send made meanwhile is
     * dropped.
     */
    public boolean canSend = true;
    public boolean withResponse = false;

    private BleMessageSender() {
    }

    public static void resetSender(BleMessageSender sender) {
        sender.reset();
    }

    public static BleMessageSender getInstance() {
        return Holder.getInstance();
    }

    public final BluetoothGattCharacteristic getCharacteristic(boolean withResponse) {
        return getSession().getDefaultCharacteristic();
    }

    /**
     * The reset runs 50 ms later on the scheduler, not inside the write path.
     */
    public final void scheduleReset() {
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetSender(BleMessageSender.this);
                BleMessageHandler.getInstance().removeCurrent();
            }
        }, 50L);
    }

    public final void sendMessage(byte[] data, boolean withResponse) {
        Logger.info("sendBleMessage: " + canSend);
        if (!canSend) {
            return;
        }
        this.pendingBytes = data;
        this.canSend = false;
        this.withResponse = withResponse;
        writeNextChunk();
    }

    public void send(byte[] data) {
        sendMessage(data, false);
    }

    public void sendWithResponse(byte[] data) {
        sendMessage(data, true);
    }

    public final void reset() {
        this.writeOffset = 0;
        this.canSend = true;
    }

    /**
     * Writes the next chunk of at most 20 bytes; once everything is written, the sender is reset.
     */
    public final synchronized void writeNextChunk() {
        // Example with 45 bytes: calls write 20, 20 and 5 bytes, and a fourth call finds 0 left
        // and schedules the reset.
        int i = pendingBytes.length - writeOffset;
        if (i > 20) {
            i = 20;
        } else if (i <= 0) {
            scheduleReset();
            return;
        }
        BluetoothGattCharacteristic characteristic = getCharacteristic(withResponse);
        Logger.info("characteristic uuid: " + characteristic.getUuid().toString());

        BluetoothGatt gatt = GattConnection.getInstance().getSecondaryGatt();
        // Without a secondary GATT the connection is closed and no reset happens, so canSend stays
        // false until something resets it.
        if (gatt == null) {
            closeGatt();
            return;
        }
        byte[] data = new byte[i];
        System.arraycopy(pendingBytes, writeOffset, data, 0, i);
        characteristic.setValue(data);
        // 1 is the platform constant for a write without response.
        characteristic.setWriteType(1);
        Logger.info("characteristic write data: " + ByteUtils.toHexString(data));
        boolean success = gatt.writeCharacteristic(characteristic);
        Logger.info("characteristic write success: " + success);
        // On a rejected write the offset stays put, so the next call resends the same chunk.
        if (success) {
            this.writeOffset += i;
        }
    }

    public static class Holder {
        public static final BleMessageSender INSTANCE = new BleMessageSender();

        private Holder() {
        }

        public static BleMessageSender getInstance() {
            return INSTANCE;
        }
    }
}
