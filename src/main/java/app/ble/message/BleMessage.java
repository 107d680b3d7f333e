/*
 * Holds one BLE message: an integer type that selects how it is dispatched, plus its raw byte
 * payload.
 */
package app.ble.message;

public class BleMessage {

    public byte[] content;
    public int type;

    public BleMessage(int type, byte[] content) {
        this.type = type;
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
