/*
 * Runs queued BLE messages one at a time through a shared singleton. enqueue adds a message and
 * calls processNext, which peeks the head, closes the handleComplete gate and dispatches by type
 * to the write queue, reader, descriptor callback, MTU request or sender. The head stays queued
 * until removeCurrent polls it, then completeAndProcess reopens the gate and starts the next. If a
 * later call finds the gate still closed 5000 ms after the last dispatch, the write state is reset
 * and the stuck message is dropped.
 */
package app.ble.message;

import app.util.ByteUtils;
import app.util.Logger;

import ble.BleMessageSender;
import ble2.CharacteristicReader;
import ble2.DescriptorCallback;
import ble2.WriteQueue;
import gatt.GattConnection;

/**
 * ble message processing
 */
public class BleMessageHandler {

    public MessageQueue queue = new MessageQueue();
    /**
     * Gate for one-at-a-time processing: false while a dispatched message awaits completion.
     */
    public boolean handleComplete = true;
    /**
     * time the last message was handled
     */
    public long lastActiveTime = 0L;
    public CharacteristicReader listener;

    public static BleMessageHandler getInstance() {
        return BleMessageHandler.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final BleMessageHandler INSTANCE = new BleMessageHandler();

        private SingletonHolder() {
        }

        public static BleMessageHandler getInstance() {
            return INSTANCE;
        }
    }

    private BleMessageHandler() {
    }

    /**
     * Example: last dispatch at 1000 ms and now 6000 ms gives a period of 5000, which counts as
     * timed out.
     */
    public final boolean isTimedOut() {
        long period = System.currentTimeMillis() - lastActiveTime;
        Logger.info("period: " + period);
        return period >= 5000L;
    }

    public void reset() {
        setHandleComplete(true);
        queue.clear();
    }

    public void enqueue(BleMessage message) {
        queue.add(message);
        processNext();
    }

    public void setListener(CharacteristicReader listener) {
        this.listener = listener;
    }

    public void setHandleComplete(boolean handleComplete) {
        Logger.info("setMessageHandleComplete: " + handleComplete);
        this.handleComplete = handleComplete;
    }

    public final void updateActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public final void requestMtu2(byte[] content) {
        // Precondition: content holds at least two bytes, which ByteUtils.bytesToShort turns into
        // the requested MTU.
        int requestMtu = ByteUtils.bytesToShort(content[0], content[1]);
        Logger.debug("requestMtu: " + requestMtu);
        GattConnection.getInstance().getGatt().requestMtu(requestMtu);
    }

    /**
     * Synchronized so that checking and clearing handleComplete cannot interleave between
     * concurrent processNext calls.
     */
    public final synchronized void processNext() {
        if (!queue.hasMessages()) {
            Logger.info("message queue is null");
            return;
        }
        Logger.info("isMessageHandleComplete: " + isHandleComplete());
        if (!isHandleComplete()) {
            if (isTimedOut()) {
                onTimeout();
                // Drops the stuck head, then reopens the gate and recursively dispatches the next
                // message.
                removeCurrent();
            }
            return;
        }
        BleMessage message = queue.peek();
        if (message == null) {
            Logger.info("ble message is null");
            return;
        }
        // Closed before dispatch; removeCurrent reopens it and moves on, while completeAndProcess
        // alone would dispatch the same head again.
        setHandleComplete(false);
        int type = message.getType();
        byte[] content = message.getContent();
        Logger.info("message type: " + type);
        Logger.info("message content: " + ByteUtils.toHexString(content));
        // Types 0 and 8 share a branch; any other type dispatches nothing but leaves the gate
        // closed until the timeout.
        switch (type) {
            case 0:
            case 8:
                WriteQueue.getInstance().handleWriteMessage(content);
                break;
            case 1:
                WriteQueue.getInstance().writeCommandPacket(content);
                break;
            case 2:
                WriteQueue.getInstance().writeDataPacket(content);
                break;
            case 3:
                listener.readByCode(content[0]);
                break;
            case 4:
                DescriptorCallback.getInstance().dispatchCommand(content[0]);
                break;
            case 5:
                requestMtu2(content);
                break;
            case 6:
                BleMessageSender.getInstance().sendWithResponse(content);
                break;
            case 7:
                BleMessageSender.getInstance().send(content);
                break;
        }
        updateActiveTime();
    }

    public boolean isHandleComplete() {
        return handleComplete;
    }

    public void removeCurrent() {
        queue.poll();
        completeAndProcess();
    }

    /**
     * After reaching the timeout
     */
    public void onTimeout() {
        WriteQueue.getInstance().resetWriteState();
    }

    public final void completeAndProcess() {
        setHandleComplete(true);
        processNext();
    }
}
