/*
 * Builds the byte frames an app sends to a wrist device and decodes the frames the device returns
 * into bean objects. Most builders write a 13-byte header and then the payload. The header holds
 * 0xAB at byte 0, a length at bytes 2-3 counting from byte 8, a flag at byte 8, the command at
 * byte 10 and the payload length at bytes 11-12; some builders write it by hand and others go
 * through buildFrame. Dates and times are bit-packed into 6-bit year, 4-bit month, 5-bit day,
 * 5-bit hour and 6-bit minute fields, which the builders pack and parseDateTime unpacks. The
 * parsers read fixed offsets, clamp record counts to the bytes actually present and pass derived
 * values to BraceletUtil helpers; parseDeviceInfo also writes the device type into
 * BraceletPreferences. All methods are static, and the only shared state is the commandCodes
 * table.
 */
package com.melrenia.zhbraceletsdk.service;

import android.graphics.Color;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepData;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.image.codec.DebugLog;

public class BraceletProtocol {

    /**
     * Payload is the selector byte followed by int2 in big-endian order, sent under command 0x6F
     * with flag 1; e.g. i=2, int2=0x01020304 gives payload 02 01 02 03 04 and an 18-byte frame.
     */
    public static byte[] buildIntPacket(int i, int int2) {
        byte[] bytes = new byte[]{(byte) i,
                (byte) ((0xff000000 & int2) >> 24),
                (byte) ((0x00ff0000 & int2) >> 16),
                (byte) ((0x0000ff00 & int2) >> 8),
                (byte) (0x000000ff & int2)
        };
        return buildFrame(bytes, (byte) 1, 0x6F);
    }

    public static byte[] buildAlarmList(List<AlarmInfo> list) {
        //设置闹钟
        byte[] bytes = new byte[13 + (5 * list.size())];
        // Header is set by hand: byte 3 is 5 plus 5 per alarm, stored as a single byte, so more
        // than 50 alarms wrap it. Byte 8 is flag 1, byte 10 is command 2 and byte 12 is the
        // payload length.
        bytes[0] = (byte) 0xAB;
        bytes[3] = (byte) (5 + (5 * list.size()));
        bytes[8] = 1;
        bytes[10] = 2;
        bytes[12] = (byte) (5 * list.size());
        for (int i = 0; i < list.size(); i++) {
            AlarmInfo alarmInfo = list.get(i);
            int h = alarmInfo.getAlarmtHour();
            int M = alarmInfo.getAlarmtMin();
            int week = alarmInfo.getAlarmId();
            int susp = alarmInfo.getAlarmtData();
            // Formatters use the default time zone; the current hour and minute are parsed back
            // into numbers to compare with the alarm time.
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
            String current = timeFormatter.format(new Date(System.currentTimeMillis()));
            int now_h = Integer.parseInt(current.split(":")[0]);
            int now_mm = Integer.parseInt(current.split(":")[1]);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
            String s = dateFormatter.format(new Date(System.currentTimeMillis()));

            // 闹钟时间已过则使用明天的日期
            if ((h == now_h && M < now_mm) || (h < now_h)) {
                // An alarm earlier than now takes tomorrow's date, whether by an earlier hour or
                // by the same hour with a smaller minute; an alarm at the current minute keeps
                // today's date.
                s = dateFormatter.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
            } else {
                s = dateFormatter.format(new Date(System.currentTimeMillis()));
            }

            char[] ss = s.toCharArray();
            // Characters 2-3 of the yyyyMMdd text are the two-digit year; hexDigitToInt turns each
            // decimal digit into its value and one is subtracted, so digits 2 and 5 give 24.
            int y = hexDigitToInt(ss[2]) * 10 + hexDigitToInt(ss[3]) - 1;

            // Only susp values 128 and 0 add the year back; any other value leaves it one lower.
            if (susp == 128 || susp == 0) {
                y = y + 1;
            }
            int m = hexDigitToInt(ss[4]) * 10 + hexDigitToInt(ss[5]);
            int d = hexDigitToInt(ss[6]) * 10 + hexDigitToInt(ss[7]);
            // Five packed bytes per alarm: 6-bit year with 4-bit month, 5-bit day, 5-bit hour,
            // 6-bit minute, then week shifted left by 3 and the raw susp byte. Values wider than
            // their slot spill into neighbours. e.g. 07:30 puts 0x77 in the third byte and 0x80
            // plus week<<3 in the fourth.
            bytes[13 + i * 5] = (byte) ((y << 2) | (m >> 2));
            bytes[14 + i * 5] = (byte) (((m & 0x03) << 6) | (d << 1) | (h >> 4));
            bytes[15 + i * 5] = (byte) (((h & 0x0f) << 4) | (M >> 2));
            bytes[16 + i * 5] = (byte) (((M & 0x03) << 6) | (week << 3));
            bytes[17 + i * 5] = (byte) susp;
        }
        return bytes;
    }

    public static byte[] buildDrinkReminder(DrinkInfo drinkInfo) {
        int drinkStartHour = drinkInfo.getDrinkStartHour();
        int drinkStartMin = drinkInfo.getDrinkStartMin();
        int drinkEndHour = drinkInfo.getDrinkEndHour();
        int drinkEndMin = drinkInfo.getDrinkEndMin();
        int drinkPeriod = drinkInfo.getDrinkPeriod();
        boolean drink_enable = drinkInfo.getDrinkEnable();
        int d;
        if (drink_enable) {
            d = 1;
        } else {
            d = 0;
        }

        // Command 0x16 with a 4-byte payload: enable in bit 7, period in bits 4-6 (so 0-7 fits),
        // then start hour, start minute, end hour and end minute packed across the bytes. Enabled,
        // period 1, 09:00 to 18:30 gives 94 81 27 80.
        byte[] drinkpData = new byte[]{
                (byte) 0xAB,//帧头
                0x00,
                0x00,
                9,//包长
                0x00,
                0x00,
                0x00,
                0x00,
                0x01,
                0x00,
                0x16,//包内数据命令
                0x00,
                0x04,//包内数据包长度
                (byte) ((d << 7) | ((drinkPeriod - 1 + 1) << 4) | (drinkStartHour >> 1)),
                (byte) (((drinkStartHour & 0x01) << 7) | (drinkStartMin << 1) | (drinkEndHour >> 4)),
                (byte) (((drinkEndHour & 0x0f) << 4) | (drinkEndMin >> 2)),
                (byte) (((drinkEndMin & 0x03) << 6))
        };

        return drinkpData;
    }

