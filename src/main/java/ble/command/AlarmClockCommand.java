/*
 * Converts alarms between CRPAlarmClockInfo objects and the watch's 8-byte alarm records.
 * parseAlarms splits a reply into records and uses decodeAlarmDate for one-off dates. buildAlarm
 * packs the same fields and the same date layout in reverse, so the two sides must change
 * together. Both builders frame their function code and parameters through
 * PacketBuilder.buildPacket.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;

/**
 * 处理闹钟相关的指令
 */

public class AlarmClockCommand {

    private AlarmClockCommand() {
    }

    /**
     * Unpacks 16 bits: 4 bits of years after 2015, then a 4-bit month counted from 1, then an
     * 8-bit day. Zero yields null. Example: 0xA60F gives 2025, June, day 15.
     */
    public static Date decodeAlarmDate(int dateValue) {
        if (dateValue == 0) {
            return null;
        }

        // Pads with leading zeros to 16 digits so the fixed substrings below always cut at the
        // same bit positions.
        String dateBinary = Integer.toBinaryString(dateValue);
        int addCount = 16 - dateBinary.length();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < addCount; i++) {
            stringBuilder.append(0);
        }
        dateBinary = stringBuilder.append(dateBinary).toString();

        String year = dateBinary.substring(0, 4);
        String month = dateBinary.substring(4, 8);
        String day = dateBinary.substring(8, 16);

        int yearInt = ByteUtils.binaryToInt(year) + 2015;
        int monthInt = ByteUtils.binaryToInt(month) - 1;
        int dayInt = ByteUtils.binaryToInt(day);

        // Starts from the current moment, so the result keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearInt);
        calendar.set(Calendar.MONTH, monthInt);
        calendar.set(Calendar.DAY_OF_MONTH, dayInt);

        return calendar.getTime();
    }

    /**
     * 根据收到的字节数组，解析闹钟信息
     *
     * @param bytes 字节数组
     * @return 多个闹钟信息对象
     */
    public static List<CRPAlarmClockInfo> parseAlarms(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return null;
        }

        byte[] alarmBytes = new byte[8];
        // Trailing bytes that do not fill a whole record are ignored, so 20 bytes give 2 alarms.
        int alarmNumber = bytes.length / 8;

        List<CRPAlarmClockInfo> alarmClockInfos = new ArrayList<>();
        for (int i = 0; i < alarmNumber; i++) {
            System.arraycopy(bytes, i * 8, alarmBytes, 0, 8);
            Logger.info("alarm bytes: " + ByteUtils.toHexString(alarmBytes));

            // 闹钟是否可用
            boolean enable = (alarmBytes[1] == 1);

            // 获取闹钟是单次闹钟，还是按周重复的闹钟
            Date alarmDate = null;
            // Mode 1 means daily and mode 0 means one-off, with the date in bytes 5-6. Any other
            // mode keeps byte 7 as the weekly mask. Hour and minute are read as signed bytes.
            int isRepeat = alarmBytes[2];
            int hour = alarmBytes[3];
            int minute = alarmBytes[4];
            int repeatByWeek = alarmBytes[7];

            if (isRepeat == 1) {
                repeatByWeek = 127;
            } else if (isRepeat == 0) {
                int dateValue = ByteUtils.bytesToShort(alarmBytes[5], alarmBytes[6]);
                alarmDate = decodeAlarmDate(dateValue);
                repeatByWeek = 0;
            }

            // The id is the record's position in the reply, not its byte 0.
            CRPAlarmClockInfo alarmClockInfo = new CRPAlarmClockInfo(i, hour, minute, repeatByWeek, enable);
            alarmClockInfo.setDate(alarmDate);
            alarmClockInfos.add(alarmClockInfo);
        }

        return alarmClockInfos;
    }

    /**
     * 获取闹钟配置信息
     *
     * @return 指令
     */
    public static byte[] buildAlarmQuery() {
        int function = 0x21;
        byte[] params = null;
        return PacketBuilder.buildPacket(function, params);
    }

    /**
     * 构建闹钟信息
     *
     * @param alarmClockInfo 闹钟信息
     * @return 指令
     */
    public static byte[] buildAlarm(CRPAlarmClockInfo alarmClockInfo) {
        byte[] bytes = new byte[8];

        int alarmId = alarmClockInfo.getId();
        bytes[0] = (byte) alarmId;

        boolean enable = alarmClockInfo.isEnable();
        bytes[1] = (byte) (enable ? 1 : 0);

        int dateBinaryInt = 0;
        int repeatMode = alarmClockInfo.getRepeatMode();
        int dateMode = 0;
        // This mapping mirrors parseAlarms: mask 0 is one-off (mode 0), 127 is daily (mode 1) and
        // any other mask is weekly (mode 2).
        switch (repeatMode) {
            case 0:
                dateMode = 0;
                // A one-off alarm with no date is written with today's date.
                Calendar calendar = Calendar.getInstance();
                if (alarmClockInfo.getDate() != null) {
                    calendar.setTime(alarmClockInfo.getDate());
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // This is the inverse of decodeAlarmDate. 15 June 2025 gives (10 << 12) + (6 << 8)
                // + 15 = 0xA60F. The 4-bit year field spans 2015 to 2030.
                dateBinaryInt = ((year - 2015) << 12) + (month << 8) + day;
                break;
            case 127:
                dateMode = 1;
                break;
            default:
                dateMode = 2;
                break;
        }
        bytes[2] = (byte) dateMode;

        int hour = alarmClockInfo.getHour();
        bytes[3] = (byte) hour;

        int minute = alarmClockInfo.getMinute();
        bytes[4] = (byte) minute;

        byte[] dateBinaryBytes = ByteUtils.shortToBytes(dateBinaryInt);
        System.arraycopy(dateBinaryBytes, 0, bytes, 5, 2);

        bytes[7] = (byte) repeatMode;

        int function = 0x11;
        return PacketBuilder.buildPacket(function, bytes);
    }
}
