/*
 * Reads a GPS status response into a TGGpsStatus. After a two-byte header come an unsigned
 * run-status byte and a little-endian, unsigned 16-bit count of valid hours.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGGpsStatus;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class GpsStatusParser extends ConfigParser {

    public GpsStatusParser() {
        super((byte) 2, (byte) 165);
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(2);
        TGGpsStatus status = new TGGpsStatus();
        status.setRunStatus(buffer.get() & 255);
        // Masking keeps counts above 32767 positive.
        status.setValidHours(buffer.getShort() & 65535);
        return status;
    }
}
