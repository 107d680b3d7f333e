/*
 * Collects blood-pressure readings from the device as BpBean pairs of high and low values.
 * handlePacketData chains packets 0 through 0x13 into the shared readings list and requests each
 * next packet itself. notifyReading forwards a single live reading to a callback. The build
 * methods wrap a per-minute list into today's or yesterday's info, setting slots outside the
 * chosen range to null.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPBloodPressureInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.TimeUtils;

import ble.command.IntCommand;

import ble2.WriteQueue;

import callback.BloodPressureCallback;

public class BloodPressureCollector {

    public List<CRPBloodPressureInfo.BpBean> readings = new ArrayList<>();

    public CRPBloodPressureInfo buildTodayInfo(List<CRPBloodPressureInfo.BpBean> values) {
        long timestamp = TimeUtils.getDayStartTime(0);

        int itemSpace = 1;
        int today = TimeUtils.getMinuteOfDay();
        int validIndex = today / itemSpace;
        // Returns null unless there are more entries than minutes elapsed today; entries from
        // minuteOfDay onward become null, so at 08:00 that is index 480 and up.
        if (values.size() <= validIndex) {
            return null;
        }

        List<CRPBloodPressureInfo.BpBean> list = new ArrayList<>(values);
        for (int i = validIndex; i < values.size(); i++) {
            list.set(i, null);
        }

        return new CRPBloodPressureInfo(
                timestamp, CRPBloodPressureInfo.TimeType.TODAY, list, itemSpace);
    }

    public final List<CRPBloodPressureInfo.BpBean> parseReadings(byte[] valueBytes) {
        List<CRPBloodPressureInfo.BpBean> list = new ArrayList<>();
        if (ByteUtils.isEmpty(valueBytes)) {
            return list;
        }

        // 舍弃索引地址 index
        for (int i = 1; i + 1 < valueBytes.length; i += 2) {
            int high = ByteUtils.toUnsigned(valueBytes[i]);
            int low = ByteUtils.toUnsigned(valueBytes[i + 1]);
            CRPBloodPressureInfo.BpBean bean = new CRPBloodPressureInfo.BpBean(high, low);
            list.add(bean);
        }

        return list;
    }

    public void notifyReading(byte[] value, BloodPressureCallback callback) {
        // Only a 3-byte packet is accepted: byte 0 is skipped, and bytes 1 and 2 are the high and
        // low values, read unsigned.
        if (callback == null || ByteUtils.isEmpty(value) || value.length != 3) {
            return;
        }
        int high = ByteUtils.toUnsigned(value[1]);
        int low = ByteUtils.toUnsigned(value[2]);
        callback.onValues(high, low);
    }

    public CRPBloodPressureInfo buildYesterdayInfo(List<CRPBloodPressureInfo.BpBean> values) {
        long timestamp = TimeUtils.getDayStartTime(-1);

        int itemSpace = 1;
        int today = TimeUtils.getMinuteOfDay();
        int validIndex = today / itemSpace;
        if (values.size() <= validIndex) {
            return null;
        }

        List<CRPBloodPressureInfo.BpBean> list = new ArrayList<>(values);
        // This is the reverse of today's cut: the first minuteOfDay entries are nulled and the
        // rest are kept.
        for (int i = 0; i < validIndex; i++) {
            list.set(i, null);
        }

        return new CRPBloodPressureInfo(
                timestamp, CRPBloodPressureInfo.TimeType.YESTERDAY, list, itemSpace);
    }

    public List<CRPBloodPressureInfo.BpBean> handlePacketData(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }

        int valueNum = value[0];
        // Index 0 resets the list and index 0x13 returns it, so 20 packets make a full set; any
        // other index requests index + 1 and returns null.
        if (valueNum == 0) {
            readings.clear();
        }
        readings.addAll(parseReadings(value));

        if (0x13 == valueNum) {
            return readings;
        }

        // 请求下一个包
        byte[] command = IntCommand.create((byte) (valueNum + 1));
        WriteQueue.getInstance().enqueueDefault(command);
        return null;
    }
}