    public static byte[] buildMusicInfo(MusicInfo musicInfo) {

        // A null or empty name yields no name bytes; the name is encoded with the platform default
        // charset, so its byte count, not its character count, drives the lengths.
        byte[] nameBytes = (musicInfo.getMusicName() != null && !musicInfo.getMusicName().equals("")
                ? musicInfo.getMusicName() : "").getBytes();
        byte[] packet = new byte[16 + nameBytes.length];
        packet[0] = (byte) 0xAB;//包外数据
        // Outer length is 5 header bytes plus 3 fixed payload bytes plus the name, held in one
        // byte, so names over 247 bytes wrap it.
        packet[3] = (byte) (5 + 3 + nameBytes.length);//包外数据包长
        packet[8] = 1;//包外数据
        // Byte 9 is 0x80 here, as in buildRequest6, while most frames leave it zero.
        packet[9] = (byte) 0x80;//包外数据
        packet[10] = 0x55; //包内数据命令
        packet[12] = (byte) (3 + nameBytes.length);//包长 包内数据长度

        // Volume 0-10000 is sent big-endian in two bytes, e.g. 5000 as 13 88; anything outside
        // that range goes out as FF FF.
        if (musicInfo.getVolumeLevel() >= 0 && musicInfo.getVolumeLevel() <= 10000) {
            packet[13] = (byte) ((musicInfo.getVolumeLevel() & 0xFF00) >> 8);
            packet[14] = (byte) ((musicInfo.getVolumeLevel() & 0x00FF));
        } else {
            packet[13] = (byte) 0xFF;
            packet[14] = (byte) 0xFF;
        }

        // Play state 0 or 1 is sent as is; any other value becomes 0xFF.
        if (musicInfo.getPlayState() >= 0 && musicInfo.getPlayState() <= 1) {
            packet[15] = (byte) (musicInfo.getPlayState() & 0x00FF);
        } else {
            packet[15] = (byte) 0xFF;
        }

        for (int i = 0; i < nameBytes.length; i++) {
            packet[16 + i] = nameBytes[i];
        }
        return packet;
    }

    public static byte[] buildSitReminder(SitInfo sitInfo) {
        int sitStartHour = sitInfo.getSitStartHour();
        int sitStartMin = sitInfo.getSitStartMin();
        int sitEndHour = sitInfo.getSitEndHour();
        int sitEndMin = sitInfo.getSitEndMin();
        int sitPeriod = sitInfo.getSitPeriod();
        boolean sit_enable = sitInfo.getSitEnable();
        int s;
        if (sit_enable) {
            s = 1;
        } else {
            s = 0;
        }

        // Same 4-byte packing as buildDrinkReminder, under command 0x07.
        byte[] sitpData = new byte[]{
                (byte) 0xAB,//帧头
                0x00,
                0x00,
                9,//包长
                0x00,
                0x00,
                0x00,
                0x00,
                0x01,
                0x00,
                0x07,//包内数据命令
                0x00,
                0x04,//包内数据包长度
                (byte) ((s << 7) | ((sitPeriod - 1 + 1) << 4) | (sitStartHour >> 1)),
                (byte) (((sitStartHour & 0x01) << 7) | (sitStartMin << 1) | (sitEndHour >> 4)),
                (byte) (((sitEndHour & 0x0f) << 4) | (sitEndMin >> 2)),
                (byte) (((sitEndMin & 0x03) << 6))
        };

        return sitpData;
    }

    public static byte[] buildUserProfile(UserInfo userInfo) {
        boolean sex = userInfo.getSex();
        int age = userInfo.getAge();
        int userHeight = userInfo.getUserHeight();
        int userWeight = userInfo.getUserWeight();

        // A true sex flag is sent as 0 in bit 7 and false as 1; age shares that byte in the low 7
        // bits, so it must stay below 128 to leave the flag intact.
        int male;
        if (sex) {
            male = 0;
        } else {
            male = 1;
        }

        // Command 0x04 with 4 payload bytes; height and weight are each cast to one byte, so
        // values above 255 wrap, and the last byte is always 0.
        byte[] useriData = new byte[]{
                (byte) 0xAB,//帧头
                0x00,
                0x00,
                9,//包长
                0x00,
                0x00,
                0x00,
                0x00,
                0x01,
                0x00,
                0x04,//包内数据命令
                0x00,
                0x04,//包内数据包长度
                (byte) ((male << 7) | age),//性别
                (byte) userHeight, //身高
                (byte) userWeight, //体重
                (byte) 0
        };

        return useriData;
    }
   
    public static byte[] buildSwitchSettings(SwitchInfo switchInfo) {
        boolean timeFormat = switchInfo.getTimeFormat();
        boolean unitProduction = switchInfo.getUnitProduction();
        boolean lift_wrist = switchInfo.getLiftTheWrist();
        boolean continuous_hr = switchInfo.getContinuousHR();
        boolean do_not_disturb = switchInfo.getDontDisturb();

        // Each true flag sets one bit: 0x80 time format, 0x40 unit, 0x20 lift wrist, 0x04
        // do-not-disturb, 0x02 continuous heart rate; all five true gives 0xE6.
        byte allSwitch = 0;

        if (timeFormat) {//12小時制
            allSwitch = (byte) (allSwitch | 0x80);
        }

        if (unitProduction) {//英里
            allSwitch = (byte) (allSwitch | 0x40);
        }

        if (lift_wrist) {//抬手亮屏
            allSwitch = (byte) (allSwitch | 0x20);
        }

        if (continuous_hr) {//连续心率设置
            allSwitch = (byte) (allSwitch | 0x02);
        }

        if (do_not_disturb) {
            allSwitch = (byte) (allSwitch | 0x04);
        }

        // Hand-built one-byte-payload frame under command 0x1e, byte for byte what buildFrame
        // would produce.
        byte[] bb = new byte[14];
        bb[0] = (byte) 0xAB;
        bb[3] = 6;
        bb[8] = 1;
        bb[10] = 0x1e;
        bb[12] = 1;
        bb[13] = allSwitch;
        return bb;
    }

    /**
     * 天气
     */
    public static byte[] buildWeatherPacket(WeatherInfo weatherInfo) {
        // Returns 8 unframed bytes for one day; buildWeatherForecast concatenates them and
        // buildWeatherHistory frames the result.
        byte[] bb = new byte[8];
        int year = 1;
        int month = 1;
        int day = 1;
        //日期格式 yyyy-MM-dd
        if (weatherInfo.getWeatherDate() != null && !weatherInfo.getWeatherDate().equals("")) {
            // The date text is split on '-' into year, month and day, with the year stored as an
            // offset from 2000. A missing date leaves offset 1, month 1, day 1, and text without
            // three numeric parts throws.
            String temp = weatherInfo.getWeatherDate();
            String[] ss = temp.split("-");
            year = Integer.valueOf(ss[0]) - 2000;
            month = Integer.valueOf(ss[1]);
            day = Integer.valueOf(ss[2]);
        }
        //天气代码
        int weatherTypeID = 0;
        if (weatherInfo.getWeatherType() != null && !weatherInfo.getWeatherType().equals("")) {
            weatherTypeID = Integer.valueOf(weatherInfo.getWeatherType());
        } else {
            // A missing type is sent as 0x1f, the largest value the 5-bit field holds.
            weatherTypeID = 0x1f;
        }

        //当前气温
        int nowTemp = 0;
        if (weatherInfo.getWeatherNowTemp() != null && !weatherInfo.getWeatherNowTemp().equals("")) {
            nowTemp = Integer.valueOf(weatherInfo.getWeatherNowTemp());
        } else {
            // Missing temperatures are sent as 0xff; present ones keep only their low byte, so -5
            // goes out as 0xFB.
            nowTemp = 0xff;
        }

        //最高气温
        int maxTemp = 0;

        if (weatherInfo.getWeatherHeightTemp() != null && !weatherInfo.getWeatherHeightTemp().equals("")) {
            maxTemp = Integer.valueOf(weatherInfo.getWeatherHeightTemp());
        } else {
            maxTemp = 0xff;
        }
        //最低气温
        int minTemp = 0;

        if (weatherInfo.getWeatherLowTemp() != null && !weatherInfo.getWeatherLowTemp().equals("")) {
            minTemp = Integer.valueOf(weatherInfo.getWeatherLowTemp());
        } else {
            minTemp = 0xff;
        }

        // Date packs as 6-bit year, 4-bit month, 5-bit day, with bit 0 of the second byte always
        // set; e.g. offset 30, month 11, day 5 gives 7A CB. The type byte keeps its top three bits
        // set, and temperatures follow in the order now, low, high.
        bb[0] = (byte) ((year << 2) | (month >> 2));
        bb[1] = (byte) (((month & 0x03) << 6) | (day << 1) | 1);
        bb[2] = (byte) (0xe0 | (weatherTypeID & 0x1f));
        bb[3] = (byte) (nowTemp & 0xff);
        bb[4] = (byte) (minTemp & 0xff);
        bb[5] = (byte) (maxTemp & 0xff);
        bb[6] = (byte) 0x00;
        bb[7] = (byte) 0x00;

        return bb;
    }

