/*
 * Reads a one-byte reply, shifts timestamps to UTC+8, and builds two commands: function 0x17 (23)
 * with one byte, and the time sync command 0x31 (49), whose clock value is expressed in UTC+8.
 */
package ble.command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.util.ByteUtils;

/**
 * 处理时间指令
 */
public class TimeCommand {

    private TimeCommand() {
    }

    public static int parseValue(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return -1;
        }

        // The byte is signed, so 0xFF also reads as -1, the same value returned for empty input.
        return bytes[0];
    }

    /**
     * Removes the default zone's raw offset and adds the UTC+8 offset. It also subtracts the DST
     * saving when the default zone is in daylight time at that instant. Example: from a UTC
     * default zone the result is timestamp + 28,800,000 ms.
     */
    public static long toGmt8Time(long timestamp) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        int rawOffset = timeZoneDefault.getRawOffset();
        int DSTSavings = timeZoneDefault.getDSTSavings();
        boolean daylightTime = timeZoneDefault.inDaylightTime(new Date(timestamp));

        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        int gmt8RawOffset = timeZone.getRawOffset();
        long beijingTime = timestamp - (rawOffset - gmt8RawOffset);
        if (daylightTime) {
            beijingTime -= DSTSavings;
        }

        return beijingTime;
    }

    public static byte[] buildCommand23(int intValue) {
        int function = 0x17;
        byte[] params = new byte[]{(byte) intValue};
        return PacketBuilder.buildPacket(function, params);
    }

    /**
     * 构建同步时间指令
     *
     * @return 指令
     */
    public static byte[] buildSyncTimeCommand() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(new Date());

        // The text was formatted in the default zone. Parsing it as GMT+8 gives an instant whose
        // UTC+8 reading equals the local wall clock.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        Date date = null;
        try {
            date = dateFormat.parse(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        byte[] bytes = null;
        if (date != null) {
            bytes = new byte[5];
            // 5位： 4位时间戳+1位时区
            long timestamp = date.getTime();
            // Epoch seconds are sent, not milliseconds. If parsing failed, no packet is built and
            // null is returned.
            byte[] timestampBytes = ByteUtils.longToBytes(timestamp / 1000L);
            // 最初の4byteを持ってきて入れる
            System.arraycopy(timestampBytes, 0, bytes, 0, 4);
            // 时区 GMT+8
            bytes[4] = (byte) 0x08;

            int function = 0x31;
            bytes = PacketBuilder.buildPacket(function, bytes);
        }

        return bytes;
    }
}
