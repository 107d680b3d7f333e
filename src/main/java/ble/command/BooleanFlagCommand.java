/*
 * Reads a one-byte flag reply, and builds function 29 (0x1D) with a single parameter byte of 1 or
 * 0, framed by PacketBuilder.
 */
package ble.command;

import app.util.ByteUtils;

public class BooleanFlagCommand {

    private BooleanFlagCommand() {
    }

    /**
     * 根据收到的字节数组，解析第0位是否为1
     *
     * @param bytes 字节数组
     * @return 布尔值
     */
    public static boolean parseBoolean(byte[] bytes) {
        boolean booleanValue = false;
        if (ByteUtils.isEmpty(bytes)) {
            return booleanValue;
        }

        byte byteValue = bytes[0];
        // Any first byte other than 1 gives false, and so does empty input.
        booleanValue = (byteValue == 1);

        return booleanValue;
    }

    public static byte[] buildCommand29(boolean isOn) {
        int function = 29;
        byte[] params = new byte[]{(byte) (isOn ? 1 : 0)};
        return PacketBuilder.buildPacket(function, params);
    }
}