    public static byte[] buildScreensaverPacket(BraceletPreferences screensaverSource) {
        // Command 0x32 with 7 payload bytes: two color bytes, then x and y each as a zero high
        // byte plus a one-byte low byte, then a flag byte.
        int screensaver_picture_id = screensaverSource.getScreensaverPictureId();
        int screensaver_color_id = screensaverSource.getScreensaverColor();
        int screensaver_position_x = screensaverSource.getScreensaverPositionX();
        int screensaver_position_y = screensaverSource.getScreensaverPositionY();
        // Both modes are fixed at 1 and reach only the log, not the packet.
        int time_mode = 1;
        int date_mode = 1;
        boolean screensaver_open_close = screensaverSource.isScreensaverOpen();

        Logger.logDebug("BleCommManager", "屏保 发送数据 = X坐标 " + screensaver_position_x);
        Logger.logDebug("BleCommManager", "屏保 发送数据 = Y坐标 " + screensaver_position_y);
        Logger.logDebug("BleCommManager", "屏保 发送数据 = 显示时间 " + time_mode);
        Logger.logDebug("BleCommManager", "屏保 发送数据 = 显示日期 " + date_mode);
        Logger.logDebug("BleCommManager", "屏保 发送数据 = 用户图片？ " + screensaver_picture_id);
        Logger.logDebug("BleCommManager", "屏保 发送数据 = 开关 " + screensaver_open_close);
        // Only the first two bytes returned by rgbToColorBytes are sent.
        byte[] cb = BraceletUtil.rgbToColorBytes((byte) Color.red(screensaver_color_id), (byte) Color.green(screensaver_color_id),
                (byte) Color.blue(screensaver_color_id));
        byte[] bb = new byte[20];
        bb[0] = (byte) 0xAB;
        bb[3] = 12;
        bb[8] = 1;
        bb[10] = 0x32;
        bb[12] = 7;
        bb[13] = cb[0];
        bb[14] = cb[1];
        bb[15] = 0x00;
        bb[16] = (byte) screensaver_position_x;

        bb[17] = 0x00;
        bb[18] = (byte) screensaver_position_y;
        // Flag byte starts at 0xC0, becomes 0xE0 when open, and gains 0x10 when the picture id is
        // 1; open with picture 1 gives 0xF0.
        int a = 0xC0;
        if (screensaver_open_close) {
            a = 0xE0;
        }
        bb[19] = (byte) (screensaver_picture_id == 1 ? a | 0x10 : a);

        return bb;
    }

    public static byte[] buildTextPacket(String item, int i) {
        String hex = "";
        // Frame flag is 2 and the command is the caller's i; the payload is a length byte then the
        // converted text in the default charset. A 3-byte text gives byte 3 = 9 and byte 12 = 4;
        // lengths are single bytes, so long texts wrap them.
        byte[] data2 = BraceletUtil.convertText(item).getBytes();
        byte[] data = new byte[13 + 1 + data2.length];
        data[0] = (byte) 0xAB;
        data[3] = (byte) (5 + 1 + data2.length);
        data[8] = 2;
        data[10] = (byte) i;
        data[12] = (byte) (data2.length + 1);//长度
        data[13] = (byte) (data2.length & 0xFF);
        for (int j = 0; j < data2.length; j++) {
            data[j + 14] = data2[j];
        }
        for (int k = 0; k < data.length; k++) {
            String hx = Integer.toHexString(data[k]);
            if (hx.length() > 2) {
                hx = hx.substring(hx.length() - 2);
            } else if (hx.length() < 2) {
                hx = "0" + hx;
            }
            hex = hex + hx;
        }
        return data;
    }

