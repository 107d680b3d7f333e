package ble.command;

import app.util.ByteUtils;

/**
 * 解析单字节值的命令
 */
public class ValueCommand {

    private ValueCommand() {
    }

    /**
     * 根据收到的字节数组，解析只有一个字节的值
     *
     * @param bytes 字节数组
     * @return 解析的整形值
     */
    public static int parseByteValue(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return -1;
        }

        return bytes[0];
    }

    /**
     * 发出value指令
     *
     * @param intValue 源数据
     * @return 指令
     */
    public static byte[] buildValue26(int intValue) {
        int function = 0x1A;
        byte[] params = new byte[]{Integer.valueOf(intValue).byteValue()};
        return PacketBuilder.buildPacket(function, params);
    }

}
