/*
 * Decodes a drink-water reminder period from a device packet of at least 6 bytes, returning null
 * when it is shorter. Byte 0 is not read. Byte 1 equal to 1 enables the reminder, bytes 2 to 4 are
 * start hour, start minute and end hour, and byte 5 is the interval, read unsigned.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;

public class DrinkWaterPeriodParser {

    private DrinkWaterPeriodParser() {
    }

    public static CRPDrinkWaterPeriodInfo parse(byte[] value) {
        if (value.length < 6) {
            return null;
        }

        boolean isEnable = value[1] == 1;
        byte startTimeHour = value[2];
        byte startTimeMinute = value[3];
        byte endTimeHour = value[4];
        int interval = (value[5] & 0xFF);

        return new CRPDrinkWaterPeriodInfo(
                isEnable,
                startTimeHour,
                startTimeMinute,
                endTimeHour,
                interval);
    }
}
