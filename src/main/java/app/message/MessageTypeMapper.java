/*
 * Converts an app message type into the type code sent to the device, based on the device version.
 */
package app.message;

public class MessageTypeMapper {

    private MessageTypeMapper() {
    }

    /**
     * 映射方案类型
     */
    public static int mapType(int type, int version) {
        // Below version 0xA1 only types 34 and 35 change, to 2 and 3. From 0xA1 on they become 4
        // and 5, and the low types are remapped, so type 4 gives 0x08 and type 8 gives 0x0A.
        // Unlisted types pass through unchanged.
        if (version < 0xA1) {
            if (type == 34) {
                return 2;
            }
            return type == 35 ? 3 : type;
        }

        if (type == 34) {
            return 4;
        }
        if (type == 35) {
            return 5;
        }

        switch (type) {
            case 0:
                return 0x00;
            case 1:
                return 0x01;
            case 2:
            case 5:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x08;
            case 6:
                return 0x06;
            case 7:
                return 0x07;
            case 8:
                return 0x0A;
            case 9:
                return 0x09;
            default:
                return type;
        }
    }
}
