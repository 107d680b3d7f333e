/*
 * Reads a wash-reminder reply from offset 2 into TGWashConfig. The enable flag is true only for
 * 170, start and stop hour and minute are unsigned bytes, and an unsigned little-endian 16-bit
 * interval follows. The reply needs at least 9 bytes.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGWashConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WashConfigParser extends ConfigParser {
    public WashConfigParser() {
        super((byte)2, (byte)-48);
    }

    @Override
    public final Object parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(2);
        boolean enable = (buf.get() & 255) == 170;
        int startHour = buf.get() & 255;
        int startMinute = buf.get() & 255;
        int stopHour = buf.get() & 255;
        int stopMinute = buf.get() & 255;
        // Example: bytes 0x2C 0x01 give an interval of 300.
        int interval = buf.getShort() & '\uffff';
        TGWashConfig config = new TGWashConfig();
        config.setEnable(enable);
        config.setStartHour(startHour);
        config.setStartMinute(startMinute);
        config.setStopHour(stopHour);
        config.setStopMinute(stopMinute);
        config.setInterval(interval);
        return config;
    }
}
