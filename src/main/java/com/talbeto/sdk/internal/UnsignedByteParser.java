/*
 * Parses a category 4, command 5 reply into its byte at offset 2, read unsigned as 0 to 255.
 */
package com.talbeto.sdk.internal;

public final class UnsignedByteParser extends ConfigParser {

    public UnsignedByteParser() {
        super((byte) 4, (byte) 5);
    }

    @Override
    public final Object parse(byte[] bytes) {
        return bytes[2] & 0xFF;
    }

}
