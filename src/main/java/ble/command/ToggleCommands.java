/*
 * Sends command 0x5A with a one-byte on/off flag; enable and disable pass 0x01 and 0x00.
 */
package ble.command;

public class ToggleCommands {

    private ToggleCommands() {
    }

    public static byte[] buildPacket(byte on) {
        return PacketBuilder.buildPacket(0x5A, new byte[]{on});
    }

    public static byte[] enable() {
        return buildPacket((byte) 0x01);
    }

    public static byte[] disable() {
        return buildPacket((byte) 0x00);
    }
}
