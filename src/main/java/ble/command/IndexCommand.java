/*
 * Builds one-byte packets for functions 0x3C (60) and 0x3E (62). The int is cast to a byte, so
 * only its low 8 bits go out: 258 becomes 2.
 */
package ble.command;

public class IndexCommand {

    private IndexCommand() {
    }

    public static byte[] buildPrimary(int value) {
        int function = 0x3C;
        byte[] params = new byte[]{(byte) value};
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildSecondary(int value) {
        int function = 0x3E;
        byte[] params = new byte[]{(byte) value};
        return PacketBuilder.buildPacket(function, params);
    }
}
