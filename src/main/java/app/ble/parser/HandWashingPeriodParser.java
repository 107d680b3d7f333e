/*
 * Decodes a hand-washing reminder period from a packet of at least 6 bytes, returning null when it
 * is shorter. Byte 0 is skipped. Byte 1 equal to 1 means enabled, bytes 2 to 4 give start hour,
 * start minute and end hour as raw signed bytes, and byte 5 is the unsigned interval.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPHandWashingPeriodInfo;

public class HandWashingPeriodParser {

    private HandWashingPeriodParser() {
    }

    public static CRPHandWashingPeriodInfo parse(byte[] value) {
        if (value.length < 6) {
            return null;
        }

        boolean isEnable = value[1] == 1;
        byte startTimeHour = value[2];
        byte startTimeMinute = value[3];
        byte endTimeHour = value[4];
        int interval = (value[5] & 0xFF);

        return new CRPHandWashingPeriodInfo(
                isEnable,
                startTimeHour,
                startTimeMinute,
                endTimeHour,
                interval);
    }
}
