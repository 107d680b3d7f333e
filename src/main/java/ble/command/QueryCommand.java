/*
 * Builds a query with no parameters for function -124, which the byte cast sends as 0x84.
 */
package ble.command;

public class QueryCommand {

    private QueryCommand() {
    }

    public static byte[] create() {
        int function = -124;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

}
