/*
 * Returns a response's first byte as its status, or -1 when ByteUtils reports the array empty.
 */
package ble.command;

import app.util.ByteUtils;

public class ResponseParser {

    private ResponseParser() {
    }

    public static int parseStatus(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return -1;
        }
        // Byte 0xFF sign-extends to -1, matching the empty result.
        return value[0];
    }
}
