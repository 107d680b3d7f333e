/*
 * Requests and decodes a page of stress samples. getExtraData builds a five-byte request body
 * whose third byte is 1 when enabled is false. parse reads a little-endian header (offset, item
 * count, extra length, byte size and a more-data flag), then a date, a start time and six-byte
 * samples, each holding UTC seconds, a stress value and a heart rate. It returns null when there
 * are no items or the array is too short.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGStressData;

import java.util.TimeZone;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;

public final class StressDataParser extends AbstractPacket {

    public final boolean enabled;

    public StressDataParser(boolean enabled) {
        super((short) 4);
        this.enabled = enabled;
    }

    @Override
    public byte[] getExtraData() {
        byte[] extra = new byte[5];
        extra[0] = 0;
        extra[1] = 16;
        extra[2] = !this.enabled ? (byte) 1 : 0;
        extra[3] = 0;
        extra[4] = 0;
        return extra;
    }

    @Override
    public Object parse(byte[] data) {
        TGStressData stressData = null;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(11);
        buffer.get();
        buffer.get();
        buffer.get();
        int offset = buffer.getShort() & 65535;
        int count = buffer.getShort() & 65535;
        int extraLength = buffer.getShort() & 65535;
        // The declared byte size is capped at count times six, so a count of 3 caps it at 18.
        int min = Math.min(buffer.getInt(), count * 6);
        boolean haveMoreData = buffer.get() == 1;
        // With min 18 and extra length 0, the array must hold at least 32 bytes before any sample
        // is read.
        if (count > 0 && data.length >= min + extraLength + 14) {
            TGStressData result = new TGStressData();
            result.setOffset(offset);
            result.setHaveMoreData(haveMoreData);
            result.setDate(DateUtils.toDate(buffer.getShort() & 65535, buffer.get(), buffer.get()));
            result.setStartTime(buffer.getInt());
            ((Buffer) buffer).position(buffer.position() + 5);
            ArrayList<TGStressData.ItemBean> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                TGStressData.ItemBean itemBean = new TGStressData.ItemBean();
                int utcSeconds = buffer.getInt();
                itemBean.setUtcSeconds(utcSeconds);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(((long) utcSeconds) * 1000);
                instance.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Adds 1 to the month because Calendar months start at zero.
                itemBean.setTimeSeconds((int) (DateUtils.toDateTime(instance.get(1), instance.get(2) + 1, instance.get(5), instance.get(11), instance.get(12), instance.get(13)).getTime() / 1000));
                itemBean.setValue(buffer.get() & 255);
                itemBean.setHeartRate(buffer.get() & 255);
                items.add(itemBean);
            }
            result.setItems(items);
            stressData = result;
        }
        return stressData;
    }
}
