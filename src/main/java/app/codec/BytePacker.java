package app.codec;

public abstract class BytePacker {

    /**
     * int --> byte[]
     *
     * @param value  int type data
     * @param buffer byte[] container
     * @param offset byte[] operation offset
     */
    public static void writeInt(int value, byte[] buffer, int offset) {
        // Big-endian: 0x01020304 is written as 01 02 03 04. Needs offset + 3 < buffer.length, or
        // bytes written before the out-of-range index stay changed.
        buffer[offset] = (byte) (value >>> 24);
        buffer[++offset] = (byte) (value >>> 16);
        buffer[++offset] = (byte) (value >>> 8);
        buffer[++offset] = (byte) value;
    }

    /**
     * long --> byte[]
     *
     * @param value  long type data
     * @param buffer byte[] container
     * @param offset byte[] operation offset
     */
    public static void writeLong(long value, byte[] buffer, int offset) {
        // The high word goes first, so all eight bytes come out big-endian.
        writeInt((int) (value >>> 32), buffer, offset);
        writeInt((int) value, buffer, offset + 4);
    }

}
