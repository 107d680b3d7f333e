/*
 * Keeps pending BleMessages in FIFO order; the handler peeks the head to process it and polls it
 * only once that message is finished or timed out.
 */
package app.ble.message;

import java.util.LinkedList;

public class MessageQueue {

    public LinkedList<BleMessage> messages = new LinkedList<>();

    public void clear() {
        messages.clear();
    }

    public synchronized void add(BleMessage message) {
        messages.add(message);
    }

    public int size() {
        return messages.size();
    }

    /**
     * Returns null instead of throwing when empty.
     */
    public synchronized BleMessage peek() {
        if (hasMessages()) {
            return messages.get(0);
        }
        return null;
    }

    public synchronized void poll() {
        if (hasMessages()) {
            messages.remove(0);
        }
    }

    public boolean hasMessages() {
        return size() > 0;
    }

}
