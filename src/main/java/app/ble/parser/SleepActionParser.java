/*
 * Turns one sleep-action packet into a CRPSleepActionInfo: the first byte is the hour, and each
 * later byte becomes one action value, in order.
 */
package app.ble.parser;

import com.crrepa.ble.conn.bean.CRPSleepActionInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;

/**
 * 睡眠动作信息解析工具类
 */
public class SleepActionParser {

    private SleepActionParser() {
    }

    /**
     * 解析睡眠动作信息
     */
    public static CRPSleepActionInfo parseSleepAction(byte[] value) {
        // A packet shorter than 61 bytes gives null. A 61-byte packet yields the hour plus 60
        // action values.
        if (ByteUtils.isEmpty(value) || value.length < 61) {
            return null;
        }

        CRPSleepActionInfo sleepActionInfo = new CRPSleepActionInfo();

        int hour = value[0];
        sleepActionInfo.setHour(hour);

        List<Integer> actionList = new ArrayList<>();
        for (int i = 1; i < value.length; i++) {
            actionList.add(Integer.valueOf(value[i]));
        }

        sleepActionInfo.setActionList(actionList);

        return sleepActionInfo;
    }
}
