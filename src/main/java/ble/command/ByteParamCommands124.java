/*
 * Sends one caller-given byte as the payload of command 0x7C.
 */
package ble.command;

public class ByteParamCommands124 {

    private ByteParamCommands124() {
    }

    public static byte[] buildPacket(byte value) {
        return PacketBuilder.buildPacket(0x7C, new byte[]{value});
    }
}
