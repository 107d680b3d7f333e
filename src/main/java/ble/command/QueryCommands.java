/*
 * Builds query 0x66 (102) with no parameters, and query 0x53 (83) carrying the single parameter
 * byte 0x0E.
 */
package ble.command;

public class QueryCommands {

    private QueryCommands() {
    }

    public static byte[] buildQuery102() {
        int function = 0x66;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildQuery83() {
        int function = 0x53;
        byte[] params = new byte[]{0x0E};
        return PacketBuilder.buildPacket(function, params);
    }
}
