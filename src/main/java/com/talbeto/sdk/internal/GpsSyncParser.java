/*
 * Requests command 4 with five fixed extra bytes and turns the rebuilt reply into a
 * TGSyncBlockGps. parse skips the 11-byte frame header and reads a block header: offset, point
 * count, size fields, more-data flag, package count and index, and start time. One 18-byte record
 * per point follows, a 2-byte time delta then longitude and latitude as little-endian doubles. A
 * reply with no points, or one shorter than the size check needs, yields a block with no GPS data.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGSyncBlockGps;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGWorkoutRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class GpsSyncParser extends AbstractPacket {
    public GpsSyncParser() {
        super((short)4);
    }

    @Override
    public final byte[] getExtraData() {
        return new byte[]{0, 7, 0, 0, 0};
    }

    @Override
    public final Object parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(11);
        // Three bytes after the frame header are skipped unread.
        buf.get();
        buf.get();
        buf.get();
        int curOffset = buf.getShort() & '\uffff';
        int packetNum = buf.getShort() & '\uffff';
        int packetSize = buf.getShort() & '\uffff';
        int dataLen = buf.getInt();
        boolean hasNext = buf.get() == 1;
        TGSyncBlockGps syncGps = new TGSyncBlockGps();
        int payloadOffset;
        // The counts are read as unsigned 16-bit values and dataLen as a signed int; data must be
        // at least dataLen + packetSize + 14 bytes long before any points are read.
        if (packetNum > 0 && data.length >= dataLen + packetSize + 14) {
            TGSyncGps gps = new TGSyncGps();
            gps.setOffset(curOffset);
            gps.setHaveMoreData(hasNext);
            // The value read into payloadOffset is stored as the total package count.
            payloadOffset = buf.getShort() & '\uffff';
            syncGps.setTotalPkg(payloadOffset);
            int pkgIndex = buf.getShort() & '\uffff';
            syncGps.setPkgIndex(pkgIndex);
            buf.get();
            int year = buf.getShort() & '\uffff';
            // Month through second are read as signed bytes with no masking.
            int month = buf.get();
            int day = buf.get();
            int hour = buf.get();
            int minute = buf.get();
            int second = buf.get();
            gps.setDate(DateUtils.toDate(year, month, day, hour, minute, second));
            // Two bytes between the start time and the first point are skipped.
            buf.position(buf.position() + 2);
            List list = new ArrayList();

            // each point stores its time offset as a delta to the previous point
            int itemOffset = 0;
            for(int i = 0; i < packetNum; ++i) {
                TGWorkoutRecord.Gps item = new TGSyncGps.ItemBean();
                // Example: deltas 5, 3 and 2 give point offsets 5, 8 and 10.
                itemOffset += buf.getShort() & '\uffff';
                item.setOffset(itemOffset);
                double longitude = buf.getDouble();
                item.setLongitude(longitude);
                double latitude = buf.getDouble();
                item.setLatitude(latitude);
                list.add(item);
            }

            gps.setItems(list);
            syncGps.setGpsData(gps);
        }

        return syncGps;
    }
}
