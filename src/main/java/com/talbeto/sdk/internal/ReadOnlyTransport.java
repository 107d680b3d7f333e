/*
 * Transport whose read, flush and write all throw IllegalStateException, so it suits only callers
 * that never invoke them; buildPayload returns an empty array for any MTU.
 */
package com.talbeto.sdk.internal;

public final class ReadOnlyTransport extends Transport {

    public ReadOnlyTransport(Connection connection, Callback callback) {
        super(connection, callback);
    }

    @Override
    public int read(byte[] out, boolean timeout) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public void flush() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public void write(int mtuSize) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public byte[] buildPayload(int mtuSize) {
        return new byte[0];
    }

}
