/*
 * Decodes the heart-rate zone reply into a TGHeartRateRangeConfig. Nine unsigned bytes from offset
 * 5 give the maximum, five zone values, the minimum, and two enable flags that are true only when
 * exactly 1.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGHeartRateRangeConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeartRateRangeParser extends ConfigParser {
    public HeartRateRangeParser() {
        super((byte) 2, (byte) -76);
    }

    @Override
    public final Object parse(byte[] bytes) {
        ByteBuffer data = ByteBuffer.wrap(bytes);
        data.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) data).position(2);

        TGHeartRateRangeConfig config = new TGHeartRateRangeConfig();
        ((Buffer) data).position(5);
        config.setMaxHr(data.get() & 0xFF);
        config.setRange1(data.get() & 0xFF);
        config.setRange2(data.get() & 0xFF);
        config.setRange3(data.get() & 0xFF);
        config.setRange4(data.get() & 0xFF);
        config.setRange5(data.get() & 0xFF);
        config.setMinHr(data.get() & 0xFF);
        config.setEnableMax((data.get() & 0xFF) == 1);
        config.setEnableMin((data.get() & 0xFF) == 1);

        return config;
    }
}
