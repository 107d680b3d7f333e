/*
 * Builds function 119 (0x77) with two parameter bytes: the given byte, then 1 or 0 for the switch.
 */
package ble.command;

public class Opcode119Command {

    private Opcode119Command() {
    }

    public static byte[] create(byte byteValue, boolean isOn) {
        int function = 119;
        byte[] params = new byte[]{byteValue, (byte) (isOn ? 1 : 0)};
        return PacketBuilder.buildPacket(function, params);
    }
}
