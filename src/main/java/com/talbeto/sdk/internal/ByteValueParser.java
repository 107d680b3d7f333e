/*
 * ParsedCommand with code 1 whose parse returns data[2] as an unsigned value from 0 to 255.
 */
package com.talbeto.sdk.internal;

public final class ByteValueParser extends ParsedCommand {
    public ByteValueParser() {
        super((byte)1);
    }

    @Override
    public final Object parse(byte[] data) {
        return data[2] & 255;
    }
}
