/*
 * Splits a byte buffer into blocks, each a 2-byte little-endian id, a 1-byte length and that many
 * data bytes, and copies each block into a DataBlock.
 */
package app.dfu.image;

import app.util.ByteUtils;
import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DataBlock {
    public int definedId;
    public int length;
    public byte[] data;

    public DataBlock(int definedId, int length, byte[] data) {
        this.definedId = definedId;
        this.length = length;
        this.data = data;
    }

    /**
     * Example: bytes 01 00 02 AA BB yield one block with id 1 and data AA BB, after which pos is 5
     * and the loop ends. A block is read only while three bytes (id and length) remain.
     */
    public static List<DataBlock> parseAll(byte[] buf) {
        int pos = 0;
        int defineId;
        int dataLength;
        byte[] data;

        int totalLength = buf.length;
        List<DataBlock> dataBlocks = new ArrayList<>();

        while (pos + 2 < buf.length) {
            defineId = ((buf[pos + 1] << 8) & 0xFF00) | (buf[pos] & 0xFF);
            pos += 2;

            // An id of 0, or of 0xFF and above, ends parsing and returns the blocks gathered so
            // far.
            if (defineId <= 0 || defineId >= 0xFF) {
                break;
            }

            dataLength = buf[pos++] & 0xFF;
            // A zero-length block is dropped; pos is already past its length byte, so parsing
            // resumes at the next id.
            if (dataLength == 0) {
                continue;
            }

            if ((pos + dataLength) > totalLength) {
                Logger.debug("pos + length > totalLength, mp header invalid");
                // A length that runs past the buffer discards every block gathered so far, so
                // callers must handle null as well as a short list.
                dataBlocks = null;
                break;
            }

            try {
                data = Arrays.copyOfRange(buf, pos, pos + dataLength);
                dataBlocks.add(new DataBlock(defineId, dataLength, data));
                pos += dataLength;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.toString());
                break;
            }
        }

        return dataBlocks;
    }

    public byte[] getData() {
        return data;
    }

    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "definedId:0x%04d, data: (%d) %s",
                definedId, length, ByteUtils.toHexString(data));
    }
}
