// Stands for the TG SDK core's command base over a (category, command id) prefix: the request is
// the prefix plus payloadLength/buildPayload's bytes (or a subclass's buildChunk); replies that
// start with the prefix go to onResponse.
package com.talbeto.sdk.internal;

import util.ToastUtils;

public abstract class BaseCommand implements Callback {
    public final byte category;
    public final byte commandId;
    public boolean finished;

    public BaseCommand(byte category, byte commandId) {
        this.category = category;
        this.commandId = commandId;
    }

    public int payloadLength(byte[] header) {
        return 0;
    }

    public byte[] buildPayload(int mtu) {
        return new byte[0];
    }

    public boolean isValidHeader(byte[] data) {
        return data.length > 1 && data[0] == category && data[1] == commandId;
    }

    public boolean isHeaderValid(byte[] header) {
        return isValidHeader(header);
    }

    public byte[] buildChunk(byte category, byte commandId, int capacity) {
        byte[] header = {category, commandId};
        if (payloadLength(header) == 0) {
            return header;
        }
        byte[] payload = buildPayload(capacity - 2);
        byte[] packet = new byte[2 + payload.length];
        packet[0] = category;
        packet[1] = commandId;
        System.arraycopy(payload, 0, packet, 2, payload.length);
        return packet;
    }

    public int checkResponse(byte[] data) {
        return 0;
    }

    @Override
    public byte[] nextPacket(int mtu) {
        return buildChunk(category, commandId, mtu);
    }

    @Override
    public int onWrite(byte[] packet) {
        return 2;
    }

    @Override
    public boolean matches(byte[] packet) {
        return isValidHeader(packet);
    }

    @Override
    public String key() {
        byte[] bytes = {category, commandId};
        return ByteUtils.toHex(bytes, 0, bytes.length);
    }

    @Override
    public int getChannel() {
        return 2;
    }

    @Override
    public void release() {
        ToastUtils.release(this);
    }
}
