/*
 * Gives read-only, block-indexed access to the part of a file that starts at a byte offset, and
 * computes a CRC over that same part. The constructor opens one RandomAccessFile that readBlock,
 * getDataLength and computeCrc share. Each of these seeks before reading, so they can be called in
 * any order until close releases the file. When cachedLength is not -1, limit is an absolute file
 * position that neither readBlock nor computeCrc reads past.
 */
package app.transfer;

import app.util.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ChunkedFile {

    public int blockSize;
    public int offset;
    public int blockCount;
    /**
     * Null after close, or after the constructor failed to open the file; open checks this to
     * return null.
     */
    public RandomAccessFile raf;

    /**
     * -1 means there is no cap; any other value is what getDataLength returns, and limit then
     * bounds every read.
     */
    public int cachedLength = -1;
    public int limit;

    public static ChunkedFile open(File file, int blockSize, int offset) {
        if (file == null || !file.exists()) {
            return null;
        }
        ChunkedFile chunkedFile = new ChunkedFile(file, blockSize, offset);
        if (chunkedFile.raf == null) {
            return null;
        }
        return chunkedFile;
    }

    public ChunkedFile(File file, int blockSize, int offset) {
        this.blockSize = blockSize;
        this.offset = offset;
        try {
            raf = new RandomAccessFile(file, "r");
            long length = raf.length() - offset;
            // Counts whole blocks only: 150 bytes past offset with blockSize 64 gives 2, and
            // getBlockCount adds one more.
            blockCount = (int) (length / this.blockSize);
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    public void close() {
        try {
            if(raf != null) {
                raf.close();
                raf = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] readBlock(int blockIndex) {
        byte[] transBytes = null;
        try {
            int readLength = blockSize;
            // Absolute position of the block: offset 10, blockSize 64 and blockIndex 2 give 138.
            int nextOffset = offset + blockIndex * blockSize;
            if(-1 != cachedLength) {
                if (limit <= nextOffset) {
                    return null;
                }
                if (limit < nextOffset + blockSize) {
                    readLength = limit - nextOffset;
                }
            }
            raf.seek(nextOffset);
            transBytes = new byte[readLength];
            int len = raf.read(transBytes);
                // A short read is trimmed to the bytes actually read, so block 2 of a 150-byte
                // region in 64-byte blocks comes back as 22 bytes; a read at or past the end
                // returns -1 and yields null.
                if (len == blockSize) {
                    return transBytes;
                }
                if (len != -1) {
                    byte[] temp = new byte[len];
                    System.arraycopy(transBytes, 0, temp, 0, len);
                    transBytes = temp;
                } else {
                    transBytes = null;
                }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return transBytes;
    }

    public int getBlockSize(){
        return blockSize;
    }

    public int getBlockCount() {
        return blockCount + 1;
    }

    public int getDataLength() {
        if(-1 != cachedLength) {
            return cachedLength;
        }
        try {
            return (int) (raf.length() - offset);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int computeCrc() {
        int crc = 65258;
        try {
            raf.seek(offset);
            byte[] rasBytes = new byte[4096];
            int rasLength = 0;
            byte[] crcBytes;
            int nextOffset = offset;
            // Reads the region in 4096-byte chunks and carries the running CRC from each chunk
            // into the next, starting from the same seed 65258 that PacketFrame uses.
            while ((rasLength = raf.read(rasBytes, 0, rasBytes.length)) != -1) {
                byte[] transBytes = null;
                if (-1 != cachedLength) {
                    if(limit <= nextOffset) {
                        break;
                    } else if (limit < nextOffset + rasLength) {
                        transBytes = new byte[limit - nextOffset];
                    }
                }
                if (4096 == rasLength && null == transBytes) {
                    transBytes = rasBytes;
                } else {
                    if(transBytes == null) {
                        transBytes = new byte[rasLength];
                    }
                    // A fresh array is used when a chunk was short or cut at limit, so bytes left
                    // over from an earlier chunk never reach the CRC.
                    System.arraycopy(rasBytes, 0, transBytes, 0, transBytes.length);
                }
                nextOffset += transBytes.length;
                crcBytes = Crc16.crc16(transBytes, crc);
                crc = ByteUtils.bytesToShort(crcBytes[0], crcBytes[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
            crc = -1;
        }
        return crc;
    }
}
