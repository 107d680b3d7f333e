/*
 * Reads a sync summary into a TGSyncData. After a two-byte header come a little-endian total size
 * and unsigned 16-bit counts for activity, GPS, SpO2, swim, pressure and heart-rate records. A
 * breath-training count is read only when two more bytes remain.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGSyncData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SyncDataParser extends ConfigParser {

    public SyncDataParser() {
        super((byte) 2, (byte) -13, 1);
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(2);
        TGSyncData syncData = new TGSyncData();
        syncData.setTotalSize(buffer.getInt());
        syncData.setActivityCount(buffer.getShort() & 65535);
        syncData.setGpsCount(buffer.getShort() & 65535);
        syncData.setSpo2Count(buffer.getShort() & 65535);
        syncData.setSwimCount(buffer.getShort() & 65535);
        syncData.setPressCount(buffer.getShort() & 65535);
        syncData.setHeartRateCount(buffer.getShort() & 65535);
        // older firmware omits the breath training count
        if (buffer.position() + 2 <= buffer.array().length) {
            syncData.setBreathTrainCount(buffer.getShort() & 65535);
        }
        return syncData;
    }
}
