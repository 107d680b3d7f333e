/*
 * Decodes a 4-byte period packet holding two minute-of-day counts into begin and end hours and
 * minutes.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

import app.util.ByteUtils;

/**
 * 解析时间段
 */
public class PeriodTimeParser {

    private PeriodTimeParser() {

    }

    public static CRPPeriodTimeInfo parsePeriodTime(byte[] value) {
        // Exactly four bytes are required; any other length yields null.
        if (ByteUtils.isEmpty(value) || value.length != 4) {
            return null;
        }
        byte[] shortBytes = new byte[2];
        System.arraycopy(value, 0, shortBytes, 0, shortBytes.length);
        // Each half is a count of minutes split by 60; e.g. 510 becomes 8:30 and 1350 becomes
        // 22:30.
        long beginMinute = ByteUtils.bytesToShort(shortBytes[1], shortBytes[0]);
        System.arraycopy(value, 2, shortBytes, 0, shortBytes.length);
        long endMinute = ByteUtils.bytesToShort(shortBytes[1], shortBytes[0]);
        int beginHour = (int) (beginMinute / 60);
        int beginMin = (int) (beginMinute % 60);
        int endHour = (int) (endMinute / 60);
        int endMin = (int) (endMinute % 60);
        return new CRPPeriodTimeInfo(beginHour, beginMin, endHour, endMin);
    }
}
