/*
 * Renders common protobuf messages (date, key-value pair, range, time, timezone) as readable text
 * for debugging. Each static method reads the message's fields through its getters, logs every
 * field once under the tag "CommonTools", then builds and returns a multi-line string of "path =
 * value" lines. The methods share no state and can be called in any order; a null message throws a
 * NullPointerException at the first getter call.
 */
package app.bracelet.protocol;

import com.zh.wear.protobuf.CommonProtos;
import com.melrenia.zhbraceletsdk.service.Logger;

/**
 * Has no fields, so every method is stateless and its output depends only on the message passed
 * in.
 */
public class CommonDataFormatter {

    // message Date
    public static String formatDate(CommonProtos.Date msg) {

        String tag = "CommonTools";

        Logger.logInfoAlt(tag, "数据封装 = common/Date" + "======");
        Logger.logInfoAlt(tag, "数据封装 = common/Date/year = " + msg.getYear());
        Logger.logInfoAlt(tag, "数据封装 = common/Date/month = " + msg.getMonth());
        Logger.logInfoAlt(tag, "数据封装 = common/Date/day = " + msg.getDay());


        // The returned text starts with a "common/Date======" header line, and every line ends
        // with a newline, so several results can be joined directly.
        String str = "";
        str += "common/Date" + "======" + "\n";
        str += "common/Date/year" + " = " + msg.getYear() + "\n";
        str += "common/Date/month" + " = " + msg.getMonth() + "\n";
        str += "common/Date/day" + " = " + msg.getDay() + "\n";

        return str;
    }

    // message KeyValue
    public static String formatKeyValue(CommonProtos.KeyValue msg) {
        // Unlike the other formatters, this one writes no "======" header line, either to the log
        // or to the returned string.
        String tag = "CommonTools";
        Logger.logInfoAlt(tag, "数据封装 = common/KeyValue/Key = " + msg.getKey());
        Logger.logInfoAlt(tag, "数据封装 = common/KeyValue/Value = " + msg.getValue());
        String str = "";
        str += "common/KeyValue/Key" + " = " + msg.getKey() + "\n";
        str += "common/KeyValue/Value" + " = " + msg.getValue() + "\n";

        return str;
    }

    // message RangeValue
    public static String formatRangeValue(CommonProtos.RangeValue msg) {
        String tag = "CommonTools";
        Logger.logInfoAlt(tag, "数据封装 = common/RangeValue" + "======");
        Logger.logInfoAlt(tag, "数据封装 = common/RangeValue/from = " + msg.getFrom());
        Logger.logInfoAlt(tag, "数据封装 = common/RangeValue/to = " + msg.getTo());


        // Example: a range with from 10 and to 20 yields
        // "common/RangeValue======\ncommon/RangeValue/from = 10\ncommon/RangeValue/to = 20\n".
        String str = "";
        str += "common/RangeValue" + "======" + "\n";
        str += "common/RangeValue/from" + " = " + msg.getFrom() + "\n";
        str += "common/RangeValue/to" + " = " + msg.getTo() + "\n";


        return str;
    }

    // message Time
    public static String formatTime(CommonProtos.Time msg) {
        String tag = "CommonTools";
        Logger.logInfoAlt(tag, "数据封装 = common/Time" + "======");
        Logger.logInfoAlt(tag, "数据封装 = common/Time/hour = " + msg.getHour());
        Logger.logInfoAlt(tag, "数据封装 = common/Time/minuter = " + msg.getMinuter());
        Logger.logInfoAlt(tag, "数据封装 = common/Time/second = " + msg.getSecond());
        Logger.logInfoAlt(tag, "数据封装 = common/Time/millisecond = " + msg.getMillisecond());

        // The label uses "minuter" as it stands, matching the message's getter, so the output keys
        // stay in line with the field names.
        String str = "";
        str += "common/Time" + "======" + "\n";
        str += "common/Time/hour" + " = " + msg.getHour() + "\n";
        str += "common/Time/minuter" + " = " + msg.getMinuter() + "\n";
        str += "common/Time/second" + " = " + msg.getSecond() + "\n";
        str += "common/Time/millisecond" + " = " + msg.getMillisecond() + "\n";

        return str;
    }

    // message Timezone
    public static String formatTimezone(CommonProtos.Timezone msg) {
        String tag = "CommonTools";
        Logger.logInfoAlt(tag, "数据封装 = common/Timezone" + "======");
        Logger.logInfoAlt(tag, "数据封装 = common/Timezone/offset = " + msg.getOffset());
        Logger.logInfoAlt(tag, "数据封装 = common/Timezone/dst_saving = " + msg.getDstSaving());
        Logger.logInfoAlt(tag, "数据封装 = common/Timezone/id = " + msg.getId());

        // Each value goes in by string concatenation, so the text is the default string form of
        // whatever the getter returns.
        String str = "";
        str += "common/Timezone" + "======" + "\n";
        str += "common/Timezone/offset" + " = " + msg.getOffset() + "\n";
        str += "common/Timezone/dst_saving" + " = " + msg.getDstSaving() + "\n";
        str += "common/Timezone/id" + " = " + msg.getId() + "\n";

        return str;
    }
}
