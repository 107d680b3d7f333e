/*
 * Builds function 0x3D (61) with the int's low 8 bits as its one parameter byte.
 */
package ble.command;

public class IntCommand {

    private IntCommand() {
    }

    public static byte[] create(int intValue) {
        int function = 0x3D;
        byte[] params = new byte[]{(byte) intValue};
        return PacketBuilder.buildPacket(function, params);
    }
}
