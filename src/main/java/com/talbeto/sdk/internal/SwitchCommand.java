/*
 * Sends category 32, command 5 with one flag byte, 0 to enable and 1 to disable, and returns the
 * reply's unsigned byte at offset 2 wrapped in a Result2.
 */
package com.talbeto.sdk.internal;

public final class SwitchCommand extends ConfigParser {

    public final boolean enable;

    public SwitchCommand(boolean enable) {
        super((byte) 32, (byte) 5,
                4);
        this.enable = enable;
    }

    @Override
    public final byte[] buildRequest(byte category, byte comm, int extraSize) {
        return new byte[]{category, comm, (byte) (enable ? 0 : 1)};
    }

    @Override
    public final Object parse(byte[] bytes) {
        return new Result2(bytes[2] & 0xFF, null);
    }

}
