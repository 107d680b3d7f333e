/*
 * Reads a do-not-disturb reply from offset 2. A switch byte means on only when it equals 170
 * (0xAA), and start hour, start minute, stop hour and stop minute follow as unsigned bytes from 0
 * to 255. The reply needs at least 7 bytes.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGNotDisturbConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NotDisturbConfigParser extends ConfigParser {
    public NotDisturbConfigParser() {
        super((byte)2, (byte)-73);
    }

    @Override
    public final Object parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(2);
        boolean on = (buf.get() & 255) == 170;
        TGNotDisturbConfig config = new TGNotDisturbConfig();
        config.setOn(on);
        config.setStartHour(buf.get() & 255);
        config.setStartMinute(buf.get() & 255);
        config.setStopHour(buf.get() & 255);
        config.setStopMinute(buf.get() & 255);
        return config;
    }
}
