// Stands for the TG SDK core's request interface that the link drives: packets out, replies in.
package com.talbeto.sdk.internal;

public interface Callback {
    byte[] nextPacket(int mtu);

    int onWrite(byte[] packet);

    boolean matches(byte[] packet);

    String key();

    Object getResult();

    int getChannel();

    void release();

    int onResponse(byte[] data);
}
