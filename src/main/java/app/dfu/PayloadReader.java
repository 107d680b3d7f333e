/*
 * Parses a device reply: bytes 0-1 give an offset, and a reply of exactly four bytes also stores
 * bytes 2-3 as the CRC.
 */
package app.dfu;

import app.util.ByteUtils;

public class PayloadReader {

    public byte[] data;
    public int crc = 0;

    public PayloadReader(byte[] data) {
        this.data = data;
    }

    public int parseOffset() {
        byte[] bytes = data;
        // -1 marks a reply too short to hold an offset.
        if (bytes == null || bytes.length < 2) {
            return -1;
        }

        if (bytes.length == 4) {
            crc = ByteUtils.bytesToShort(bytes[2], bytes[3]);
        }

        return ByteUtils.bytesToShort(bytes[0], bytes[1]);
    }

    public int getCrc() {
        return crc;
    }
}
