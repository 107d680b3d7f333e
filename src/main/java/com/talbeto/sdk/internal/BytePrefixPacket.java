/*
 * Sends a two-byte prefix, optionally followed by the contents of payloadBuffer, as a single
 * write. A written packet whose first two bytes echo that prefix counts as completion. It never
 * parses replies: onResponse only logs and returns 0, and getResult is always null. The channel
 * defaults to 2.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.TGLogger;

import java.nio.ByteBuffer;

import util.ToastUtils;

public class BytePrefixPacket implements Callback {
    public final byte firstByte;
    public final byte secondByte;
    public final int channel;
    public boolean sent;
    /**
     * Its whole backing array is sent, not only the bytes up to its position, so its capacity must
     * equal the payload length; when it is null, only the prefix is sent.
     */
    public ByteBuffer payloadBuffer;

    public BytePrefixPacket(byte firstByte, byte secondByte) {
        this(firstByte, secondByte, 2);
    }

    public BytePrefixPacket(byte firstByte, byte secondByte, int channel) {
        this.sent = false;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.channel = channel;
    }

    @Override
    public final boolean matches(byte[] packet) {
        return packet[0] == this.firstByte && (packet.length > 1 && packet[1] == this.secondByte);
    }

    @Override
    public final byte[] nextPacket(int mtu) {
        // mtu is not applied here; the packet is as long as the prefix plus the payload.
        if (this.payloadBuffer != null) {
            byte[] payload = this.payloadBuffer.array();
            byte[] packet = new byte[payload.length + 2];
            packet[0] = this.firstByte;
            packet[1] = this.secondByte;
            System.arraycopy(payload, 0, packet, 2, payload.length);
            return packet;
        } else {
            return new byte[]{this.firstByte, this.secondByte};
        }
    }

    @Override
    public final String key() {
        byte[] bytes = new byte[]{this.firstByte, this.secondByte};
        return ByteUtils.toHex(bytes, 0, bytes.length);
    }

    @Override
    public final Object getResult() {
        return null;
    }

    @Override
    public int getChannel() {
        return this.channel;
    }

    @Override
    public void release() {
        ToastUtils.release(this);
    }

    @Override
    public final int onResponse(byte[] data) {
        TGLogger.e("don't call this method, this protocol only send data.");
        return 0;
    }

    @Override
    public final int onWrite(byte[] packet) {
        // Only the first matching write returns 2056; later ones, and writes with another prefix,
        // return 0.
        if (this.matches(packet) && !this.sent) {
            this.sent = true;
            return 2056;
        } else {
            return 0;
        }
    }
}
