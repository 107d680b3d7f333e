/*
 * Decodes a physiological-period packet into a CRPPhysiologcalPeriodInfo holding reminder flags,
 * two period values, a start date and a reminder time.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;

import java.util.Calendar;

/**
 * 解析生理期
 */
public class PhysiologicalPeriodParser {

    private PhysiologicalPeriodParser() {
    }

    public static CRPPhysiologcalPeriodInfo parsePhysiologicalPeriod(byte[] value) {
        // At least 14 bytes are required, although only bytes 0 and 2–7 are read.
        if (value == null || value.length < 14) {
            return null;
        }
        CRPPhysiologcalPeriodInfo periodInfo = new CRPPhysiologcalPeriodInfo();
        // Each of the low four bits of byte 0 enables one reminder; e.g. 0x05 sets the menstrual
        // and ovulation-day reminders.
        byte reminder = value[0];
        if ((reminder & 0x01) == 0x01) {
            periodInfo.setMenstrualReminder(true);
        }
        if ((reminder & 0x02) == 0x02) {
            periodInfo.setOvulationReminder(true);
        }
        if ((reminder & 0x04) == 0x04) {
            periodInfo.setOvulationDayReminder(true);
        }
        if ((reminder & 0x08) == 0x08) {
            periodInfo.setOvulationEndReminder(true);
        }
        periodInfo.setPhysiologcalPeriod(value[2]);
        periodInfo.setMenstrualPeriod(value[3]);
        // Only month and day come from the packet, and byte 4 is 1-based while Calendar months are
        // 0-based; the year and time of day keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, value[4] - 1);
        calendar.set(Calendar.DATE, value[5]);

        periodInfo.setStartDate(calendar.getTime());
        periodInfo.setReminderHour(value[6]);
        periodInfo.setReminderMinute(value[7]);
        return periodInfo;
    }

}
