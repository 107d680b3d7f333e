/*
 * Builds function 0x72 (114) from a time range: start hour, start minute, end hour and end minute,
 * one byte each. The values are cast, not checked.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

/**
 * 处理时间范围相关的指令
 */
public class TimeRangeCommand {
    
    private TimeRangeCommand() {
    }

    /**
     * 時間帯の設定
     * 
     * @param period 時間帯数据对象
     * @return 指令
     */
    public static byte[] buildTimeRange(CRPPeriodTimeInfo period) {
        int function = 0x72;
        byte[] params = new byte[]{
                (byte) period.getStartHour(),
                (byte) period.getStartMinute(),
                (byte) period.getEndHour(),
                (byte) period.getEndMinute()
        };
        return PacketBuilder.buildPacket(function, params);
    }
}
