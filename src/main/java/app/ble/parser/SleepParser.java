/*
 * Turns 3-byte sleep records of state, hour and minute into per-state totals and a list of detail
 * segments. Each record's state runs from its own time to the next record's time, so a segment is
 * closed only when the following record is read. calcMinuteDuration gives each segment's length,
 * and addSleepSegment adds it to the matching total and appends a detail from buildSleepDetail.
 * When not syncing, a final non-zero state is extended to the current clock time.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPSleepInfo;

import java.util.ArrayList;

import app.util.Logger;
import app.util.TimeUtils2;

/**
 * 解析睡眠数据
 */
public class SleepParser {

    private SleepParser() {

    }

    public static CRPSleepInfo parseSleep(byte[] data, boolean syncing) {
        CRPSleepInfo crpSleepInfo = new CRPSleepInfo();
        if (data == null || data.length % 3 != 0) {
            // Null input or a length not divisible by 3 returns an empty info rather than null.
            return crpSleepInfo;
        }
        int length = data.length;
        // 每3字节为1组, 循环遍历, 直到最后一组
        byte[] threeBytes = new byte[3];
        // note: 睡眠状态, 第1字节为睡眠状态
        byte state = -1;
        byte startHour = 0;
        byte startMin = 0;
        int i = 0;
        int light = 0;
        int endHour;
        int endMin;

        while (i < length) {
            System.arraycopy(data, i, threeBytes, 0, 3);
            endHour = threeBytes[1];
            endMin = threeBytes[2];
            // 单位:分
            light = calcMinuteDuration(startHour, startMin, endHour, endMin);
            // The first record only opens a segment, because state starts at -1; the duration from
            // 00:00 is computed but not recorded.
            if (state >= 0) {
                addSleepSegment(crpSleepInfo, state, startHour, startMin, endHour, endMin, light);
            }
            state = threeBytes[0];
            // 非同步时, 最后一组的非0状态计算到当前时间
            if (!syncing && i == length - 3 && state != (byte) 0x00) {
                int currentHour = Integer.parseInt(TimeUtils2.formatNow("HH"));
                int currentMin = Integer.parseInt(TimeUtils2.formatNow("mm"));
                // 单位:分
                light = calcMinuteDuration(endHour, endMin, currentHour, currentMin);
                addSleepSegment(crpSleepInfo, state, endHour, endMin, currentHour, currentMin, light);
            }
            Logger.info("state: " + state + " " + "light: " + light);
            // 1组结束
            i += 3;
            // 结束点会成为下一组开始点
            startHour = (byte) endHour;
            startMin = (byte) endMin;
        }
        // The total counts restful and light time only; sober time is excluded.
        crpSleepInfo.setTotalTime(crpSleepInfo.getRestfulTime() + crpSleepInfo.getLightTime());
        return crpSleepInfo;
    }

    /**
     * 计算分钟差量
     */
    public static int calcMinuteDuration(int startHour, int startMin, int endHour, int endMin) {
        // An end hour earlier than the start hour is treated as past midnight; e.g. 23:30 to 01:15
        // gives 60*2 + 15 - 30 = 105 minutes. Equal hours with an earlier end minute give a
        // negative result.
        if (startHour > endHour) {
            // 过了24点
            endHour += 24;
        }
        int hourDis = endHour - startHour;
        return 60 * hourDis + endMin - startMin;
    }

    public static void addSleepSegment(CRPSleepInfo crpSleepInfo, int state, int startHour, int startMin,
                                       int endHour, int endMin, int duration) {
        // States 2, 1 and 0 add to the restful, light and sober totals; any other state adds no
        // time but still gets a detail entry.
        switch (state) {
            case 2:
                crpSleepInfo.setRestfulTime(crpSleepInfo.getRestfulTime() + duration);
                break;
            case 1:
                crpSleepInfo.setLightTime(crpSleepInfo.getLightTime() + duration);
                break;
            case 0:
                crpSleepInfo.setSoberTime(crpSleepInfo.getSoberTime() + duration);

                break;
            default:
                break;
        }
        // 详情
        CRPSleepInfo.DetailBean detailBean = buildSleepDetail(state, startHour, startMin, endHour, endMin, duration);
        if (crpSleepInfo.getDetails() == null) {
            crpSleepInfo.setDetails(new ArrayList<CRPSleepInfo.DetailBean>());
        }
        if (detailBean != null) {
            crpSleepInfo.getDetails().add(detailBean);
        }
    }

    public static CRPSleepInfo.DetailBean buildSleepDetail(int state, int startHour, int startMin,
                                                           int endHour, int endMin, int duration) {
        // 详情
        CRPSleepInfo.DetailBean detailBean = new CRPSleepInfo.DetailBean();
        detailBean.setTotalTime(duration);
        detailBean.setType(state);
        // Start and end are stored via TimeUtils2.toMinutes, so a segment that crosses midnight
        // can end before it starts.
        detailBean.setStartTime(TimeUtils2.toMinutes(startHour, startMin));
        detailBean.setEndTime(TimeUtils2.toMinutes(endHour, endMin));
        return detailBean;
    }
}
