/*
 * Sends one caller-given byte as the payload of command 0x7D.
 */
package ble.command;

public class ByteParamCommands125 {

    private ByteParamCommands125() {
    }

    public static byte[] buildPacket(byte value) {
        return PacketBuilder.buildPacket(0x7D, new byte[]{value});
    }
}
