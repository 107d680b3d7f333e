/*
 * Reads a one-byte flag reply, and builds function 0x18 (24) with a single parameter byte of 1 or
 * 0.
 */
package ble.command;

import app.util.ByteUtils;

/**
 * Boolean型の操作
 */
public class BooleanCommand {

    private BooleanCommand() {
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
        // Only exactly 1 counts as true. 2, 0xFF and empty input all give false.
        booleanValue = (byteValue == 1);

        return booleanValue;
    }

    /**
     * 构建开关指令
     *
     * @param isOn 布尔值
     * @return 指令
     */
    public static byte[] buildFlag24(boolean isOn) {
        int function = 0x18;
        byte[] params = new byte[]{(byte) (isOn ? 1 : 0)};
        return PacketBuilder.buildPacket(function, params);
    }
}
