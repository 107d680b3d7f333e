package app.transfer;

import gatt.GattConnection;

/**
 * Static helpers only; not instantiable.
 */
public class PacketFrame {
    private PacketFrame(){}

    public static byte[] frameForProtocol(byte[] data, int blockSize) {
        // Protocol V2 sends the block unchanged; the older protocol wraps it with a CRC header.
        if (!GattConnection.getInstance().isProtocolV2()) {
            // 64-byte blocks get the two-byte 0xff 0xff marker, every other size the single 0xfe
            // marker.
            if (blockSize == 64) {
                data = frameTypeFf(data);
            } else {
                data = frameTypeFe(data);
            }
        }
        return data;
    }

    public static byte[] frameTypeFe(byte[] transBytes) {
        // Uses the same CRC seed as ChunkedFile.computeCrc.
        byte[] tempCBR = Crc16.crc16(transBytes, 65258);
        byte[] pinBytes = new byte[transBytes.length + tempCBR.length + 2];
        pinBytes[0] = (byte) 0xfe;
        System.arraycopy(tempCBR, 0, pinBytes, 1, tempCBR.length);
        // Only the low eight bits of the data length are stored.
        pinBytes[tempCBR.length + 1] = (byte) transBytes.length;
        System.arraycopy(transBytes, 0, pinBytes, tempCBR.length + 2, transBytes.length);
        return pinBytes;
    }

    public static byte[] frameTypeFf(byte[] transBytes) {
        byte[] tempCBR = Crc16.crc16(transBytes, 65258);
        byte[] pinBytes = new byte[(byte) (transBytes.length + tempCBR.length + 3)];
        pinBytes[0] = (byte) 0xff;
        pinBytes[1] = (byte) 0xff;
        System.arraycopy(tempCBR, 0, pinBytes, 2, tempCBR.length);
        pinBytes[tempCBR.length + 2] = (byte) transBytes.length;
        System.arraycopy(transBytes, 0, pinBytes, tempCBR.length + 3, transBytes.length);
        return pinBytes;
    }


}
