/*
 * Packs a start and end time of day into the four-byte payload of command 0x71.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

public class PeriodTimeCommands {

    private PeriodTimeCommands() {
    }

    public static byte[] buildPeriodTime(CRPPeriodTimeInfo periodTimeInfo) {
        // Order is start hour, start minute, end hour, end minute: 22:30 to 07:00 gives {22, 30,
        // 7, 0}.
        byte[] data = new byte[]{
                (byte) periodTimeInfo.getStartHour(),
                (byte) periodTimeInfo.getStartMinute(),
                (byte) periodTimeInfo.getEndHour(),
                (byte) periodTimeInfo.getEndMinute()
        };
        return PacketBuilder.buildPacket(0x71, data);
    }
}
