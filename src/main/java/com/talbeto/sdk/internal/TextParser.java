/*
 * Reads a length-prefixed string: byte 2 gives the length, capped at the bytes actually present
 * after it, and the text starts at byte 3. Responses of three bytes or fewer give an empty string.
 */
package com.talbeto.sdk.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TextParser extends ConfigParser {

    public TextParser() {
        super((byte) 2, (byte) 10);
    }

    @Override
    public Object parse(byte[] data) {
        String text = "";
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(2);
        if (data.length > 3) {
            int min = Math.min(buffer.get() & 255, data.length - 3);
            text = new String(data, 3, min);
        }
        return text;
    }
}
