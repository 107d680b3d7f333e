/*
 * Builds function 0x75 (117) as a 14-byte settings record. It holds a flag byte from
 * buildPeriodFlags, a fixed 0x0F, the cycle and period lengths, the start month and day, and one
 * reminder time repeated for four reminders.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;

import java.util.Calendar;

/**
 * 处理经期管理相关的指令
 */
public class PeriodCommand {

    private PeriodCommand() {
    }

    /**
     * 设置经期提醒开关配置信息
     *
     * @param periodInfo 配置对象
     * @return 指令
     */
    public static byte[] buildPeriod(CRPPhysiologcalPeriodInfo periodInfo) {
        int paramsLength = 14;
        byte[] bytes = new byte[paramsLength];

        // 1、经期提醒、排卵日提醒、排卵期提醒、排卵结束提醒
        bytes[0] = buildPeriodFlags(periodInfo);

        // 2、提前提醒天数
        bytes[1] = 0x0F;

        // 3、生理周期
        int physiologcalPeriod = periodInfo.getPhysiologcalPeriod();
        bytes[2] = (byte) physiologcalPeriod;

        // 4、经期
        int menstrualPeriod = periodInfo.getMenstrualPeriod();
        bytes[3] = (byte) menstrualPeriod;

        // 5、月、日
        Calendar calendar = Calendar.getInstance();
        // Only the month and day of the start date are sent; the year is not encoded.
        calendar.setTime(periodInfo.getStartDate());

        // 月、日
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so the +1 above makes March go out as 3.
        bytes[4] = (byte) month;
        bytes[5] = (byte) day;

        // 6.1、经期小时、分钟
        int startHour = periodInfo.getReminderHour();
        // The same hour and minute are written again into the three later slots, bytes 8 to 13.
        bytes[6] = (byte) startHour;
        int startMinute = periodInfo.getReminderMinute();
        bytes[7] = (byte) startMinute;

        // 6.2、排卵期小时、分钟
        bytes[8] = (byte) periodInfo.getReminderHour();
        bytes[9] = (byte) periodInfo.getReminderMinute();

        // 6.3、排卵日小时、分钟
        bytes[10] = (byte) periodInfo.getReminderHour();
        bytes[11] = (byte) periodInfo.getReminderMinute();

        // 6.4、排卵结束小时、分钟
        bytes[12] = (byte) periodInfo.getReminderHour();
        bytes[13] = (byte) periodInfo.getReminderMinute();

        int function = 0x75;
        return PacketBuilder.buildPacket(function, bytes);
    }

    /**
     * The high nibble is always 0xF. Bits 0 to 3 are the menstrual, ovulation, ovulation-day and
     * ovulation-end switches. Example: menstrual and ovulation-day on give 0xF0 + 1 + 4 = 0xF5,
     * which as a Java byte is -11.
     */
    public static byte buildPeriodFlags(CRPPhysiologcalPeriodInfo periodInfo) {
        int isMenstrualReminderInt = (periodInfo.isMenstrualReminder() ? 1 : 0);

        int value = 0xF << 4;
        value += isMenstrualReminderInt == 1 ? 1 : 0;

        // isOvulationReminderInt: 排卵期开关
        int isOvulationReminderInt = (periodInfo.isOvulationReminder() ? 1 : 0);
        value += isOvulationReminderInt == 1 ? 1 << 1 : 0;

        // isOvulationDayReminderInt: 排卵日开关
        int isOvulationDayReminderInt = (periodInfo.isOvulationDayReminder() ? 1 : 0);
        value += isOvulationDayReminderInt == 1 ? 1 << 2 : 0;

        // isOvulationEndReminderInt: 排卵结束开关
        int isOvulationEndReminderInt = (periodInfo.isOvulationEndReminder() ? 1 : 0);
        value += isOvulationEndReminderInt == 1 ? 1 << 3 : 0;

        return (byte) value;
    }
}
