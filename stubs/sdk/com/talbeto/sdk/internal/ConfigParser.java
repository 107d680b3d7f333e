// Stands for the TG SDK core's two-byte command (category, command id): the request is what
// buildRequest makes, the reply is the packet that starts with the same two bytes, given to parse.
package com.talbeto.sdk.internal;

import util.ToastUtils;

public abstract class ConfigParser implements Callback {
    public final byte category;
    public final byte comm;
    public final int channel;
    public Object result;
    public boolean receiveDone;

    public ConfigParser(byte category, byte comm) {
        this(category, comm, 2);
    }

    public ConfigParser(byte category, byte comm, int channel) {
        this.category = category;
        this.comm = comm;
        this.channel = channel;
    }

    public abstract Object parse(byte[] data);

    public byte[] buildRequest(byte category, byte comm, int channel) {
        return new byte[]{category, comm};
    }

    @Override
    public byte[] nextPacket(int mtu) {
        return buildRequest(category, comm, channel);
    }

    @Override
    public int onWrite(byte[] packet) {
        return 2;
    }

    @Override
    public boolean matches(byte[] packet) {
        return packet.length > 1 && packet[0] == category && packet[1] == comm;
    }

    @Override
    public String key() {
        byte[] bytes = {category, comm};
        return ByteUtils.toHex(bytes, 0, bytes.length);
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public int getChannel() {
        return channel;
    }

    @Override
    public void release() {
        ToastUtils.release(this);
    }

    @Override
    public int onResponse(byte[] data) {
        if (receiveDone || !matches(data)) {
            return 0;
        }
        result = parse(data);
        receiveDone = true;
        return 2056;
    }
}
