/*
 * Turns a code-3 reply into a TGSportStatusEvent: byte 2 is the event and byte 3 the sport type,
 * both unsigned; byte 4 must equal 1 to set the app-GPS flag.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGSportStatusEvent;

public final class SportStatusParser extends ParsedCommand {
    public SportStatusParser() {
        super((byte)3);
    }

    @Override
    public final Object parse(byte[] data) {
        TGSportStatusEvent event = new TGSportStatusEvent();
        event.setEvent(data[2] & 255);
        event.setSportType(data[3] & 255);
        event.setNeedAppGpsData(data[4] == 1);
        return event;
    }
}
