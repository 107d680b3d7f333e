/*
 * Reassembles step counts that arrive split over numbered packets, where the first byte of each
 * packet is its index. Packets 0 and 1 fill the first group and packets 2 and 3 the second. A
 * group is cleared when its opening packet arrives and returned when its closing packet arrives.
 * Any other index queues a request for the next packet and returns null. The groups live in
 * instance fields, so one parser must receive all packets of a transfer, in order.
 */
package app.ble.parser;

import androidx.annotation.NonNull;

import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.ByteUtils;
import app.util.Logger;
import ble.command.CountCommands;
import ble2.WriteQueue;

/**
 * 步数分类信息解析工具类
 */
public class StepsCategoryParser {
    /**
     * These lists are shared across calls; only a packet with index 0 or 2 resets the matching
     * list.
     */
    public List<Integer> firstGroupSteps = new ArrayList<>();
    public List<Integer> secondGroupSteps = new ArrayList<>();

    /**
     * 解析步数分类信息
     */
    public CRPStepsCategoryInfo parseStepsCategory(byte[] value) {
        int index;
        List<Integer> stepList;

        if (ByteUtils.isEmpty(value)) {
            return null;
        }
        byte curValue = value[0];
        clearStepsGroup(curValue);
        List<Integer> stepsValues = parseStepsValues(value);
        appendSteps(curValue, stepsValues);
        // 第1、3包为每组的最后一包，收齐后返回结果，否则继续请求下一包
        if (1 == curValue) {
            index = 0;
            stepList = firstGroupSteps;
            stepList = filterToday(stepList);
        } else if (3 == curValue) {
            index = 2;
            stepList = secondGroupSteps;
        } else {
            // Index 0 builds a command from 1 and index 2 from 3; any other index that reaches
            // here, such as 4, still builds one from its index plus one.
            requestStepsData((byte) (curValue + 1));
            return null;
        }

        return createCategoryInfo(index, stepList);
    }

    @NonNull
    public final CRPStepsCategoryInfo createCategoryInfo(int index, List<Integer> stepList) {
        return new CRPStepsCategoryInfo(index, 30, stepList);
    }

    public final List<Integer> filterToday(List<Integer> stepList) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Counts the 30-minute slots finished since midnight: at 09:45, (9*60+45)/30 = 19, so
        // entries 0 to 18 keep their steps and entries from 19 on become 0.
        int todayStepsCategoryIndex = (hour * 60 + minute) / 30;
        Logger.debug("filterTodayStepsCategory index: " + todayStepsCategoryIndex);
        List<Integer> filterStepList = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {
            int step = i < todayStepsCategoryIndex ? stepList.get(i) : 0;
            filterStepList.add(step);
        }
        return filterStepList;
    }

    public final List<Integer> parseStepsValues(byte[] value) {
        List<Integer> stepsList = new ArrayList<>();
        // Reads two bytes per value, starting after the index byte; when the packet length is
        // even, the last byte is left unread.
        for (int i = 1; i + 1 < value.length; i += 2) {
            int step = ByteUtils.bytesToShort(value[i + 1], value[i]);
            stepsList.add(step);
        }
        return stepsList;
    }

    public final void clearStepsGroup(byte curValue) {
        if (0 == curValue) {
            firstGroupSteps.clear();
        } else if (2 == curValue) {
            secondGroupSteps.clear();
        } else {
            //do nothing
        }
    }

    /**
     * 请求步数数据
     */
    public final void requestStepsData(int firmwareVersion) {
        byte[] command = CountCommands.buildPacket(firmwareVersion);
        WriteQueue.getInstance().enqueueDefault(command);
    }

    /**
     * 填充每一组步数的结果集
     */
    public final void appendSteps(byte curValue, List<Integer> stepsList) {
        // Negative indexes also land in the first group, and indexes above 3 add nothing.
        if (curValue <= 1) {
            firstGroupSteps.addAll(stepsList);
        } else if (curValue > 3) {
            //超出范围的包不处理
        } else {
            secondGroupSteps.addAll(stepsList);
        }
    }
}