    //设置时区
    public static byte[] buildTimeZone(String item) {

        // Expects a sign character, two hour digits, then minutes, and converts to quarter hours:
        // "+0530" gives 5*4 + 30*4/60 = 22, "-0800" gives -32. Any sign other than '+' makes it
        // negative, and any parse failure leaves 0.
        int di = 0;
        try {
            int a = Integer.parseInt(item.substring(3));
            String b = item.substring(0, 1);
            int c = Integer.parseInt(item.substring(1, 3));
            di = (c * 4 + (a * 4 / 60));//以15分钟为单位
            if (!b.equalsIgnoreCase("+")) {//如果不是加，而是减
                di = -di;//时区为负
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent as one signed byte under command 0x69.
        return BraceletProtocol.buildFrame(new byte[]{(byte) di}, (byte) 1, 0x69);
    }
    public static byte[] buildWeatherForecast(List<WeatherInfo> weatherInfos) {
        // Room for exactly seven 8-byte days; extra entries are ignored and unused slots stay
        // zero, so an empty list yields 56 zero bytes.
        byte[] cb = new byte[8 * 7];
        int count = weatherInfos.size();
        if (count > 7) {
            count = 7;
        }
        for (int i = 0; i < count; i++) {
            WeatherInfo weatherInfo = weatherInfos.get(i);
            byte[] bb = buildWeatherPacket(weatherInfo);
            for (int j = 0; j < bb.length; j++) {
                cb[i * 8 + j] = bb[j];
            }
        }
        return cb;
    }
    public static byte[] buildDateSettings(BraceletPreferences screensaverSource) {
        int screensaver_position_x = screensaverSource.getDatePositionX();
        int screensaver_position_y = screensaverSource.getDatePositionY();
        int x_size = screensaverSource.getDateSizeX();
        int y_size = screensaverSource.getDateSizeY();
        boolean date_enable = screensaverSource.isDateEnabled();

        // The enable bit is cleared whenever no calendar date is given, whatever isDateEnabled
        // returns.
        int allSwitch = date_enable ? 1 : 0;

        int cal_day = 1;
        int cal_year = 2000;
        int cal_month = 1;
        if (screensaverSource.getCalendarDate() != null && !screensaverSource.getCalendarDate().equals("")) {
            String temp = screensaverSource.getCalendarDate();
            String[] ss = temp.split("-");
            cal_year = Integer.valueOf(ss[0]);
            cal_month = Integer.valueOf(ss[1]);
            cal_day = Integer.valueOf(ss[2]);
        } else {
            allSwitch = 0;
        }
        // The year goes out as an offset from 2000; with no date the default packs as offset 0,
        // month 1, day 1.
        cal_year -= 2000;

        // Command 0x3d, 6-byte payload: packed date with the enable flag in bit 0 of the second
        // byte, then x, y, width and height, each cut to one byte.
        byte[] bb = new byte[19];
        bb[0] = (byte) 0xAB;
        bb[3] = 11;
        bb[8] = 1;
        bb[10] = 0x3d;
        bb[12] = 6;
        bb[13] = (byte) ((cal_year << 2) | (cal_month >> 2));
        bb[14] = (byte) (((cal_month & 0x03) << 6) | (cal_day << 1) | (allSwitch & 0x01));
        bb[15] = (byte) (screensaver_position_x & 0xff);
        bb[16] = (byte) (screensaver_position_y & 0xff);
        bb[17] = (byte) (x_size & 0xff);
        bb[18] = (byte) (y_size & 0xff);

        return bb;
    }

    /**
     * Bytes 2-3 hold the frame length minus 8, which is the 5 header bytes from byte 8 onward plus
     * the payload, big-endian. Bytes 11-12 hold the payload length. A one-byte payload gives a
     * 14-byte frame with 00 06 and 00 01; a null payload gives a 13-byte header with zero lengths.
     */
    public static byte[] buildFrame(byte[] bytes, byte b, int i) {
        byte[] dst = null;
        byte[] bb = null;
        int packetLength = 13;//包长度
        int usefulDataLength = 0;//有用数据长度  包内数据
        if (bytes != null) {
            packetLength = 13 + bytes.length;
            usefulDataLength = bytes.length;
        }

        dst = new byte[packetLength];
        dst[0] = (byte) 0xAB;//包外数据
        dst[1] = 0;//包外数据
        dst[2] = (byte) ((packetLength - 8) >> 8 & 0xff);//包长
        dst[3] = (byte) ((packetLength - 8) & 0xff);//包长
        dst[4] = 0;//包外数据
        dst[5] = 0; //包外数据
        dst[6] = 0; //包外数据
        dst[7] = 0;//包外数据
        dst[8] = b;//包外数据
        dst[9] = 0;//包外数据
        dst[10] = (byte) i;//包内数据--命令
        dst[11] = (byte) ((usefulDataLength >> 8) & 0xff);//包内数据长度
        dst[12] = (byte) (usefulDataLength & 0xff);//包内数据长度

        //传输的内容
        if (usefulDataLength != 0) {
            // System.arraycopy copies the payload, so later changes to the caller's array do not
            // alter the frame.
            System.arraycopy(bytes, 0, dst, 13, bytes.length);
        }

        bb = dst;
        return bb;
    }

    /**
     * Frames the payload under command 0x3a with flag 1, setting only the low length bytes, so
     * payloads past 250 bytes wrap byte 3; the 56-byte forecast gives byte 3 = 61 and byte 12 =
     * 56.
     */
    public static byte[] buildPayloadFrame(byte[] bytes) {
        int length = bytes.length;
        byte[] frame = new byte[13 + length];
        frame[0] = (byte) 0xAB;
        frame[3] = (byte) (5 + length);
        frame[8] = 1;
        frame[10] = 0x3a;
        frame[12] = (byte) length;
        for (int i = 0; i < length; i++) {
            frame[13 + i] = bytes[i];
        }
        return frame;
    }
    /**
     * Returns the character's position in the uppercase hex alphabet, so '0'-'9' give 0-9, which
     * is how the date builders turn formatted decimal digits into numbers; any other character,
     * lowercase included, gives -1.
     */
    public static byte hexDigitToInt(char alpha) {
        String base = "0123456789ABCDEF";
        return (byte) base.indexOf(alpha);
    }

    public static byte[] buildCurrentTimePacket() {
        // Reads the clock in the default time zone and slices the 14-digit text into two-digit
        // fields.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String s = timeFormatter.format(new Date(System.currentTimeMillis()));
        char[] ss = s.toCharArray();

        int y = hexDigitToInt(ss[2]) * 10 + hexDigitToInt(ss[3]);
        int m = hexDigitToInt(ss[4]) * 10 + hexDigitToInt(ss[5]);
        int d = hexDigitToInt(ss[6]) * 10 + hexDigitToInt(ss[7]);
        int h = hexDigitToInt(ss[8]) * 10 + hexDigitToInt(ss[9]);
        int M = hexDigitToInt(ss[10]) * 10 + hexDigitToInt(ss[11]);
        int sec = hexDigitToInt(ss[12]) * 10 + hexDigitToInt(ss[13]);
        byte[] bb = new byte[17];
        bb[0] = (byte) 0xAB;//帧头
        bb[3] = 9;//包长
        bb[8] = 1;
        bb[10] = 1;//包内命令
        bb[12] = 4;//包内数据长度
        // Command 1 with a 4-byte packed timestamp: 6-bit year, 4-bit month, 5-bit day, 5-bit
        // hour, 6-bit minute, 6-bit second, the layout parseDateTime reads back. 14:35:20 puts E8
        // in the third byte and D4 in the fourth.
        bb[13] = (byte) ((y << 2) | (m >> 2));
        bb[14] = (byte) (((m & 0x03) << 6) | (d << 1) | (h >> 4));
        bb[15] = (byte) (((h & 0x0f) << 4) | (M >> 2));
        bb[16] = (byte) (((M & 0x03) << 6) | (sec));

        return bb;

    }

    /**
     * This and the next four builders differ only in the command byte (0x0a, 0x20, 0x29, 0x09,
     * 0x08); each sends 1 or 0 as a one-byte payload, matching what buildFrame produces.
     */
    public static byte[] buildSwitchCmd10(boolean enable){
        byte[] hr = new byte[14];
        hr[0] = (byte) 0xAB;
        hr[3] = 6;
        hr[8] = 1;
        hr[10] = 0x0a;
        hr[12] = 1;
        hr[13] = (byte) (enable ? 1 : 0);
        return hr;
    }

    public static byte[] buildSwitchCmd32(boolean enable) {
        byte[] hr = new byte[14];
        hr[0] = (byte) 0xAB;
        hr[3] = 6;
        hr[8] = 1;
        hr[10] = 0x0020;
        hr[12] = 1;
        hr[13] = (byte) (enable ? 1 : 0);
        return hr;
    }

    public static byte[] buildSwitchCmd41(boolean enable) {
        byte[] hr = new byte[14];
        hr[0] = (byte) 0xAB;
        hr[3] = 6;
        hr[8] = 1;
        hr[10] = 0x29;
        hr[12] = 1;
        hr[13] = (byte) (enable ? 1 : 0);
        return hr;
    }

    public static byte[] buildSwitchCmd9(boolean enable) {
        byte[] hr = new byte[14];
        hr[0] = (byte) 0xAB;
        hr[3] = 6;
        hr[8] = 1;
        hr[10] = 0x09;
        hr[12] = 1;
        hr[13] = (byte) (enable ? 1 : 0);
        return hr;
    }

    public static byte[] buildSwitchCmd8(boolean enable) {
        byte[] hr = new byte[14];
        hr[0] = (byte) 0xAB;
        hr[3] = 6;
        hr[8] = 1;
        hr[10] = 0x08;
        hr[12] = 1;
        hr[13] = (byte) (enable ? 1 : 0);
        return hr;
    }

    /**
     * Command 0x49; the value is cut to its low byte.
     */
    public static byte[] buildIntFrame73(int value) {
        return buildFrame(new byte[]{(byte) value}, (byte) 1, 0x49);
    }

    /**
     * Command 0x6c; the value is cut to its low byte.
     */
    public static byte[] buildIntFrame108(int value) {
        return buildFrame(new byte[]{(byte) value}, (byte) 1, 0x6c);
    }

    /**
     * Command 3 with the value big-endian in four bytes, e.g. 300 as 00 00 01 2C.
     */
    public static byte[] buildIntValue3(int value) {
        byte[] hr = new byte[17];
        hr[0] = (byte) 0xAB;
        hr[3] = 9;
        hr[8] = 1;
        hr[10] = 3;
        hr[12] = 4;
        hr[13] = (byte) (value >> 24);
        hr[14] = (byte) ((value & 0x00ff0000) >> 16);
        hr[15] = (byte) ((value & 0x0000ff00) >> 8);
        hr[16] = (byte) (value & 0x000000ff);
        return hr;
    }

    /**
     * Three raw bytes with no 0xAB header, the same shape as buildThemeBlockVerification but
     * ending in 0x17.
     */
    public static byte[] buildConstantPacket() {

        return new byte[]{0x00, 0, 0x17};
    }

    /**
     * Command 0x1b with a 2-byte payload: a zero byte, then the value's low byte.
     */
    public static byte[] buildSetValue27(int value) {

        return new byte[]{(byte) 0xAB, 0, 0, 7, 0, 0, 0, 0, 1, 0, 0x1b, 0, 2, 0, (byte) value};
    }

    public static DeviceInfo parseDeviceInfo(BraceletPreferences sharedPreferences, byte[] bb) {
        // Reads a received frame by fixed offsets, so bb needs at least 23 bytes, and 26 when the
        // extended device-number flag is set.
        int os = bb[13] & 0xff;
        // Header byte 7 is the high byte and payload byte 14 the low byte, e.g. 01 and 2C give
        // 300.
        int deviceNumber = (((bb[7] & 0xff) << 8)) | ((bb[14] & 0xff));
        int deviceVersion = bb[15] & 0xff;
        // Using BraceletUtil.byteToBits' ordering, entries 5-7 of byte 20 map 000, 001, 010 to
        // bind states 0, 1, 2; any other pattern leaves 0.
        int[] m = BraceletUtil.byteToBits(bb[20]);
        int device_bind = 0;
        int[] device_bind_flag_bb = BraceletUtil.byteToBits(bb[21]);
        // True unless entry 3 of byte 21's bit array is 1.
        boolean boundWechat = device_bind_flag_bb[3] != 1;
        if (m[5] == 0 && m[6] == 0 && m[7] == 0) {
            device_bind = 0;
        } else if (m[5] == 0 && m[6] == 0 && m[7] == 1) {
            device_bind = 1;
        } else if (m[5] == 0 && m[6] == 1 && m[7] == 0) {
            device_bind = 2;
        }

        // Entries 1-3 of the same byte 20 give device type 0-3, stored in preferences as a side
        // effect; only type 1 sets the type flag, and any other pattern falls back to type 0.
        int[] mm = BraceletUtil.byteToBits(bb[20]);
        if (mm[1] == 0 && mm[2] == 0 && mm[3] == 0) {
            sharedPreferences.setDeviceTypeFlag(false);
            sharedPreferences.setDeviceType(0);
        } else if (mm[1] == 0 && mm[2] == 0 && mm[3] == 1) {
            sharedPreferences.setDeviceTypeFlag(true);
            sharedPreferences.setDeviceType(1);
        } else if (mm[1] == 0 && mm[2] == 1 && mm[3] == 0) {
            sharedPreferences.setDeviceTypeFlag(false);
            sharedPreferences.setDeviceType(2);
        } else if (mm[1] == 0 && mm[2] == 1 && mm[3] == 1) {
            sharedPreferences.setDeviceTypeFlag(false);
            sharedPreferences.setDeviceType(3);
        } else {
            sharedPreferences.setDeviceTypeFlag(false);
            sharedPreferences.setDeviceType(0);
        }
        String deviceVersionStr = BraceletUtil.formatVersion(deviceNumber, deviceVersion);

        int[] okData = BraceletUtil.byteToBits(bb[22]);

        if (okData[5] == 1) {//设备号扩展为 4 字节
            // Bytes 25, 24, 23 and 14 are joined most significant first as hex text and parsed
            // base 16; e.g. 00 01 02 0A gives 66058. Integer.parseInt rejects values above
            // Integer.MAX_VALUE, so byte 25 must be below 0x80. The version string is then rebuilt
            // with the new number.
            int bcl_point = Integer.parseInt(String.format("%02x", bb[25] & 0xff) +
                    String.format("%02x", bb[24] & 0xff)
                    + String.format("%02x", bb[23] & 0xff) +
                    String.format("%02x", bb[14] & 0xff), 16);
            deviceNumber = bcl_point;
            deviceVersionStr = BraceletUtil.formatVersion(deviceNumber, deviceVersion);
        }

        return new DeviceInfo(os, deviceNumber, deviceVersion, deviceVersionStr, device_bind, boundWechat);
    }

    /**
     * Each buildRequestNN sends an empty payload under the command its number names in decimal
     * (0x30 here), the same bytes buildFrame(null, 1, cmd) returns.
     */
    public static byte[] buildRequest48() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x30;
        return type;
    }


    public static byte[] buildRequest49() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x31;
        return type;
    }

