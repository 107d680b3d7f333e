/*
 * Turns blood-oxygen packets from the device into per-day CRPBloodOxygenInfo results.
 * handleDayData and handlePacketData each take one packet whose first byte is its index. Each
 * appends the decoded values to a shared list, then either returns the finished list on the last
 * index or enqueues a request for the next index. Packets must therefore arrive in order, starting
 * from the one that clears the list. parseValues does the byte decoding, and zeroAfterLimit blanks
 * slots that lie after the current time.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;
import com.crrepa.ble.conn.type.CRPBloodOxygenTimeType;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.TimeUtils;

import ble.command.IndexCommand;

import ble2.WriteQueue;

public class BloodOxygenCollector {

    /**
     * These lists collect values across packets and keep them between calls; handleDayData
     * replaces todayValues with the zero-limited list.
     */
    public List<Integer> todayValues = new ArrayList<>();
    public List<Integer> yesterdayValues = new ArrayList<>();
    public List<Integer> packetValues = new ArrayList<>();

    public CRPBloodOxygenInfo buildTodayInfo(List<Integer> values) {
        long timestamp = TimeUtils.getDayStartTime(0);
        int itemSpace = 1;
        List<Integer> limited = zeroAfterLimit(values, itemSpace);

        return new CRPBloodOxygenInfo(timestamp, CRPBloodOxygenTimeType.TODAY, limited, itemSpace);
    }

    /**
     * Each entry covers itemSpace minutes, so slots from minuteOfDay / itemSpace onward are still
     * in the future and become 0; at 10:00 with itemSpace 5 that index is 600 / 5 = 120. A list no
     * longer than that index is returned as is, otherwise a changed copy is returned.
     */
    public final List<Integer> zeroAfterLimit(List<Integer> values, int itemSpace) {

        int today = TimeUtils.getMinuteOfDay();
        int validIndex = today / itemSpace;
        if (values.size() <= validIndex) {
            return values;
        }

        List<Integer> list = new ArrayList<>(values);
        for (int i = validIndex; i < values.size(); i++) {
            list.set(i, 0);
        }
        return list;
    }

    public final List<Integer> parseValues(byte[] valueBytes) {
        List<Integer> list = new ArrayList<>();
        if (ByteUtils.isEmpty(valueBytes)) {
            return list;
        }

        // Values outside 90..100 become 0, so the list keeps one entry per byte in packet order.
        for (byte value : valueBytes) {
            int num = ByteUtils.toUnsigned(value);
            // 血氧值不在 90~100 之间视为无效
            if (num < 90 || num > 100) {
                num = 0;
            }
            list.add(num);
        }

        // The first byte is the packet index; it passes through the loop like the others and is
        // dropped here, leaving only readings.
        list.remove(0);
        return list;
    }

    public CRPBloodOxygenInfo buildYesterdayInfo(List<Integer> values) {
        long timestamp = TimeUtils.getDayStartTime(-1);

        int itemSpace = 1;
        int today = TimeUtils.getMinuteOfDay();
        int validIndex = today / itemSpace;
        // Returns null unless there are more entries than minutes elapsed today; otherwise the
        // first minuteOfDay entries are set to 0, so at 10:00 that is entries 0..599.
        if (values.size() <= validIndex) {
            return null;
        }

        List<Integer> list = new ArrayList<>(values);
        for (int i = 0; i < validIndex; i++) {
            list.set(i, 0);
        }

        return new CRPBloodOxygenInfo(timestamp, CRPBloodOxygenTimeType.YESTERDAY, list, itemSpace);
    }

    /**
     * 以天为单位的夹断包
     */
    public CRPBloodOxygenInfo handleDayData(byte[] value) {

        if (ByteUtils.isEmpty(value)) {
            return null;
        }

        // The index is a signed byte. Indexes up to 3 hold today's data and 4..7 hold yesterday's,
        // with 3 and 7 the last of each day. A list is cleared only when the index equals the
        // matching time type value.
        int valueNum = value[0];
        int itemSpace;
        if (CRPBloodOxygenTimeType.TODAY.getValue() == valueNum) {
            todayValues.clear();
        } else if (CRPBloodOxygenTimeType.YESTERDAY.getValue() == valueNum) {
            yesterdayValues.clear();
        }

        List<Integer> values = parseValues(value);

        if (valueNum <= 3) {
            todayValues.addAll(values);
        } else if (valueNum <= 7) {
            yesterdayValues.addAll(values);
        }

        // Today's set ends with itemSpace 5 and is cut to the current time; yesterday's is
        // returned without cutting.
        if (3 == valueNum) {
            itemSpace = 5;
            long timestamp = TimeUtils.getDayStartTime(0);
            todayValues = zeroAfterLimit(todayValues, itemSpace);
            return new CRPBloodOxygenInfo(
                    timestamp, CRPBloodOxygenTimeType.TODAY, todayValues, itemSpace);
        } else if (7 == valueNum) {
            itemSpace = 5;
            long timestamp = TimeUtils.getDayStartTime(-1);
            return new CRPBloodOxygenInfo(
                    timestamp, CRPBloodOxygenTimeType.YESTERDAY, yesterdayValues, itemSpace);
        }
        // 请求下一个包
        byte[] command = IndexCommand.buildPrimary((byte) (valueNum + 1));
        // Any index other than 3 or 7 asks the device for index + 1 and returns null. This
        // includes an index above 7, whose values were not kept.
        WriteQueue.getInstance().enqueueDefault(command);
        return null;
    }

    /**
     * 以 20 为单位的夹断包
     */
    public List<Integer> handlePacketData(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }

        int valueNum = value[0];
        // Index 0 starts a new run and 0x13 (19) ends it, so a full run is 20 packets whose values
        // are joined in order.
        if (valueNum == 0) {
            packetValues.clear();
        }

        List<Integer> values = parseValues(value);
        packetValues.addAll(values);
        if (0x13 == valueNum) {
            return packetValues;
        }
        // 请求下一个包
        byte[] command = IndexCommand.buildSecondary((byte) (valueNum + 1));
        // Until the last packet arrives, this requests index + 1 through the secondary index
        // command and returns null.
        WriteQueue.getInstance().enqueueDefault(command);
        return null;
    }
}
