/*
 * Computes a 16-bit checksum of a byte array from a given start value and returns it as two bytes.
 */
package app.transfer;

import app.util.ByteUtils;

public class Crc16 {

    private Crc16() {}

    /**
     * 获得16进制校验码
     *
     * @param byteData 待校验数据
     * @param preByte 前置数字
     * @return 16进制校验码
     */
    public static byte[] crc16(byte[] byteData, int preByte) {
        if (byteData == null) {
            return ByteUtils.shortToBytes(65258);
        }

        int crc16 = preByte;
        for (byte b : byteData) {
            // Only the low 16 bits of crc16 enter the byte swap, so higher bits left by the shifts
            // drop out on the next byte.
            int data1 = (b & 0x00ff) ^ ((crc16 & 0x00ff) << 8 | (crc16 & 0xff00) >> 8);
            int data2 = data1 ^ (data1 & 0xff) >> 4;
            int data3 = data2 ^ ((data2 & 0xff) << 8) << 4;
            crc16 = data3 ^ (((data3 & 0xff) << 4) << 1);
        }

        return ByteUtils.shortToBytes(crc16);
    }
}
