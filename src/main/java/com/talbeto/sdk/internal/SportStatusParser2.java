/*
 * Reads a sport status response into a TGSportStatus. After a two-byte header come an unsigned
 * sport-type byte and a flag byte, where only the value 1 means the app must supply GPS data.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGSportStatus;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SportStatusParser2 extends ConfigParser {

    public SportStatusParser2() {
        super((byte) 2, (byte) -90);
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(2);
        TGSportStatus status = new TGSportStatus();
        status.setSportType(buffer.get() & 255);
        status.setNeedAppGpsData(buffer.get() == 1);
        return status;
    }
}
