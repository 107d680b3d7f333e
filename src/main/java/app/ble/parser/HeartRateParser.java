/*
 * Reassembles heart-rate data that the device sends as numbered packets and turns it into
 * CRPHeartRateInfo objects. Each parse method reads a packet index from the first byte, appends
 * the decoded rates to a list held in an instance field, and then either enqueues a write asking
 * for the next packet or, on the final index, returns the assembled result. Because this partial
 * state lives in fields, one instance must see a sequence's packets in order from its first index
 * for a complete result. Rates are decoded as unsigned bytes, with values outside 40–200 replaced
 * by 0, and today and yesterday series are masked against getCurrentMinutes.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ByteUtils;
import app.util.TimeUtils;
import ble.command.ByteSettingCommands;
import ble.command.TimeCommand;
import ble2.WriteQueue;

public class HeartRateParser {

    // 缓存: key = 类型(byte -> int), value = 已收到的动态心率列表
    public Map<Integer, List<Integer>> dynamicRateCache = new HashMap<>();

    // 缓存: key=类型(byte->int), value=该时段的起始时间戳(ms)
    public Map<Integer, Long> startTimeCache = new HashMap<>();

    // 今日心率列表
    public List<Integer> todayRates = new ArrayList<>();
    // 昨日心率列表
    public List<Integer> yesterdayRates = new ArrayList<>();

    // 历史实时心率列表
    public List<Integer> historyRates = new ArrayList<>();

    /**
     * 构建今日心率信息(已做mask处理)
     */
    public CRPHeartRateInfo buildTodayInfo(List<Integer> rates) {
        long startTimestamp = TimeUtils.getDayStartMillis(0);
        // maskRates copies the list before zeroing, so the caller's list changes only when nothing
        // needs masking and the same list is returned.
        rates = maskRates(rates, 1);
        return new CRPHeartRateInfo(startTimestamp, rates, 1,
                CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE);
    }

    /**
     * 构建昨日心率信息(已做mask处理)
     */
    public CRPHeartRateInfo buildYesterdayInfo(List<Integer> yesterdayRates) {
        long startTimestamp = TimeUtils.getDayStartMillis(-1);
        yesterdayRates = maskYesterdayRates(yesterdayRates, 1);
        // maskYesterdayRates returns null when the list has no entries at or past the current gap,
        // so no info is built.
        if (yesterdayRates == null) {
            return null;
        }
        return new CRPHeartRateInfo(startTimestamp, yesterdayRates, 1,
                CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE);
    }

    /**
     * 历史心率数据解析, 首字节为包序号, 收到第19包后返回
     */
    public List<Integer> parseHistoryRates(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        // The index is the signed first byte; index 0 starts a new sequence and discards
        // previously gathered history rates.
        int index = value[0];
        if (index == 0) {
            historyRates.clear();
        }
        // Byte 0 is the index itself, so it is decoded along with the rates and then dropped.
        List<Integer> ratesTmp = parseRatesSkipFirst(value);
        historyRates.addAll(ratesTmp);
        // Index 19 completes the sequence of indices 0 to 19; a copy is returned so later packets
        // do not alter the result.
        if (19 == index) {
            return new ArrayList<>(historyRates);
        } else {
            //收包未完成时, 发请求, 递增
            sendRateRequest((byte) (index + 1));
            return null;
        }
    }

    /**
     * 今日/昨日心率解析(5分钟间隔), 包序0~3为今日, 4~7为昨日
     */
    public CRPHeartRateInfo parseTimingRates(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        // Indices 0–3 fill today's list and 4–7 yesterday's; indices 0 and 4 each reset their own
        // list.
        int index = value[0];
        if (index == 0) {
            todayRates.clear();
        } else if (4 == index) {
            yesterdayRates.clear();
        }
        List<Integer> ratesTmp = parseRatesSkipFirst(value);
        if (index <= 3) {
            todayRates.addAll(ratesTmp);
        } else if (index <= 7) {
            yesterdayRates.addAll(ratesTmp);
        }
        // At index 3 today's series is complete; with 5-minute spacing, if getCurrentMinutes
        // returns 600, gap is 120 and entries from index 120 on become 0.
        if (3 == index) {
            long startTimestamp = TimeUtils.getDayStartMillis(0);
            // The todayRates field is reassigned to the masked result, which may be a new copy or
            // the same list.
            todayRates = maskRates(todayRates, 5);
            return new CRPHeartRateInfo(startTimestamp, todayRates, 5,
                    CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE);
        }
        if (7 == index) {
            long startTimestamp = TimeUtils.getDayStartMillis(-1);
            // Yesterday's series is returned as a copy and is not masked here, unlike in
            // buildYesterdayInfo.
            return new CRPHeartRateInfo(startTimestamp, new ArrayList<>(yesterdayRates), 5,
                    CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE);
        }
        //收包未完成时, 发请求, 递增
        sendRateCommand((byte) (index + 1));
        return null;
    }

    /**
     * 获取包序号
     */
    public int getPacketIndex(byte[] data) {
        // Returns the signed first byte, so indices of 0x80 and above come back negative; empty
        // input gives 0.
        if (ByteUtils.isEmpty(data)) {
            return 0;
        }
        return data[0];
    }

    /**
     * 有包序首字节解析
     */
    public int getFirstValue(byte[] data) {
        // Unlike getPacketIndex, the byte is read unsigned, so 0x90 gives 144; null or empty input
        // gives 0.
        byte value = 0x00;
        if (data != null && data.length > 0) {
            value = data[0];
        }
        return ByteUtils.toUnsigned(value);
    }

    /**
     * 将首字节转为类型
     */
    public CRPHistoryDynamicRateType getRateType(byte[] data) {
        // The high nibble of the first byte picks the type: below 0x10 gives FIRST, 0x10–0x1F
        // SECOND, and 0x20 and above THIRD, so 0x21 gives THIRD. There is no empty check, so data
        // needs at least one byte.
        int firstValue = ByteUtils.toUnsigned(data[0]);
        CRPHistoryDynamicRateType type = CRPHistoryDynamicRateType.FIRST_HEART_RATE;
        if (0x10 <= firstValue && firstValue < 0x20) {
            type = CRPHistoryDynamicRateType.SECOND_HEART_RATE;
        } else if (0x20 <= firstValue) {
            type = CRPHistoryDynamicRateType.THIRD_HEART_RATE;
        }
        return type;
    }

    /**
     * 近期动态心率--心率数据处理(包括实时和历史, 带索引）
     */
    public CRPHeartRateInfo parseDynamicRate(byte[] data) {
        if (ByteUtils.isEmpty(data)) {
            return null;
        }
        // The packet step and the type both come from this byte: the high nibble selects the type
        // and the low nibble the step, with 0 for the first packet, 1 for a middle packet and 2
        // for the last.
        int packetIndex = ByteUtils.toUnsigned(data[0]);
        CRPHistoryDynamicRateType type = getRateType(data);
        byte value = type.getValue();
        // Rates and start times are cached per type value, so packets of the three types can be
        // gathered side by side.
        List<Integer> ratesTmp = dynamicRateCache.get((int) value);
        if (ratesTmp == null) {
            ratesTmp = new ArrayList<>();
        }
        switch (packetIndex) {
            // 首包包含起始时间戳
            case 0x00:
            case 0x10:
            case 0x20:
                // A first packet needs the index byte plus a 4-byte timestamp; every byte after
                // offset 5 is a rate.
                if (data.length < 5) {
                    return null;
                }
                ratesTmp.clear();
                byte[] rateTimeTmp = new byte[4];
                System.arraycopy(data, 1, rateTimeTmp, 0, rateTimeTmp.length);
                // bytesToLongLe reads the timestamp as seconds, and it is cached in milliseconds
                // until the last packet arrives.
                long timeSeconds = ByteUtils.bytesToLongLe(rateTimeTmp);
                startTimeCache.put((int) value, timeSeconds * 1000L);
                // 过滤包序号&时间戳
                byte[] realRates = new byte[data.length - 5];
                System.arraycopy(data, 5,
                        realRates, 0, realRates.length);
                ratesTmp.addAll(parseRates(realRates));
                dynamicRateCache.put((int) value, ratesTmp);
                // Each stored packet is answered by enqueuing a type command for the same type.
                sendRateType(type);
                // 等待收包完成
                return null;
            case 0x01:
            case 0x11:
            case 0x21:
                // Middle packets carry only rates after the index byte and are appended to
                // whatever this type has gathered so far.
                realRates = new byte[data.length - 1];
                System.arraycopy(data, 1, realRates, 0, realRates.length);
                ratesTmp.addAll(parseRates(realRates));
                dynamicRateCache.put((int) value, ratesTmp);
                sendRateType(type);
                // 等待收包完成
                return null;
            case 0x02:
            case 0x12:
            case 0x22:
                //最后一包, 拿出最后的对象返回
                Long timeStamp = startTimeCache.get((int) value);
                if (timeStamp == null) {
                    return null;
                }
                // The cached list is passed on as is and stays in dynamicRateCache.
                return buildPartInfo(ratesTmp, timeStamp);
            default:
                // 未知包序, 不解析数据, 继续请求
                dynamicRateCache.put((int) value, ratesTmp);
                sendRateType(type);
                return null;
        }

    }

    /**
     * 进行中的数据处理
     */
    public final CRPHeartRateInfo buildPartInfo(List<Integer> ratesTmp, long timestamp) {
        // A null or empty list yields null.
        if (ratesTmp == null || ratesTmp.size() < 1) {
            return null;
        }
        // 首个值无效时删除
        if (ratesTmp.get(0) <= 0) {
            // Only the first entry is checked, and the list is changed in place; since parseRates
            // turns out-of-range values into 0, a leading 0 is removed.
            ratesTmp.remove(0);
        }
        // The start time passes through TimeCommand.toGmt8Time, and the result is built with a
        // one-minute interval.
        timestamp = TimeCommand.toGmt8Time(timestamp);
        return new CRPHeartRateInfo(timestamp, ratesTmp, 1,
                CRPHeartRateInfo.HeartRateType.PART_HEART_RATE);
    }

    /**
     * 当前时间之后的数据清零
     *
     * @param todayRates       原始数据
     * @param heartRateMinutes 测量间隔分钟数
     */
    public final List<Integer> maskRates(List<Integer> todayRates, int heartRateMinutes) {
        // gap is the count of elapsed intervals; e.g. getCurrentMinutes 600 with 1-minute
        // intervals gives 600, so entries from index 600 on are set to 0.
        int gap = TimeUtils.getCurrentMinutes() / heartRateMinutes;
        int size = todayRates.size();
        // When the list does not extend past the gap, nothing lies after the current time and the
        // input list is returned unchanged.
        if (size <= gap) {
            return todayRates;
        }
        todayRates = new ArrayList<>(todayRates);
        for (int i = gap; i < todayRates.size(); i++) {
            todayRates.set(i, 0);
        }
        return todayRates;
    }

    /**
     * 当前时间之前的数据清零, 数据不足时返回null
     *
     * @param yesterdayRates   原始数据
     * @param heartRateMinutes 测量间隔分钟数
     */
    public final List<Integer> maskYesterdayRates(List<Integer> yesterdayRates, int heartRateMinutes) {
        // This uses the same gap as maskRates but zeroes the entries before it; e.g. gap 600 with
        // 1440 entries keeps indices 600–1439 and zeroes the rest.
        int gap = TimeUtils.getCurrentMinutes() / heartRateMinutes;
        if (yesterdayRates.size() <= gap) {
            return null;
        }
        yesterdayRates = new ArrayList<>(yesterdayRates);
        for (int i = 0; i < gap; i++) {
            yesterdayRates.set(i, 0);
        }
        return yesterdayRates;
    }

    /**
     * 历史实时心率, 首包应用, 跳过第一个字节
     *
     * @param value 原始数据
     */
    public final List<Integer> parseRatesSkipFirst(byte[] value) {
        // Requires at least one byte, because for empty input parseRates returns an empty list and
        // remove(0) would throw IndexOutOfBoundsException.
        List<Integer> rates = parseRates(value);
        rates.remove(0);
        return rates;
    }

    /**
     * 解析实时心率
     * 参考java中unsigned和signed的异同
     *
     * @param value 原始数据
     */
    public final List<Integer> parseRates(byte[] value) {
        List<Integer> rates = new ArrayList<>();
        if (value == null || value.length < 1) {
            return rates;
        }
        for (byte rate : value) {
            // Bytes are read unsigned, so 0xB4 becomes 180 and is kept, while 0xD2 (210) becomes
            // 0.
            int unsigned = ByteUtils.toUnsigned(rate);
            if (unsigned < 40 || unsigned > 200) {
                // 超出40~200的值置0
                unsigned = 0x00;
            }
            rates.add(unsigned);
        }
        return rates;
    }

    public final void sendRateType(CRPHistoryDynamicRateType type) {
        // All three senders enqueue on the shared WriteQueue and differ only in the command
        // builder; this one is used after each dynamic-rate packet.
        WriteQueue.getInstance().enqueueDefault(ByteSettingCommands.buildCommand52(type.getValue()));
    }

    public final void sendRateRequest(byte packetIndex) {
        // Requests the next history packet for parseHistoryRates.
        WriteQueue.getInstance().enqueueDefault(ByteSettingCommands.buildCommand54(packetIndex));
    }

    public final void sendRateCommand(byte packetIndex) {
        // Requests the next today/yesterday packet for parseTimingRates.
        WriteQueue.getInstance().enqueueDefault(ByteSettingCommands.buildCommand53(packetIndex));
    }

}
