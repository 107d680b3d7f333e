/*
 * Frames every command as a 5-byte header followed by the parameters. Byte 3 holds the total
 * length, and byte 2 is chosen from the MTU of the shared GattConnection.
 */
package ble.command;

import gatt.GattConnection;

/**
 * 用于构建指令的字节数组
 */
public class PacketBuilder {
    
    private PacketBuilder() {
    }

    /**
     * Returns the MTU reported by the GattConnection singleton; buildPacket reads it to choose
     * byte 2.
     */
    public static int getProtocolVersion() {
        return GattConnection.getInstance().getMtu();
    }

    /**
     * 根据关键信息，构建指令数组
     *
     * @param function   ：第4位，功能
     * @param parameters ：第5位起，参数
     * @return 指令数组
     */
    public static byte[] buildPacket(int function, byte[] parameters) {
        int parametersLength = 0;
        if (parameters != null) {
            parametersLength = parameters.length;
        }

        int mtu = getProtocolVersion();

        // 最终返回长度(length + 5位)
        int truncationLength = parametersLength + 5;
        // The total length counts the header, so 14 parameters give 19 bytes and byte 3 = 0x13.
        // The cast keeps only 8 bits, so lengths above 255 wrap.
        byte[] bytes = new byte[truncationLength];

        // 前两位 FE EA
        bytes[0] = (byte) 0xFE;
        bytes[1] = (byte) 0xEA;

        // 第2位，根据每次蓝牙交换的字节数: 20 → 0x10，否则 0x20
        if (mtu == 20) {
            bytes[2] = 0x10;
        } else {
            bytes[2] = 0x20;
        }

        // 第3位，包括指令的总数据长
        bytes[3] = (byte) truncationLength;

        // 第4位, 指令，一个字节
        bytes[4] = (byte) function;

        // 第5位之后就是参数
        if (parametersLength > 0) {
            System.arraycopy(parameters, 0, bytes, 5, parameters.length);
        }

        return bytes;
    }
}
