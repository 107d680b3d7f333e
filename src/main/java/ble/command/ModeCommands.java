/*
 * Sends a mode byte under command 0x3B, always preceded by the fixed byte 0x04.
 */
package ble.command;

public class ModeCommands {

    private ModeCommands() {
    }

    public static byte[] buildPacket(byte mode) {
        return PacketBuilder.buildPacket(0x3B, new byte[]{0x04, mode});
    }
}
