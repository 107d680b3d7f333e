/*
 * Copies the first four bytes of a sedentary-reminder packet, as signed values, into period,
 * steps, start hour and end hour; fewer than four bytes yields null.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

import app.util.ByteUtils;

/**
 * 解析久坐提醒
 */
public class SedentaryReminderParser {


    private SedentaryReminderParser() {

    }

    public static CRPSedentaryReminderPeriodInfo parseSedentaryReminder(byte[] value) {
        if (ByteUtils.isEmpty(value) || value.length < 4) {
            return null;
        }
        CRPSedentaryReminderPeriodInfo periodInfo = new CRPSedentaryReminderPeriodInfo();
        periodInfo.setPeriod(value[0]);
        periodInfo.setSteps(value[1]);
        periodInfo.setStartHour(value[2]);
        periodInfo.setEndHour(value[3]);
        return periodInfo;
    }
}
