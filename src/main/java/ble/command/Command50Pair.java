/*
 * Builds function 50 as a query with no parameters, and function 51 carrying one given byte, both
 * through PacketBuilder.
 */
package ble.command;

public class Command50Pair {

    private Command50Pair() {
    }

    public static byte[] buildQuery50() {
        int function = 50;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand51(byte param) {
        int function = 51;
        byte[] params = new byte[]{param};
        return PacketBuilder.buildPacket(function, params);
    }
}
