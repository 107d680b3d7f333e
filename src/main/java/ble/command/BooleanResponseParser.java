/*
 * Reads a reply's first byte as a flag: true only when it equals 1, false otherwise or when the
 * array is empty.
 */
package ble.command;

import app.util.ByteUtils;

/**
 * 解析布尔值
 */

public class BooleanResponseParser {

    private BooleanResponseParser() {
    }

    /**
     * 根据收到的字节数组，解析第0位是否为1
     *
     * @param bytes 字节数组
     * @return 布尔值
     */
    public static boolean parseBooleanFlag(byte[] bytes) {
        boolean booleanValue = false;
        if (ByteUtils.isEmpty(bytes)) {
            return booleanValue;
        }

        byte byteValue = bytes[0];
        booleanValue = (byteValue == 1);

        return booleanValue;
    }
}
