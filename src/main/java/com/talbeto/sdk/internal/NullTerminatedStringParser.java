/*
 * Builds a string from response bytes starting at index 2, using the default charset. It stops at
 * the first 0x00 or 0xFF byte, or at the end of the array.
 */
package com.talbeto.sdk.internal;

public final class NullTerminatedStringParser extends ConfigParser {

    public NullTerminatedStringParser() {
        super((byte) 2, (byte) 6);
    }

    @Override
    public Object parse(byte[] data) {
        int length = 0;
        for (int i = 2; i < data.length; i++) {
            byte b = data[i];
            if (b == 0 || b == -1) {
                break;
            }
            length++;
        }
        return new String(data, 2, length);
    }
}
