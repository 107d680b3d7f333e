/*
 * Decodes body-temperature packets, each an index byte followed by two-byte readings in tenths of
 * a degree. parseTempPage collects packets 0 to 19 into one pending list. parseTimingMeasureResult
 * fills a fixed 48-slot buffer. Each of them queues a request for the next packet until the
 * closing one arrives. The day builders split a reading list at TimeUtils.getSlotCount(): today
 * keeps the entries before that count and yesterday keeps those after it. pendingTemps and
 * tempBuffer are handed out as the live shared objects, so later packets change what callers
 * already hold.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPTempInfo;
import com.crrepa.ble.conn.type.CRPTempTimeType;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;
import app.util.TimeUtils;
import app.util.TimeUtils2;
import ble.command.IndexCommand;
import ble.command.ModeCommands;
import ble2.WriteQueue;

/**
 * 体温信息解析工具类
 */
public class TempParser {
    public final float[] tempBuffer = new float[48];
    public List<Float> pendingTemps = new ArrayList<>();

    /**
     * 解析体温信息
     */
    public float parseTempValue(byte[] value) {
// 将两个字节的低字节和高字节转换为无符号整数
        int lowByte = value[0] & 0xFF;        // 低字节（保留原值）
        // Readings are little-endian: bytes 0x6E, 0x01 give 0x016E = 366, which becomes 36.6.
        int highByte = (value[1] & 0xFF) << 8; // 高字节左移8位 (&0xff00)

        // 拼接成16位整数（体温乘以10后的整数表示）
        float tempInt = highByte | lowByte;

        // 将整数转换为浮点数（除以10）
        float temp = tempInt / 10.0f;

        float temperature = temp;
        // Readings outside 30 to 45 degrees, including 0 and 0xFFFF, are reported as 0.
        if (30 <= temperature && temperature <= 45) {
            return temperature;
        } else {
            return 0;
        }
    }

    /**
     * 构建今日体温
     *
     * @param tempList        从原始数据中获取的温度数据
     */
    public CRPTempInfo buildTodayTempInfo(List<Float> tempList) {
        long startTimestamp = TimeUtils.getDayTimestamp(0);
        tempList = clipTempList(tempList, 1);
        CRPTempInfo tempInfo = new CRPTempInfo(CRPTempTimeType.TODAY, startTimestamp, tempList);
        tempInfo.setMeasureInterval(1);
        return tempInfo;
    }

    public CRPTempTimeType getTempTimeType(int crpTempTimeType) {
        return crpTempTimeType <= 1 ?
                CRPTempTimeType.TODAY : CRPTempTimeType.YESTERDAY;
    }

    /**
     * 剔除数据
     *
     * @param tempList        从原始数据中获取的温度数据
     * @param measureInterval 测量间隔
     */
    public List<Float> clipTempList(List<Float> tempList, int measureInterval) {
        if (tempList == null || tempList.isEmpty()) {
            return null;
        }

        // With measureInterval 1, entries at or past the slot count are zeroed in a copy. The
        // caller's list comes back unchanged when it is no longer than that count.
        int validCount = TimeUtils.getSlotCount() / measureInterval;
        if (tempList.size() <= validCount) {
            return tempList;
        }

        List<Float> validTempList = new ArrayList<>(tempList);
        for (int i = validCount; i < tempList.size(); i++) {
            validTempList.set(i, (float) 0);
        }
        return validTempList;
    }

    /**
     * 解析体温列表
     */
    public final List<Float> parseTempList(byte[] value) {
        if (value == null) {
            return null;
        }

        List<Float> tempList = new ArrayList<>();
        // Pairs start after the index byte. A trailing odd byte is skipped, and an empty array
        // gives an empty list.
        for (int i = 1; i < value.length - 1; i += 2) {
            byte[] tempBytes = new byte[2];
            System.arraycopy(value, i, tempBytes, 0, 2);
            float tempValue = parseTempValue(tempBytes);
            tempList.add(tempValue);
        }
        return tempList;
    }

