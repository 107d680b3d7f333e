/*
 * Sends category 32, command 4 with a value byte and a flag byte, 0 to enable and 1 to disable,
 * and returns reply byte 2 in a Result2.
 */
package com.talbeto.sdk.internal;

public final class ToggleValueCommand extends ConfigParser {

    public final int value;
    public final boolean enable;

    public ToggleValueCommand(int value, boolean enable) {
        super((byte) 32, (byte) 4,
                4);
        this.value = value;
        this.enable = enable;
    }

    @Override
    public final byte[] buildRequest(byte category, byte comm, int extraSize) {
        // Only the low 8 bits of value are sent, so 256 goes out as 0.
        return new byte[]{category, comm, (byte) value, (byte) (enable ? 0 : 1)};
    }

    @Override
    public final Object parse(byte[] bytes) {
        // The byte is kept signed, so 0xFF yields -1.
        return new Result2(bytes[2], null);
    }

}
