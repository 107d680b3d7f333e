/*
 * Base for device reply parsers. Subclasses turn status bytes into ints, and shared helpers read a
 * seconds timestamp and the first byte of a reply.
 */
package device.parser;

import java.util.Date;

import app.util.ByteUtils;

public abstract class BaseDataParser {

    /**
     * 将状态字节数组解析为对应整形数组
     *
     * @param byteStatus 源状态字节数组
     * @return 返回解析后的整形数组
     */
    public abstract int[] parseIntArray(byte[] byteStatus);

    /**
     * 根据收到的字节数组，解析时间（第1~4位为秒级时间戳）
     *
     * @param bytes 字节数组
     * @return 时间对象
     */
    public Date parseDate(byte[] bytes) {
        if (bytes.length < 5) {
            return null;
        }

        byte[] dateBytes = new byte[4];
        // These bytes are decoded with ByteUtils.bytesToLongLe. A zero timestamp yields null.
        System.arraycopy(bytes, 1, dateBytes, 0, 4);

        long dateMillis = ByteUtils.bytesToLongLe(dateBytes);

        dateMillis = dateMillis * 1000L;

        if (dateMillis <= 0) {
            return null;
        }

        return new Date(dateMillis);
    }

    /**
     * 解析返回的字节数组第0位
     */
    public int parseFirstByte(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return -1;
        }

        // The byte is signed, so 0xFF reads as -1, the same value returned for empty input.
        return bytes[0];
    }

}