    /**
     * 构建昨日体温信息
     *
     * @param tempList        体温信息
     */
    public CRPTempInfo buildYesterdayTempInfo(List<Float> tempList) {
        long startTimestamp = TimeUtils.getDayTimestamp(-1);
    
        int measureInterval = 1;
        int validCount = TimeUtils.getSlotCount() / measureInterval;
        // Mirrors clipTempList: the result is null unless the list runs past the slot count, and
        // then the leading entries are zeroed so only the later ones remain.
        if (tempList.size() <= validCount) {
            return null;
        }
    
        List<Float> validTempList = new ArrayList<>(tempList);
        for (int i = 0; i < validCount; i++) {
            validTempList.set(i, (float) 0);
        }
    
        CRPTempInfo tempInfo = new CRPTempInfo(CRPTempTimeType.YESTERDAY, startTimestamp, validTempList);
        tempInfo.setMeasureInterval(measureInterval);
        return tempInfo;
    }

    /**
     * 请求体温数据
     */
    public final void requestTempData(byte packetIndex) {
        byte[] command = ModeCommands.buildPacket((byte) (packetIndex + 1));
        WriteQueue.getInstance().enqueueDefault(command);
    }

    /**
     * 解析体温信息
     */
    public List<Float> parseTempPage(byte[] bleMessage) {
        if (ByteUtils.isEmpty(bleMessage)) {
            return null;
        }
        int packetIndex = bleMessage[0];
        if (packetIndex == 0) {
            // Packet 0 starts a new transfer, so earlier readings are dropped.
            pendingTemps.clear();
        }
        List<Float> tempList = parseTempList(bleMessage);
        pendingTemps.addAll(tempList);

        if (19 == packetIndex) {
            // Returns the accumulating list itself; the next packet 0 clears it.
            return pendingTemps;
        } else {
            packetIndex++;
            byte[] command = IndexCommand.buildSecondary((byte) packetIndex);
            WriteQueue.getInstance().enqueueDefault(command);
            return null;
        }
    }

    /**
     * 根据当前是上午还是下午，判断该包序号是否为最后一包
     *
     * @param measureIndex 包序号
     */
    public final boolean isMeasureSlotValid(int measureIndex) {
        // From 12:00 an odd index ends the measurement; before 12:00 an even index does.
        boolean isSlotA = measureIndex % 2 == 0;
        int hour = TimeUtils2.getCurrentHour();
        if (12 <= hour) {
            return measureIndex % 2 == 1;
        } else {
            return isSlotA;
        }
    }

    public boolean isTempTimingOn(byte[] bleMessage) {
        return bleMessage[0] == 1;
    }

    public float[] parseTimingMeasureResult(byte[] bleMessage) {
        byte packetIndex = bleMessage[0];
        boolean isMeasureFinish = isMeasureSlotValid(packetIndex);
        Logger.debug("parseTempTimingMeasureResult index: " + packetIndex);
        Logger.debug("parseTempTimingMeasureResult end: " + isMeasureFinish);
        // Finishing packets write into slots 0 to 23 and other packets into 24 to 47, and the loop
        // also stops at the buffer end. For example, in the morning packet 1 writes from slot 24
        // and queues a command built with index 2. A later packet 2 then writes from slot 0 and
        // returns the buffer.
        int startIndex = isMeasureFinish ? 0 : 24;
        int len = bleMessage.length - 1;
        byte[] tempBytes = new byte[len];
        System.arraycopy(bleMessage, 1, tempBytes, 0, len);
        for (int i = 0; i < len - 1 && i / 2 + startIndex < tempBuffer.length; i += 2) {
            byte[] data = new byte[2];
            System.arraycopy(tempBytes, i, data, 0, 2);
            int bufferIndex = i / 2 + startIndex;
            tempBuffer[bufferIndex] = parseTempValue(data);
        }
        if (!isMeasureFinish) {
            requestTempData(packetIndex);
            return null;
        }
        return tempBuffer;
    }

}
