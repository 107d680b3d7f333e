/*
 * Writes one packet at a time to a characteristic chosen by a key byte, cutting it into chunks
 * sized by PacketBuilder.getProtocolVersion(). handleWriteMessage claims the single write slot and
 * sends the first chunk. Each later chunk needs another call to sendSplitMessage or
 * retryWritePacket. Once offset reaches the end of the packet, handleWritedCompleted frees the
 * slot and, after a delay that depends on the key, removes the current BleMessageHandler message.
 * The enqueue methods only wrap packets as BleMessage types 0, 1, 2 or 8.
 */
package ble2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.message.BleMessage;

import app.ble.message.BleMessageHandler;

import app.gatt.GattSession;

import app.util.Logger;

import ble.command.PacketBuilder;

import callback.ProgressCallback;

import gatt.GattConnection;

import notdisturb.state.ReadyGate;

import scheduler.TaskScheduler;

/**
 * 蓝牙特征值写入-封包传输队列
 */
public class WriteQueue extends BleOperation {

    /**
     * 当前数据包已写入的字节偏移
     */
    public int offset;

    /**
     * False while a packet is being sent; handleWriteMessage drops new packets until
     * resetWriteState sets it back to true.
     */
    public boolean isWrittenCompleted;

    public byte[] packet = null;

    /**
     * Key of the packet in flight; it picks the characteristic, the completion delay and whether
     * progress is reported.
     */
    public byte pendingWriteKey;

    public ProgressCallback progressCallback;

    public static WriteQueue instance;

    /**
     * Created lazily, without locking.
     */
    public static WriteQueue getInstance() {
        if (instance == null) {
            instance = new WriteQueue();
        }
        return instance;
    }

    private WriteQueue() {
        isWrittenCompleted = true;
        offset = 0;
    }

    /**
     * @param packet Bluetooth发送的数据包
     * @param type 消息类型，加入队列
     */
    public final void addMessageByTypeAndPacket(byte[] packet, int type) {
        if (packet == null) {
            return;
        }
        BleMessage bleMessage = new BleMessage(type, packet);
        BleMessageHandler.getInstance().enqueue(bleMessage);
    }

    public void enqueueCommand(byte[] packet) {
        addMessageByTypeAndPacket(packet, 1);
    }

    public void handleWriteMessage(byte[] packet) {
        // The key is read from byte 4, so the packet needs at least five bytes.
        byte key = packet[4];
        handleWriteMessage(packet, key);
    }

    public void enqueueDefault(byte[] packet) {
        addMessageByTypeAndPacket(packet, 0);
    }

    public void enqueueWrite(byte[] packet) {
        addMessageByTypeAndPacket(packet, 2);
    }

    public final void handleWriteMessage(byte[] packet, byte key) {
        Logger.debug("writeCompleted: " + isWrittenCompleted);
        // A packet that arrives while a write is in progress is dropped, not queued.
        if (!isWrittenCompleted) {
            return;
        }

        pendingWriteKey = key;

        Logger.info("WriteCmd: " + pendingWriteKey);

        this.packet = packet;
        this.isWrittenCompleted = false;
        ReadyGate.getInstance().reset();
        sendSplitMessage();
    }

    public void writeCommandPacket(byte[] packet) {
        handleWriteMessage(packet, (byte) 1);
    }

    public void writeDataPacket(byte[] packet) {
        handleWriteMessage(packet, (byte) 2);
    }

    public void enqueueType8(byte[] packet) {
        addMessageByTypeAndPacket(packet, 8);
    }

    public void resetWriteState() {
        offset = 0;
        isWrittenCompleted = true;
    }

    public final void handleWritedCompleted() {
        resetWriteState();

        // Keys 1 and 2 release the queue at once, keys 52 to 55, 59 and 60 after a delay of 500,
        // and any other key after 100. Keys 50 and 51 only mark ReadyGate and leave the current
        // message queued.
        int delay = 100;

        switch (pendingWriteKey) {
            case 1:
            case 2: {
                delay = 0;
                break;
            }
            case 59:
            case 60:
                delay = 500;
                break;
            case 50:
            case 51:
                ReadyGate.getInstance().markFirstReady();
                return;
            case 52:
            case 53:
            case 54:
            case 55:
                delay = 500;
                break;
        }
        notifyAfterDelay(1, delay);
    }

    public final void sendSplitMessage() {
        synchronized (this) {
            int remainder = packet.length - offset;
            int parcelSize = PacketBuilder.getProtocolVersion();
            // Example with a chunk size of 20 and a 45-byte packet: offset goes 0, 20, 40, the
            // third chunk is 5 bytes, and the fourth call finds remainder 0 and completes the
            // write.
            if (remainder > parcelSize) {
                remainder = parcelSize;
            } else if (remainder <= 0) {
                // 写入完成
                handleWritedCompleted();
                return;
            }
            BluetoothGattCharacteristic writeCharacteristic = selectCharacteristic();
            BluetoothGatt gatt = GattConnection.getInstance().getGatt();

            // This path leaves isWrittenCompleted false and offset where it was.
            if ((writeCharacteristic == null) || (gatt == null)) {
                disconnectConnectedGatt();
                return;
            }

            byte[] packetSplit = new byte[remainder];
            System.arraycopy(packet, offset, packetSplit, 0, remainder);
            writeCharacteristic.setValue(packetSplit);

            // Only protocol V1 switches to write without response; otherwise the characteristic
            // keeps its current write type.
            if (GattConnection.getInstance().isProtocolV1()) {
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }
            Logger.info("writeCharacteristic WriteType: " + writeCharacteristic.getWriteType());

            boolean writeResult = gatt.writeCharacteristic(writeCharacteristic);
            Logger.info("writeCharacteristic: " + writeResult);
            // A refused write leaves offset unchanged, so retryWritePacket resends the same chunk.
            if (writeResult) {
                offset += packetSplit.length;
            }
        }
    }

    public void retryWritePacket() {
        sendSplitMessage();
    }

    public final void notifyAfterDelay(final int msg, long delay) {
        // Key 99 reports progress to the callback before the queue release is scheduled.
        if (pendingWriteKey == 99) {
            if (progressCallback != null) {
                progressCallback.onProgress(msg);
            }
        }
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                BleMessageHandler.getInstance().removeCurrent();
            }
        }, delay);
    }

    public final BluetoothGattCharacteristic selectCharacteristic() {
        GattSession profile = getProfile();
        if (profile == null) {
            return null;
        }
        BluetoothGattCharacteristic writeCharacteristic;
        // Key 1 uses the command characteristic, key 2 the data characteristic, and any other key
        // the default one.
        switch (pendingWriteKey) {
            case 1: {
                writeCharacteristic = profile.getCommandCharacteristic();
                break;
            }
            case 2: {
                writeCharacteristic = profile.getDataCharacteristic();
                break;
            }
            default: {
                writeCharacteristic = profile.getDefaultCharacteristic();
            }
        }
        return writeCharacteristic;
    }

}
