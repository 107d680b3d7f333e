// Stand-in for an MY ("MAGIC") watch taking a file for its face, for the MY watch stand-in: a
// watch-face file (cmd 116, blocks on fee5) or a watch-face background (cmd 110, blocks on fee6).
// The app tells the file's size (4 bytes), the watch asks for each 256-byte block by its number,
// the app writes it framed FE, crc16 (2), length (1), data; with all blocks in, the watch tells its
// CRC16 of the file (block number 0xFFFF), and on the app's 4×0x00 it takes the file (4×0xFF: it
// drops it).

package standin.my;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

final class MyWatchFaceFile {
    private static final int BLOCK = 256;
    private int length = -1;
    private boolean told;
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private final ByteArrayOutputStream block = new ByteArrayOutputStream();
    /** The file it took last, or null. */
    private byte[] taken;

    /** Whether a file is coming in block by block. */
    boolean receiving() {
        return length >= 0 && !told;
    }

    /** Whether the file is in and its CRC told: the app's next frame is its verdict. */
    boolean told() {
        return told;
    }

    /** A file coming in or waiting for the verdict is dropped (the link it came on is gone). */
    void drop() {
        length = -1;
        told = false;
    }

    /** A frame of the file's cmd from the app: the size of a new file, or its verdict on the CRC told. Returns the answer or null. */
    byte[] onFrame(byte[] payload) {
        if (told) {
            if (Arrays.equals(payload, new byte[4])) {
                taken = file.toByteArray();
            }
            drop();
            return null;
        }
        length = ((payload[0] & 0xFF) << 24) | ((payload[1] & 0xFF) << 16) | ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);
        file.reset();
        block.reset();
        return next();
    }

    /**
     * A write of the file's blocks while it comes (corrupt: a bit of its first block flipped, as a bad
     * radio link would); the answer once a block is whole, else null.
     */
    byte[] onBlock(byte[] value, boolean corrupt) {
        block.write(value, 0, value.length);
        int expected = 4 + Math.min(BLOCK, length - file.size());
        if (block.size() < expected) {
            return null;
        }
        byte[] data = Arrays.copyOfRange(block.toByteArray(), 4, expected);
        block.reset();
        if (corrupt && file.size() == 0) {
            data[0] ^= 0x01;
        }
        file.write(data, 0, data.length);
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

    /** The file it took last, or null. */
    byte[] taken() {
        return taken;
    }

    /** The file it took last, as its size and CRC, or "none". */
    String held() {
        return taken == null ? "none" : taken.length + " bytes, CRC " + Integer.toHexString(MyWatchStandIn.crc16(taken));
    }
}
