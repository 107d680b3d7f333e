/*
 * Sends an int narrowed to one byte under command 0x59, so 300 goes out as 44.
 */
package ble.command;

public class CountCommands {

    private CountCommands() {
    }

    public static byte[] buildPacket(int data) {
        return PacketBuilder.buildPacket(0x59, new byte[]{(byte) data});
    }
}
