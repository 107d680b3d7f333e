/*
 * Builds function 0x1B (27) with one byte holding the int's low 8 bits, so 300 is sent as 44.
 */
package ble.command;

/**
 * 单字节参数的指令
 */
public class SingleByteCommand {

    private SingleByteCommand() {
    }

    public static byte[] create(int intValue) {
        int function = 0x1B;
        byte[] params = new byte[]{Integer.valueOf(intValue).byteValue()};
        return PacketBuilder.buildPacket(function, params);
    }
}
