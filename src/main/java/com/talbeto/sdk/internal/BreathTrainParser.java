/*
 * Decodes a breath-training record from a little-endian response into a TGBreathTrain. The header
 * holds start and end UTC seconds, the average stress and the average heart rate, followed by a
 * count of four-byte items. The record's duration is end minus start, and each item's offset is
 * stored relative to the item before it.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGBreathTrain;

import java.util.TimeZone;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;

public final class BreathTrainParser extends AbstractPacket {

    public BreathTrainParser() {
        super((short) 4);
    }

    @Override
    public byte[] getExtraData() {
        return new byte[0];
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(11);
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        int startUtcTime = buffer.getInt();
        int endUtcTime = buffer.getInt();
        buffer.get();
        int avgStress = buffer.get() & 255;
        int avgHr = buffer.get() & 255;
        buffer.get();
        int itemCount = buffer.getShort() & 65535;
        TGBreathTrain train = new TGBreathTrain();
        train.setStartUtcTime(startUtcTime);
        Calendar instance = Calendar.getInstance();
        // Reads the start instant's UTC calendar fields and passes them to DateUtils.toDateTime,
        // adding 1 to the month because Calendar months start at zero. The result is stored in
        // seconds.
        instance.setTimeInMillis(((long) startUtcTime) * 1000);
        instance.setTimeZone(TimeZone.getTimeZone("UTC"));
        train.setStartTime((int) (DateUtils.toDateTime(instance.get(1), instance.get(2) + 1, instance.get(5), instance.get(11), instance.get(12), instance.get(13)).getTime() / 1000));
        train.setDuration(endUtcTime - startUtcTime);
        train.setAvgStress(avgStress);
        train.setAvgHr(avgHr);
        if (itemCount > 0) {
            ArrayList<TGBreathTrain.ItemBean> items = new ArrayList<>();
            int previousOffset = 0;
            int i = 0;
            while (i < itemCount) {
                TGBreathTrain.ItemBean itemBean = new TGBreathTrain.ItemBean();
                int offset = buffer.getShort() & 65535;
                // Offsets arrive absolute, and each item keeps its gap from the previous one; raw
                // offsets 30 and 90, for example, become 30 and 60.
                itemBean.setOffset(offset - previousOffset);
                itemBean.setStressValue(buffer.get() & 255);
                itemBean.setHeartRate(buffer.get() & 255);
                items.add(itemBean);
                i++;
                previousOffset = offset;
            }
            train.setItems(items);
        }
        return train;
    }
}
