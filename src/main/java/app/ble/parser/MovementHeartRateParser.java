/*
 * Splits a 72-byte movement block into three 24-byte records and decodes each one into a
 * CRPMovementHeartRateInfo. parseMovementHeartRates checks the length and drives the split, and
 * parseMovementHeartRate reads fixed offsets within one record: start and end times, valid time,
 * type, steps, distance and calories.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;
import ble.command.TimeCommand;

/**
 * 运动心率数据解析
 */
public class MovementHeartRateParser {

    private MovementHeartRateParser() {

    }

    /**
     * @param data 运动心率数据, 共72字节, 3条, 每条24字节
     */
    public static List<CRPMovementHeartRateInfo> parseMovementHeartRates(byte[] data) {
        // Anything other than exactly 72 bytes yields null, so a partial block is never decoded.
        if (ByteUtils.isEmpty(data) || data.length != 72) {
            return null;
        }
        List<CRPMovementHeartRateInfo> crpMovementHeartRateInfos = new ArrayList<>();
        int len = data.length / 3;
        // One buffer is reused for all three records, and each record is fully decoded before the
        // next copy overwrites it.
        byte[] tempBytes = new byte[len];
        int index = 0;
        while (index < 3) {
            System.arraycopy(data, index * len, tempBytes, 0, len);
            Logger.info("heart rate data: " + ByteUtils.toHexString(tempBytes));
            crpMovementHeartRateInfos.add(parseMovementHeartRate(tempBytes));
            index++;
        }
        return crpMovementHeartRateInfos;
    }

    /**
     * Reads offsets 0 through 21; bytes 10, 22 and 23 of the record are not used.
     */
    public static CRPMovementHeartRateInfo parseMovementHeartRate(byte[] data) {
        byte[] bytes = new byte[4];
        System.arraycopy(data, 0, bytes, 0, bytes.length);
        // Bytes 0–3 and 4–7 hold seconds, which are converted to milliseconds and then passed
        // through toGmt8Time.
        long startTime = TimeCommand.toGmt8Time(ByteUtils.bytesToLongLe(bytes) * 1000L);

        System.arraycopy(data, 4, bytes, 0, bytes.length);
        long endTime = TimeCommand.toGmt8Time(ByteUtils.bytesToLongLe(bytes) * 1000L);

        // bytesToShort receives the higher-offset byte first for both 2-byte fields, valid time at
        // 8–9 and calories at 20–21.
        int validTime = ByteUtils.bytesToShort(data[9], data[8]);
        byte type = data[11];

        System.arraycopy(data, 12, bytes, 0, bytes.length);
        // Steps at 12–15 and distance at 16–19 are 4-byte values narrowed to int.
        int steps = (int) ByteUtils.bytesToLongLe(bytes);

        System.arraycopy(data, 16, bytes, 0, bytes.length);
        int distance = (int) ByteUtils.bytesToLongLe(bytes);

        int calories = ByteUtils.bytesToShort(data[21], data[20]);
        CRPMovementHeartRateInfo crpMovementHeartRateInfo = new CRPMovementHeartRateInfo();
        crpMovementHeartRateInfo.setType(type);
        crpMovementHeartRateInfo.setStartTime(startTime);
        crpMovementHeartRateInfo.setEndTime(endTime);
        crpMovementHeartRateInfo.setValidTime(validTime);
        crpMovementHeartRateInfo.setSteps(steps);
        crpMovementHeartRateInfo.setDistance(distance);
        crpMovementHeartRateInfo.setCalories(calories);
        return crpMovementHeartRateInfo;
    }
}
