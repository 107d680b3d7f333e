/*
 * Builds packets for functions 47 and 55 (queries with no parameters), 31 (a three-byte value) and
 * 52, 53 and 54 (one raw byte each). All are framed by PacketBuilder.
 */
package ble.command;

public class ByteSettingCommands {

    private ByteSettingCommands() {
    }

    /**
     * Query 0x2F, answered with the value command 31 (0x1F) holds.
     */
    public static byte[] buildQuery47() {
        int function = 47;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    /**
     * A query with no parameters, giving a 5-byte packet.
     */
    public static byte[] buildQuery55() {
        int function = 55;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand31(int value) {
        // Negative values are sent as 0. Example: 70000 is 0x011170 and goes out as 0x70, 0x11,
        // 0x01. Bits above the low 24 are dropped.
        if (value <= 0) {
            value = 0;
        }
        int function = 31;
        // three bytes, low first, as the watch tells a step count (CRPStepInfo)
        byte[] params = new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16)};
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand52(byte byteValue) {
        int function = 52;
        byte[] params = new byte[]{byteValue};
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand54(byte byteValue) {
        int function = 54;
        byte[] params = new byte[]{byteValue};
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand53(byte byteValue) {
        int function = 53;
        byte[] params = new byte[]{byteValue};
        return PacketBuilder.buildPacket(function, params);
    }
}
