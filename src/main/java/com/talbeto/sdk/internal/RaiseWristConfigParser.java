/*
 * Reads a raise-wrist reply from offset 2 into TGRaiseWristConfig: the on/off flag, one skipped
 * byte, a range flag, then start and stop hour and minute as unsigned bytes; it needs at least 9
 * bytes.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGRaiseWristConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RaiseWristConfigParser extends ConfigParser {
    public RaiseWristConfigParser() {
        super((byte)2, (byte)-15);
    }

    @Override
    public final Object parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.position(2);
        // 170 (0xAA) marks the feature as switched on
        boolean on = (buf.get() & 255) == 170;
        buf.get();
        // Any value other than exactly 1 leaves hasRange false.
        boolean hasRange = (buf.get() & 255) == 1;
        TGRaiseWristConfig config = new TGRaiseWristConfig();
        config.setOn(on);
        config.setHasRange(hasRange);
        config.setStartHour(buf.get() & 255);
        config.setStartMinute(buf.get() & 255);
        config.setStopHour(buf.get() & 255);
        config.setStopMinute(buf.get() & 255);
        return config;
    }
}
