/*
 * ParsedCommand with code 2 whose parse returns data[2] as an unsigned value from 0 to 255.
 */
package com.talbeto.sdk.internal;

public final class UnsignedByteParser2 extends ParsedCommand {
    public UnsignedByteParser2() {
        super((byte)2);
    }

    @Override
    public final Object parse(byte[] data) {
        return data[2] & 255;
    }
}
