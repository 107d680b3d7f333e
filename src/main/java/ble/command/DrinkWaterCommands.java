/*
 * Builds command-0x77 packets whose first payload byte is 0x01, followed by 0x00 to turn the
 * reminder off or by 0x01 and the period settings.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;

public class DrinkWaterCommands {

    private DrinkWaterCommands() {
    }

    public static byte[] disableReminder() {
        return PacketBuilder.buildPacket(0x77, new byte[]{0x01, 0x00});
    }

    public static byte[] buildPeriodInfo(CRPDrinkWaterPeriodInfo info) {
        // Each getter value is cast to a byte, so only its low eight bits are sent.
        return PacketBuilder.buildPacket(
                0x77,
                new byte[]{
                        0x01,
                        0x01,
                        (byte) info.getStartHour(),
                        (byte) info.getStartMinute(),
                        (byte) info.getCount(),
                        (byte) info.getPeriod(),
                        (byte) info.getCurrentCups()
                }
        );
    }
}
