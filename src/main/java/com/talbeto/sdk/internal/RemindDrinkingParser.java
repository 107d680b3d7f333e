/*
 * Reads a drink-reminder reply from offset 2. It holds an on flag (170 means on), start and stop
 * times, a repeat mask and a little-endian interval, then a noon pause with its own flag and start
 * and stop times. 15 bytes are consumed, so data must be at least that long.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGRemindDrinking;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RemindDrinkingParser extends ConfigParser {
    public RemindDrinkingParser() {
        super((byte)2, (byte)-69);
    }

    @Override
    public final Object parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(2);
        TGRemindDrinking config = new TGRemindDrinking();
        int onOff = (buf.get() & 255) == 170 ? 1 : 0;
        int startHour = buf.get() & 255;
        int startMinute = buf.get() & 255;
        int stopHour = buf.get() & 255;
        int stopMinute = buf.get() & 255;
        // bit 0 of the repeat mask carries the on/off state
        int repeat = onOff | buf.get() & 254;
        // Read unsigned, so bytes 0x3C 0x00 give 60.
        int interval = buf.getShort() & '\uffff';
        // Only a value of exactly 1 turns the noon pause on.
        boolean noontimeOnOff = (buf.get() & 255) == 1;
        int noontimeHour = buf.get() & 255;
        int noontimeMinute = buf.get() & 255;
        int noontimeStopHour = buf.get() & 255;
        int noontimeStopMinute = buf.get() & 255;
        config.setStartHour(startHour);
        config.setStartMinute(startMinute);
        config.setStopHour(stopHour);
        config.setStopMinute(stopMinute);
        config.setRepeat(repeat);
        config.setInterval(interval);
        config.setNoontimeOnOff(noontimeOnOff);
        config.setNoontimeStartHour(noontimeHour);
        config.setNoontimeStartMinute(noontimeMinute);
        config.setNoontimeStopHour(noontimeStopHour);
        config.setNoontimeStopMinute(noontimeStopMinute);
        return config;
    }
}
