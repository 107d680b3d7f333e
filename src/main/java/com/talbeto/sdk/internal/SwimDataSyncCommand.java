/*
 * Requests swim records as packet type 4 and decodes one reply into a TGSyncSwim, or null when the
 * reply holds no records or is too short. The third extra byte is 0 when encrypted and 1
 * otherwise. parse reads a little-endian header from offset 11, then a session summary, then
 * swimData fixed-size records.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGSyncSwim;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class SwimDataSyncCommand extends AbstractPacket {

    public final boolean encrypted;

    public SwimDataSyncCommand(boolean encrypted) {
        super((short) 4);
        this.encrypted = encrypted;
    }

    @Override
    public final byte[] getExtraData() {
        return new byte[]{0, 6, (byte) (encrypted ? 0 : 1), 0, 0};
    }

    @Override
    public final Object parse(byte[] content) {
        ByteBuffer buffer = ByteBuffer.wrap(content);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(11);

        // Offsets 11 to 13 are skipped; the header fields that follow end at offset 24.
        buffer.get();
        buffer.get();
        buffer.get();

        int offset = buffer.getShort() & 0xFFFF;
        int swimData = buffer.getShort() & 0xFFFF;
        int swimRefsSize = buffer.getShort() & 0xFFFF;
        int swimRefsTypeSize = buffer.getInt();
        // Only a value of exactly 1 sets haveMoreData.
        boolean moreData = buffer.get() == 1;

        TGSyncSwim data = null;
        if (swimData > 0) {
            // The length check uses the two reference sizes rather than swimData; with sizes 40
            // and 8 the reply must be at least 62 bytes.
            if (content.length >= 14 + swimRefsSize + swimRefsTypeSize) {
                data = new TGSyncSwim();
                data.setOffset(offset);
                data.setHaveMoreData(moreData);

                // The summary starts at offset 25 and spans 30 bytes: date, a skipped byte, type,
                // seven unsigned shorts, posture, pool distance and 4 skipped bytes.
                int year = buffer.getShort() & 0xFFFF;
                byte month = buffer.get();
                byte day = buffer.get();
                byte hour = buffer.get();
                byte minute = buffer.get();
                byte second = buffer.get();
                // Month through second are passed as signed bytes.
                data.setDate(DateUtils.toDate(year, month, day, hour, minute, second));

                buffer.get(); // unused
                data.setType(buffer.get() & 0xFF);
                data.setCalories(buffer.getShort() & 0xFFFF);
                data.setDistance(buffer.getShort() & 0xFFFF);
                data.setConfirmDistance(buffer.getShort() & 0xFFFF);
                data.setTrips(buffer.getShort() & 0xFFFF);
                data.setDuration(buffer.getShort() & 0xFFFF);
                data.setAvgSwolf(buffer.getShort() & 0xFFFF);
                data.setTotalStrokes(buffer.getShort() & 0xFFFF);
                data.setPosture(buffer.get() & 0xFF);
                data.setPoolDistance(buffer.getShort() & 0xFFFF);

                // skip unused
                ((Buffer) buffer).position(buffer.position() + 4);

                List<TGSyncSwim.ItemBean> items = new ArrayList<>();
                // Each record is 8 bytes, so a swimData of 3 reads offsets 55 to 78.
                for (int i = 0; i < swimData; i++) {
                    TGSyncSwim.ItemBean item = new TGSyncSwim.ItemBean();
                    item.setSwolf(buffer.get() & 0xFF);
                    item.setPosture(buffer.get() & 0xFF);
                    item.setStrokesNum(buffer.getShort() & 0xFFFF);
                    item.setDuration(buffer.getShort() & 0xFFFF);
                    item.setDistance(buffer.getShort() & 0xFFFF);
                    items.add(item);
                }
                data.setItems(items);

            }
        }

        return data;
    }

}
