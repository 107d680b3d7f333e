/*
 * Reads four consecutive little-endian, unsigned 16-bit values starting at byte 3 into a
 * TGMtuInfo: transmit MTU, receive MTU, PHY speed and data length.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGMtuInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MtuInfoParser extends ConfigParser {

    public MtuInfoParser() {
        super((byte) 2, (byte) -16);
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(3);
        TGMtuInfo info = new TGMtuInfo();
        // Masking turns a raw 0xFFFF into 65535 instead of -1.
        info.setTxMtu(buffer.getShort() & 65535);
        info.setRxMtu(buffer.getShort() & 65535);
        info.setPhySpeed(buffer.getShort() & 65535);
        info.setDleLength(buffer.getShort() & 65535);
        return info;
    }
}
