/*
 * Builds function 0x7B (123) carrying one byte from the caller, framed by PacketBuilder.
 */
package ble.command;

/**
 * 单字节参数的指令
 */
public class ByteCommand {

    private ByteCommand() {
    }

    public static byte[] create(byte byteValue) {
        int function = 0x7B;
        byte[] params = new byte[]{byteValue};
        return PacketBuilder.buildPacket(function, params);
    }
}
