/*
 * Wraps a data block in a checksummed frame when the connection is not on protocol V2, and passes
 * the block through unchanged when it is.
 */
package app.transfer;

import gatt.GattConnection;

public class PacketFrame {
    private PacketFrame(){}

    public static byte[] frameForProtocol(byte[] data, int blockSize) {
        if (!GattConnection.getInstance().isProtocolV2()) {
            // 64-byte blocks get the two-byte 0xff header; any other block size gets the single
            // 0xfe header.
            if (blockSize == 64) {
                data = frameTypeFf(data);
            } else {
                data = frameTypeFe(data);
            }
        }
        return data;
    }

    public static byte[] frameTypeFe(byte[] transBytes) {
        byte[] crc = Crc16.crc16(transBytes, 65258);
        // Layout is the header byte, the CRC bytes from seed 65258, one length byte, then the
        // data, so a 20-byte block with a 2-byte CRC makes a 25-byte frame.
        byte[] frame = new byte[transBytes.length + crc.length + 2];
        frame[0] = (byte) 0xfe;
        System.arraycopy(crc, 0, frame, 1, crc.length);
        frame[crc.length + 1] = (byte) transBytes.length;
        System.arraycopy(transBytes, 0, frame, crc.length + 2, transBytes.length);
        return frame;
    }

    public static byte[] frameTypeFf(byte[] transBytes) {
        byte[] crc = Crc16.crc16(transBytes, 65258);
        byte[] frame = new byte[(byte) (transBytes.length + crc.length + 3)];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) 0xff;
        System.arraycopy(crc, 0, frame, 2, crc.length);
        frame[crc.length + 2] = (byte) transBytes.length;
        System.arraycopy(transBytes, 0, frame, crc.length + 3, transBytes.length);
        return frame;
    }


}
