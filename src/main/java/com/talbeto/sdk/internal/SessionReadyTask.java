/*
 * A transport task that reports ready only while client.flags.has returns true for its fixed mask.
 */
package com.talbeto.sdk.internal;

public final class SessionReadyTask extends BreathTrainTransport {

    public final BleClient client;

    @Override
    public boolean isReady() {
        return this.client.flags.has(34146312);
    }

    public SessionReadyTask(BleClient bleClient, Connection connection, Listener listener) {
        super(connection, listener);
        this.client = bleClient;
    }
}