    public static byte[] buildRequest6() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        // Unlike the other empty requests, this one sets byte 9 to 0x80.
        type[9] = (byte) 0x80;
        type[10] = 0x06;
        type[12] = 0;
        return type;
    }

    /** Bind request (0 bind, 1 inquiry, 2 confirm); the watch answers with key 52. */
    public static byte[] buildBindCommand(int type) {
        // The type is cast to one byte, giving a 14-byte frame under command 0x34.
        return buildFrame(new byte[]{(byte) type}, (byte) 1, 0x34);
    }

    public static byte[] buildRequest85() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x55;
        return type;
    }

    /** Theme-channel control message 0x15: check the block just sent. */
    public static byte[] buildThemeBlockVerification() {
        return new byte[]{0, 0, 0x15};
    }

    public static byte[] buildRequest86() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x56;
        return type;
    }

    public static byte[] buildRequest88() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x58;
        return type;
    }

    public static byte[] buildRequest89() {
        byte[] type = new byte[13];
        type[0] = (byte) 0xAB;
        type[3] = 5;
        type[8] = 1;
        type[10] = 0x59;
        return type;
    }

    public static HeartInfo parseHeartInfo(byte[] bb, int offset, int count, int itemSize) {
        // Only byte 13, the data type, is read from the frame; the max and min ids come from
        // BraceletUtil given that type, offset and count.
        int data_type = bb[13] & 0xff;
        int maxId = BraceletUtil.getHeartMax(data_type, offset, count);
        int minId = BraceletUtil.getHeartMin(data_type, offset, count);
        return new HeartInfo(data_type, maxId, minId);
    }

    public static MotionInfo parseMotionInfo(byte[] bb, float stepLength, float weight) {
        String date = BraceletUtil.parseDateId(bb);
        // The count is the low 5 bits of byte 16, clamped to the 2-byte entries present from byte
        // 17; e.g. byte 16 = 0x25 claims 5, but a 25-byte frame holds (25-17)/2 = 4.
        int workout_count = Math.min(bb[16] & 0x1f, (bb.length - 17) / 2);//条数
        List<Integer> steps = new ArrayList<>();
        List<Float> calories = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        float totalCalorie = 0;
        float totalDistance = 0;
        int totalStep = 0;
        int offset = 17;
        int step = 0;
        for (int i = 0; i < workout_count; i++) {
            // Each entry is a big-endian 16-bit step count; its calorie and distance come from the
            // same BraceletUtil helpers used for the totals.
            step = (bb[offset] & 0xff) << 8 | (bb[offset + 1] & 0xff);
            steps.add(step);
            float calorie = BraceletUtil.calculateCalorie(stepLength, weight, step);
            float distance = BraceletUtil.calculateDistance(stepLength, step);
            calories.add(calorie);
            distances.add(distance);
            totalCalorie += calorie;
            totalDistance += distance;
            totalStep += step;

            offset += 2;
        }
        // Totals are recomputed from the summed steps, replacing the running sums of per-entry
        // values.
        totalCalorie = BraceletUtil.calculateCalorie(stepLength, weight, totalStep);
        totalDistance = BraceletUtil.calculateDistance(stepLength, totalStep);

        return new MotionInfo(date, totalCalorie, totalDistance, totalStep, steps, calories, distances);

    }

    /*
        时间
    */
    public static String parseDateTime(byte[] bb) {
        // Unpacks the 4-byte timestamp written by buildCurrentTimePacket; only bb[0..3] are read,
        // so callers pass record buffers whose first four bytes are the time.
        int y = (bb[0] & 0xfc) >> 2;
        int m = ((bb[0] & 0x03) << 2) | ((bb[1] & 0xc0) >> 6);
        int d = ((bb[1] & 0x3e) >> 1);
        int h = ((bb[1] & 0x01) << 4) | ((bb[2] & 0xf0) >> 4);
        int M = ((bb[2] & 0x0f) << 2) | (((bb[3] & 0xc0) >> 6));
        int s = bb[3] & 0x3f;

        String day = "";
        String hour = "";
        String minute = "";
        String second = "";
        String month = "";

        // Month, day, hour, minute and second are zero-padded to two digits; the year is appended
        // after "20" as its plain number.
        if (d < 10) {
            day = "0" + String.valueOf(d);
        } else {
            day = String.valueOf(d);
        }

        if (m < 10) {
            month = "0" + String.valueOf(m);
        } else {
            month = String.valueOf(m);
        }

        if (h < 10) {
            hour = "0" + String.valueOf(h);
        } else {
            hour = String.valueOf(h);
        }

        if (M < 10) {
            minute = "0" + String.valueOf(M);
        } else {
            minute = String.valueOf(M);
        }

        if (s < 10) {
            second = "0" + String.valueOf(s);
        } else {
            second = String.valueOf(s);
        }

        return "20" + y + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    /**
     * Nineteen command codes in a fixed order; indexOfCommandCode maps a code to its position
     * here.
     */
    public static int[] commandCodes = {
            0x02, 0x03, 0x04, 0x07, 0x08,
            0x09, 0x0a, 0x15, 0x16, 0x17,
            0x1a, 0x1b, 0x1e, 0x1f, 0x20,
            0x29, 0x31, 0x32, 0x3c
    };

    /**
     * Linear search returning the first matching position or -1; e.g. 0x1e gives 12 and 0x05 gives
     * -1.
     */
    public static int indexOfCommandCode(int commandCode) {
        int index = -1;

        for (int i = 0; i < commandCodes.length; i++) {
            if (commandCode == commandCodes[i]) {
                index = i;
                return index;
            }
        }
        return index;
    }

    public static SleepInfo parseSleepInfo(byte[] bb) {
        // Entries start at byte 16, two bytes each: 5-bit hour, 6-bit minute, then a 4-bit mood in
        // the low nibble of the second byte; the first entry's time is the start read here.
        String date = BraceletUtil.formatDate(BraceletUtil.parseDateId(bb));//年-月-日
        int start_hour = (bb[16] & 0xf8) >> 3;//开始睡眠时间
        int start_min = ((bb[16] & 0x07) << 3 | (bb[17] & 0xe0) >> 5);
        // Count from byte 15, clamped to the pairs the frame holds.
        int total_count = Math.min(bb[15], (bb.length - 16) / 2);//有用数据几组
        int deep_time = 0;//深睡
        int light_time = 0;
        int awake_time = 0;//醒
        int noon_time = 0;
        int sleepStartHour = 0;
        int sleepStartMinute = 0;
        int allSleepTime = 0;
        List<SleepData> indexList = new ArrayList<>();

        // A start hour from 8 to 22 counts as daytime and adds nothing; any other start adds a
        // mood "0" marker at 23:00 and stores the minutes from 23:00 to the start in noon_time.
        if (start_hour >= 8 && start_hour < 23) {
        } else {
            // 从 23:00 开始计算到入睡时间
            SleepData sleepData = new SleepData("0", "23:00");
            String h;
            if (start_hour < 10) {
                h = "0";
            } else {
                h = "";
            }
            h += start_hour;
            String M;
            if (start_min < 10) {
                M = "0";
            } else {
                M = "";
            }
            M += start_min;
            indexList.add(sleepData);
            noon_time = BraceletUtil.minutesBetween("23:00", h + ":" + M);
        }

        for (int i = 0; i < total_count; i++) {
            String h1, M1;
            String h_next, M_next;
            byte a1 = bb[16 + (i * 2)];
            byte a2 = bb[16 + (i * 2) + 1];
            // e.g. bytes B9 62 decode to 23:11 with mood 2.
            int h = (bb[16 + (i * 2)] & 0xf8) >> 3;
            int M = (bb[16 + (i * 2)] & 0x07) << 3 | (bb[16 + (i * 2) + 1] & 0xe0) >> 5;

            int h_next2, M_next2;

            // Durations run from this entry to the next; the last entry is paired with its own
            // time.
            if (i < total_count - 1) {
                h_next2 = (bb[16 + ((i + 1) * 2)] & 0xf8) >> 3;
                M_next2 = ((bb[16 + ((i + 1) * 2)] & 0x07) << 3) | ((bb[16 + ((i + 1) * 2) + 1] & 0xe0) >> 5);
            } else {
                h_next2 = h;
                M_next2 = M;
            }

            if (h < 10) {
                h1 = "0";
            } else {
                h1 = "";
            }
            h1 += h;

            if (M < 10) {
                M1 = "0";
            } else {
                M1 = "";
            }
            M1 += M;

            //---下一个时间---
            if (h_next2 < 10) {
                h_next = "0";
            } else {
                h_next = "";
            }
            h_next += h_next2;

            if (M_next2 < 10) {
                M_next = "0";
            } else {
                M_next = "";
            }
            M_next += M_next2;

            // Mood 1 records the start, 2 and 3 add minutes to light and deep sleep, 4 counts
            // awake entries rather than minutes, and 5 fixes the total span; other moods are only
            // listed.
            int mood = (bb[16 + (i * 2) + 1] & 0x0f);
            indexList.add(new SleepData(String.valueOf(mood), h1 + ":" + M1));
            if (mood == 1) {
                sleepStartHour = h;
                sleepStartMinute = M;
            } else if (mood == 2) {
                light_time += BraceletUtil.minutesBetween(h1 + ":" + M1, h_next + ":" + M_next);
            } else if (mood == 3) {
                deep_time += BraceletUtil.minutesBetween(h1 + ":" + M1, h_next + ":" + M_next);
            } else if (mood == 4) {
                awake_time++;
            } else if (mood == 5) {
                // Daytime spans run from the mood-1 time, adding 24 hours when the end hour is
                // earlier: 22:50 to 00:20 gives (0+24-22)*60 + (20-50) = 90. Otherwise the span is
                // minutes since 23:00, (hour+1)*60 + minute, so 06:30 gives 450.
                if (start_hour >= 8 && start_hour < 23) {
                    if (h - sleepStartHour >= 0) {
                        allSleepTime = (h - sleepStartHour) * 60 + (M - sleepStartMinute);
                    } else {//跨过零点，小时 +24
                        allSleepTime = (h + 24 - sleepStartHour) * 60 + (M - sleepStartMinute);
                    }
                } else {
                    h += 1;
                    allSleepTime = (h) * 60 + M;
                }

            }
        }
        int sleepStatus;
        // Expected total is the one-byte payload length at byte 12 plus 13. When it equals 16 +
        // 2*count + 1, the byte after the entries is the status, e.g. 10 entries need byte 12 = 24
        // and read byte 36. Otherwise, or on an index error, the status is -1.
        int datalength = (bb[12] & 0xff) + 13;
        try {
            //包长之后 +1
            int endDatalength = 16 + total_count * 2 + 1;
            DebugLog.logInfo("getSleepInfo", "dataSize = " + datalength);
            DebugLog.logInfo("getSleepInfo", "endDataSize = " + endDatalength);
            if (datalength == endDatalength) {
                sleepStatus = bb[datalength - 1] & 0xff;
            } else {
                sleepStatus = -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            sleepStatus = -1;
        }

        // Total sleep reported is deep plus light.
        return new SleepInfo(date, deep_time + light_time, deep_time, light_time, noon_time, awake_time, indexList, allSleepTime, sleepStatus);
    }

    public static ScreensaverInfo parseScreensaverInfo(byte[] bb) {
        // Color comes from byte 14 alone.
        int colorValue = bb[14] & 0xff;
        int positionX = bb[16] & 0xff;
        int positionYHigh = bb[17] & 0xff;
        int positionY = bb[18] & 0xff;
        // Entries 0-2 of byte 19's bit array map 000, 001, 010 to modes 0, 1, 2; any other pattern
        // gives 0.
        int[] bits = BraceletUtil.byteToBits(bb[19]);
        int mode;
        if (bits[0] == 0 && bits[1] == 0 && bits[2] == 0) {
            mode = 0;
        } else if (bits[0] == 0 && bits[1] == 0 && bits[2] == 1) {
            mode = 1;
        } else if (bits[0] == 0 && bits[1] == 1 && bits[2] == 0) {
            mode = 2;
        } else {
            mode = 0;
        }
        return new ScreensaverInfo(colorValue, positionX, positionYHigh, positionY, mode);
    }

    public static WoHeartInfo parseWoHeartInfo(byte[] bytes) {
        String date = BraceletUtil.parseDateId(bytes);
        List<Integer> heartList = new ArrayList<>();
        List<Integer> validList = new ArrayList<>();
        List<Integer> earlyList = new ArrayList<>();
        int earlyMax = 0;
        int allMin = 0;
        int earlyMin = 0;
        int lastValue = 0;
        // 共 288 个心率值，前 96 个单独统计
        for (int index = 0; index < 288; index++) {
            // Reads 288 one-byte values from byte 17, so the frame needs at least 305 bytes; zero
            // means no reading. This pass seeds each minimum with the last nonzero value in its
            // range and records the last nonzero value overall.
            int value = bytes[17 + index] & 0xff;
            heartList.add(value);
            if (value != 0) {
                if (index < 96) {
                    earlyMin = value;
                }
                allMin = value;
                lastValue = allMin;
            }
        }
        int allMax = 0;
        // Nonzero values update the overall and first-96 max and min and feed the average lists;
        // if every value is zero, maxima, minima and lastValue all stay 0.
        for (int index = 0; index < heartList.size(); index++) {
            int value = heartList.get(index);
            if (value > 0) {
                if (index < 96) {
                    earlyList.add(value);
                    if (value > earlyMax) {
                        earlyMax = value;
                    }
                    if (value < earlyMin) {
                        earlyMin = value;
                    }
                }
                if (value > allMax) {
                    allMax = value;
                }
                if (value < allMin) {
                    allMin = value;
                }
                validList.add(value);
            }
        }
        int allAverage = BraceletUtil.average(validList);
        int earlyAverage = BraceletUtil.average(earlyList);
        return new WoHeartInfo(date, earlyMax, earlyMin, earlyAverage, allMax, allMin, allAverage, lastValue, heartList);
    }

    public static List<OffBpInfo> parseOffBpList(byte[] bytes) {
        List<OffBpInfo> offBpInfos = new ArrayList<OffBpInfo>();

        // Returns null, not an empty list, for frames shorter than 16 bytes or with no records.
        if (bytes.length < 16) {
            return null;
        }

        // Count from byte 15, clamped to the 7-byte records present from byte 16.
        int count = Math.min(bytes[15] & 0xff, (bytes.length - 16) / 7);//测量次数
        Logger.logInfo("BleProtocol.class", "count = " + count);

        if (count == 0) {
            return null;
        }

        for (int i = 0; i < count; i++) {
            // Each record is a 4-byte packed time for parseDateTime, then heart rate, systolic and
            // diastolic as unsigned bytes.
            byte[] offBpBytes = new byte[7];
            for (int j = 0; j < 7; j++) {
                offBpBytes[j] = bytes[16 + j + (7 * i)];
            }
            String time = parseDateTime(offBpBytes);
            int measure_heart = offBpBytes[4] & 0xff;
            int systolic = offBpBytes[5] & 0xff;
            int diastolic = offBpBytes[6] & 0xff;
            Logger.logInfo("BleProtocol.class", "measure_heart = " + measure_heart);
            Logger.logInfo("BleProtocol.class", "systolic = " + systolic);
            Logger.logInfo("BleProtocol.class", "diastolic = " + diastolic);
            OffBpInfo offBpInfo = new OffBpInfo(time, measure_heart, systolic, diastolic);
            // Kept only with a non-empty time, a positive heart rate, a positive getOffBpInfooDBP
            // value and a time BraceletUtil.isValidTime accepts.
            if (!offBpInfo.getOffBpInfoTime().equals("") && offBpInfo.getOffBpInfoHR() > 0
                    && offBpInfo.getOffBpInfooDBP() > 0 && offBpInfo.getOffBpInfooDBP() > 0
                    && BraceletUtil.isValidTime(offBpInfo.getOffBpInfoTime()))
                offBpInfos.add(offBpInfo);
        }
        return offBpInfos;
    }

    public static List<OffMotionModleInfo> parseOffMotionList(byte[] data) {
        int offMotionLength = 10;
        List<OffMotionModleInfo> offMotionModleInfos = new ArrayList<OffMotionModleInfo>();
        if (data.length < 16) {
            return null;
        }
        // Byte 13 picks the layout: type 1 uses 23-byte records, any other value 14-byte records.
        int type = data[13] & 0xFF;
        if (type == 1) {
            offMotionLength = 19;
        }

        // e.g. type 1 with byte 15 = 3 but only 51 bytes after byte 16 yields 51/23 = 2 records;
        // zero gives null.
        int noteCount = Math.min(data[15] & 0xff, (data.length - 16) / (offMotionLength + 4));//总条数
        if (noteCount == 0) {
            return null;
        }

        for (int l = 0; l < noteCount; l++) {
            byte[] offMotionBb = new byte[offMotionLength + 4];
            for (int k = 0; k < offMotionLength + 4; k++) {
                // Record l starts at 16 + l*(offMotionLength+4).
                offMotionBb[k] = data[16 + k + offMotionLength * l + 4 * l];
            }

            OffMotionModleInfo offMotionModleInfo = parseOffMotionInfo(offMotionBb, type);
            // Records with an empty date are dropped; parseOffMotionInfo always returns an object.
            if (offMotionModleInfo != null && !offMotionModleInfo.getOffMotionDate().equals(""))
                offMotionModleInfos.add(offMotionModleInfo);

        }
        return offMotionModleInfos;
    }

    public static List<OffSpo2Info> parseOffSpo2List(byte[] bytes) {
        List<OffSpo2Info> offSpo2Infos = new ArrayList<OffSpo2Info>();

        if (bytes.length < 16) {
            return null;
        }

        // Count clamped to the 5-byte records present; zero yields null rather than an empty list.
        int second = Math.min(bytes[15] & 0xff, (bytes.length - 16) / 5);// 测量次数不是0则接收数据

        if (second == 0) {
           return null;
        } else {
            // One buffer is reused for every record; parseOffSpo2Info copies the time into a
            // string and the reading into an int, so earlier results keep their values.
            byte[] offSpo2Time = new byte[5];

            for (int i = 0; i < second; i++) {
                for (int j = 0; j < 5; j++) {
                    offSpo2Time[j] = bytes[16 + j + (5 * i)];
                }
                OffSpo2Info offSpo2Info = parseOffSpo2Info(offSpo2Time);

                if (offSpo2Info != null) {
                    // Kept only when BraceletUtil.isValidTime accepts the time and the reading is
                    // nonzero.
                    if (BraceletUtil.isValidTime(offSpo2Info.getMeasuringTime()) && offSpo2Info.getValue() != 0)
                        offSpo2Infos.add(offSpo2Info);
                }
            }
        }
        return offSpo2Infos;
    }

    public static OffMotionModleInfo parseOffMotionInfo(byte[] offMotionBb, int type) {
        OffMotionModleInfo offMotionModleInfo = new OffMotionModleInfo();
        // Bytes 0-3 are the packed time in both layouts.
        String currentTimeStr = parseDateTime(offMotionBb);

        int offMotionDuriation = 0;
        int offMotionType = 0;
        int offMotionUItype = 0;
        int offMotionHeart = 0;
        int offMotionStep = 0;
        int offMotionCalorie = 0;
        int offMotionDistance = 0;

        if (type == 1) {
            // Type 1 reads the 23-byte record through its hex text, indexing tokens as bytes, so
            // it needs one space-separated token per byte. Fields are duration 4-7, type 8, UI
            // type 9, steps 10-13, calories 14-17, distance 18-21 and heart rate 22, multi-byte
            // fields big-endian.
            String str = BraceletUtil.bytesToHexString(offMotionBb);
            String[] temp = str.split(" ");

            offMotionDuriation = Integer.parseInt(temp[4] + temp[5] + temp[6] + temp[7], 16);
            offMotionType = Integer.parseInt(temp[8], 16);
            offMotionUItype = Integer.parseInt(temp[9], 16);
            offMotionStep = Integer.parseInt(temp[10] + temp[11] + temp[12] + temp[13], 16);
            offMotionCalorie = Integer.parseInt(temp[14] + temp[15] + temp[16] + temp[17], 16);
            offMotionDistance = Integer.parseInt(temp[18] + temp[19] + temp[20] + temp[21], 16);
            offMotionHeart = Integer.parseInt(temp[22], 16);


            offMotionModleInfo.setOffMotionDate(currentTimeStr);
            offMotionModleInfo.setOffMotionDuration(offMotionDuriation);
            offMotionModleInfo.setOffMotionType(offMotionType);
            offMotionModleInfo.setOffMotionUiType(offMotionUItype);
            offMotionModleInfo.setOffMotionStep(offMotionStep);
            offMotionModleInfo.setOffMotionCalorie(offMotionCalorie);
            // Distance is stored times 10 in both layouts.
            offMotionModleInfo.setOffMotionDiscance(offMotionDistance * 10);

        } else {
            // In the 14-byte layout, byte 6 holds type and UI type as high and low nibbles (0x23
            // gives 2 and 3). Steps, calories and distance follow as 2-byte values, then heart
            // rate at byte 13; distance bytes 01 02 give 258, stored as 2580.
            offMotionDuriation = (offMotionBb[4] & 0xff) << 8 | (offMotionBb[5] & 0xff);
            offMotionType = ((offMotionBb[6] >> 4) & 0x0f);
            offMotionUItype = (offMotionBb[6] & 0x0f);
            offMotionStep = (offMotionBb[7] & 0xff) << 8 | (offMotionBb[8] & 0xff);
            offMotionCalorie = (offMotionBb[9] & 0xff) << 8 | (offMotionBb[10] & 0xff);
            offMotionDistance = (offMotionBb[11] & 0xff) << 8 | (offMotionBb[12] & 0xff);
            offMotionHeart = offMotionBb[13] & 0xff;

            offMotionModleInfo.setOffMotionDate(currentTimeStr);
            offMotionModleInfo.setOffMotionDuration(offMotionDuriation);
            offMotionModleInfo.setOffMotionType(offMotionType);
            offMotionModleInfo.setOffMotionUiType(offMotionUItype);
            offMotionModleInfo.setOffMotionStep(offMotionStep);
            offMotionModleInfo.setOffMotionCalorie(offMotionCalorie);
            offMotionModleInfo.setOffMotionDiscance(offMotionDistance * 10);

        }
        offMotionModleInfo.setOffMotionHeart(offMotionHeart);
        return offMotionModleInfo;
    }

    /**
     * 血氧
     * @param bb
     * @return
     */
    public static OffSpo2Info parseOffSpo2Info(byte[] bb) {
        OffSpo2Info info = null;
        // Reads a 5-byte record: packed time in bytes 0-3, reading in byte 4; always returns a new
        // object.
        String s = parseDateTime(bb);//yyyy-mm-dd HH:mm:ss
        int spo2 = bb[4] & 0xff;//血氧
        info = new OffSpo2Info();
        info.setMeasuringTime(s);
        info.setValue(spo2);

        return info;
    }

    public static byte[] buildWeatherHistory(List<WeatherInfo> list) {
        // A null list gives null; otherwise up to seven days are packed and framed under command
        // 0x3a.
        if (list != null) {
            Logger.logDebug("BleCommManager", "请求天气 = 历史 解析2 " + list.toString());
            byte[] forecastPacket = buildWeatherForecast(list);
            return buildPayloadFrame(forecastPacket);
        }
        return null;
    }
}
