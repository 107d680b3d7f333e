/*
 * Decodes the heart-rate monitoring mode reply into a TGHeartRateMonitoringModeConfig by reading
 * seven unsigned bytes from offset 2: mode, range flag, start hour and minute, stop hour and
 * minute, and interval.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeartRateMonitoringModeParser extends ConfigParser {

    public HeartRateMonitoringModeParser() {
        super((byte) 2, (byte) -75);
    }

    @Override
    public final Object parse(byte[] bytes) {
        ByteBuffer data = ByteBuffer.wrap(bytes);
        data.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) data).position(2);
        TGHeartRateMonitoringModeConfig config = new TGHeartRateMonitoringModeConfig();
        config.setMode(data.get() & 0xFF);
        // Only a value of exactly 1 sets hasRange; replies shorter than 9 bytes throw
        // BufferUnderflowException.
        config.setHasRange((data.get() & 0xFF) == 1);
        config.setStartHour(data.get() & 0xFF);
        config.setStartMinute(data.get() & 0xFF);
        config.setStopHour(data.get() & 0xFF);
        config.setStopMinute(data.get() & 0xFF);
        config.setInterval(data.get() & 0xFF);
        return config;
    }
}
