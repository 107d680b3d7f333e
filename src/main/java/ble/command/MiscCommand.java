/*
 * Decodes a reply with ByteUtils.bytesToMedium, returning 0 when it is empty. It also builds query
 * 0x26 (38) with no parameters and function 0x16 (22).
 */
package ble.command;

import app.util.ByteUtils;

public class MiscCommand {

    private MiscCommand() {
    }

    public static int parseValue(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return 0;
        }

        return ByteUtils.bytesToMedium(bytes);
    }

    public static byte[] buildQuery38() {
        int function = 0x26;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    public static byte[] buildCommand22(int longValue) {
        int function = 0x16;
        // The number of parameter bytes is whatever ByteUtils.longToBytes returns for the int.
        byte[] params = ByteUtils.longToBytes(longValue);
        return PacketBuilder.buildPacket(function, params);
    }
}
