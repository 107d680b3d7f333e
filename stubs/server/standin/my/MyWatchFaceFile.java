// Stand-in for an MY ("MAGIC") watch taking a watch-face file (cmd 116), for the MY watch stand-in:
// the app tells the file's size (4 bytes), the watch asks for each 256-byte block by its number,
// the app writes it on the command characteristic (fee5) framed FE, crc16 (2), length (1), data;
// with all blocks in, the watch tells its CRC16 of the file (block number 0xFFFF), and on the
// app's 4×0x00 it installs the face (4×0xFF: it drops it).

package standin.my;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

final class MyWatchFaceFile {
    private static final int BLOCK = 256;
    private int length = -1;
    private boolean told;
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private final ByteArrayOutputStream block = new ByteArrayOutputStream();
    /** The face it installed last. */
    private String installed = "none";

    /** Whether a file is coming in block by block. */
    boolean receiving() {
        return length >= 0 && !told;
    }

    /** A cmd 116 frame from the app: the size of a new file, or its verdict on the CRC told. Returns the answer or null. */
    byte[] onFrame(byte[] payload) {
        if (told) {
            if (Arrays.equals(payload, new byte[4])) {
                installed = file.size() + " bytes, CRC " + Integer.toHexString(MyWatchStandIn.crc16(file.toByteArray()));
            }
            length = -1;
            told = false;
            return null;
        }
        length = ((payload[0] & 0xFF) << 24) | ((payload[1] & 0xFF) << 16) | ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);
        file.reset();
        block.reset();
        return next();
    }

    /** A write on fee5 while a file comes; the answer once a block is whole, else null. */
    byte[] onBlock(byte[] value) {
        block.write(value, 0, value.length);
        int expected = 4 + Math.min(BLOCK, length - file.size());
        if (block.size() < expected) {
            return null;
        }
        file.write(block.toByteArray(), 4, expected - 4);
        block.reset();
        return next();
    }

    /** The next block asked for, or the file's CRC once all is in. */
    private byte[] next() {
        if (file.size() < length) {
            int n = file.size() / BLOCK;
            return new byte[] {(byte) (n >> 8), (byte) n};
        }
        told = true;
        int crc = MyWatchStandIn.crc16(file.toByteArray());
        return new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) (crc >> 8), (byte) crc};
    }

    String held() {
        return installed;
    }
}
