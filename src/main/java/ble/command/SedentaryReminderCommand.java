/*
 * Builds function 0x73 (115) from a sedentary reminder setting: period, steps, start hour and end
 * hour, one byte each in that order.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

public class SedentaryReminderCommand {

    private SedentaryReminderCommand() {
    }

    /**
     * 设置久坐提醒
     *
     * @param sedentaryReminderPeriodInfo 久坐提醒配置对象
     * @return 指令
     */
    public static byte[] buildSedentaryReminder(CRPSedentaryReminderPeriodInfo sedentaryReminderPeriodInfo) {
        int function = 0x73;
        // No casts appear, so each getter already returns a byte that is sent unchanged.
        byte[] params = new byte[]{
                sedentaryReminderPeriodInfo.getPeriod(),
                sedentaryReminderPeriodInfo.getSteps(),
                sedentaryReminderPeriodInfo.getStartHour(),
                sedentaryReminderPeriodInfo.getEndHour()
        };
        return PacketBuilder.buildPacket(function, params);
    }
}
