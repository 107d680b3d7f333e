package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrenia.zhbraceletsdk.bean.SwitchInfo;

/**
 * The ZH SDK's preference store: the saved watch MAC, the settings last written to the watch, and
 * the screensaver, date and dial-format values the watch reported.
 */
class BraceletPreferences {
    private final SharedPreferences sp;

    BraceletPreferences(Context context) {
        sp = context.getSharedPreferences("zh_bracelet_sdk", Context.MODE_PRIVATE);
    }

    private int i(String k, int d) { return sp.getInt(k, d); }
    private boolean b(String k, boolean d) { return sp.getBoolean(k, d); }
    private String s(String k) { return sp.getString(k, ""); }
    private void put(String k, int v) { sp.edit().putInt(k, v).apply(); }
    private void put(String k, boolean v) { sp.edit().putBoolean(k, v).apply(); }
    private void put(String k, String v) { sp.edit().putString(k, v).apply(); }

    String getSavedMac() { return s("mac"); }
    void saveMac(String mac) { put("mac", mac == null ? "" : mac); }

    // Settings as last written; the switch packet is built from them.
    void saveTimeFormat(boolean v) { put("time_format", v); }
    void saveUnit(boolean v) { put("unit", v); }
    void saveNotDisturb(boolean v) { put("not_disturb", v); }
    void saveContinuousHr(boolean v) { put("continuous_hr", v); }
    void saveLiftWrist(boolean v) { put("lift_wrist", v); }
    void saveLanguage(int v) { put("language", v); }
    void saveUserTargetStep(int v) { put("target_step", v); }
    void saveUserHeight(int v) { put("height", v); }
    void saveUserWeight(int v) { put("weight", v); }
    void saveUserAge(int v) { put("age", v); }
    void saveSex(boolean male) { put("sex", male); }
    void saveMenstrualLength(int v) { put("menstrual_length", v); }
    void saveCycleLength(int v) { put("cycle_length", v); }
    void saveCycleStartTime(long v) { sp.edit().putLong("cycle_start", v).apply(); }
    void saveCycleSwitch(boolean v) { put("cycle_switch", v); }

    int getMenstrualLength() { return i("menstrual_length", 0); }
    int getCycleLength() { return i("cycle_length", 0); }
    long getCycleStartTime() { return sp.getLong("cycle_start", 0L); }
    boolean getCycleSwitch() { return b("cycle_switch", false); }

    SwitchInfo getSwitchInfo() {
        SwitchInfo info = new SwitchInfo();
        info.setTimeFormat(b("time_format", false));
        info.setUnitProduction(b("unit", false));
        info.setDontDisturb(b("not_disturb", false));
        info.setContinuousHR(b("continuous_hr", false));
        info.setLiftTheWrist(b("lift_wrist", false));
        return info;
    }

    // What the watch reported.
    void setDeviceTypeFlag(boolean v) { put("device_type_flag", v); }
    void setDeviceType(int v) { put("device_type", v); }
    void setMtu(int v) { put("mtu", v); }
    void setDataFormat(int v) { put("data_format", v); }
    int getStyle() { return i("data_format", 0); }

    // Screensaver and date display.
    boolean isScreensaverEnabled() { return b("device_type_flag", false); }
    String getScreenText() { return s("screen_text"); }
    int getTimeWidth() { return i("time_width", 0); }
    int getTimeHeight() { return i("time_height", 0); }
    void setTimeWidth(int v) { put("time_width", v); }
    void setTimeHeight(int v) { put("time_height", v); }
    void setScreenShape(int v) { put("screen_shape", v); }
    void setScreenWidth(int v) { put("screen_width", v); }
    void setScreenHeight(int v) { put("screen_height", v); }
    void setScreenSpacing(int v) { put("screen_spacing", v); }
    void setScreenOffset(int v) { put("screen_offset", v); }
    void setTimeOffset(int v) { put("time_offset", v); }
    void setScreenType(int v) { put("screen_type", v); }
    void setScreenState(int v) { put("screen_state", v); }
    int getScreensaverColor() { return i("screensaver_color", 0xFFFFFF); }
    int getScreensaverPictureId() { return i("screen_type", 0) == 9 ? 1 : 0; }
    int getScreensaverPositionX() { return i("screen_offset", 0); }
    int getScreensaverPositionY() { return i("time_offset", 0); }
    boolean isScreensaverOpen() { return i("screen_state", 0) == 1; }
    String getCalendarDate() { return s("calendar_date"); }
    int getDatePositionX() { return i("date_x", 0); }
    int getDatePositionY() { return i("date_y", 0); }
    int getDateSizeX() { return i("date_w", 0); }
    int getDateSizeY() { return i("date_h", 0); }
    boolean isDateEnabled() { return b("date_enabled", false); }
}
