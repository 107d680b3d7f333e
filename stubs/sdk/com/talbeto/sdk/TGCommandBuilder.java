// Stand-in for the TG watch SDK's command builder (TGClient.getCommandBuilder): each method makes
// a command that execute() sends to the watch; "get" reads what the watch keeps, "set" stores it.
package com.talbeto.sdk;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.talbeto.sdk.bean.*;

import java.lang.reflect.Type;
import java.util.List;

public class TGCommandBuilder {
    private final TGBleClient client;

    TGCommandBuilder(TGBleClient client) {
        this.client = client;
    }

    private <T> TGCommand<T> cmd(String op, String key, Object arg, Type type) {
        return new TGCommand<>(client, op, key, arg, type);
    }

    public TGCommand<String> getBtMac() { return cmd("get", "btMac", null, String.class); }
    public TGCommand<TGDeviceInfo> getDeviceInfo() { return cmd("get", "deviceInfo", null, TGDeviceInfo.class); }
    public TGCommand<TGBatteryInfo> getBatteryInfo() { return cmd("get", "batteryInfo", null, TGBatteryInfo.class); }
    public TGCommand<String> getDeviceSn() { return cmd("get", "deviceSn", null, String.class); }
    public TGCommand<TGVersionInfo> getVersionInfo() { return cmd("get", "versionInfo", null, TGVersionInfo.class); }
    public TGCommand<TGGpsStatus> getGpsStatus() { return cmd("get", "gpsStatus", null, TGGpsStatus.class); }
    public TGCommand<List<TGAppMenu>> getAppMenus() { return cmd("get", "appMenus", null, new TypeToken<List<TGAppMenu>>() {}.getType()); }
    public TGCommand<TGAppMenuStyle> getAppMenuStyle() { return cmd("get", "appMenuStyle", null, TGAppMenuStyle.class); }
    public TGCommand<List<TGContacts>> getContacts() { return cmd("get", "contacts", null, new TypeToken<List<TGContacts>>() {}.getType()); }
    public TGCommand<List<TGEventReminder>> getEventReminders() { return cmd("get", "eventReminders", null, new TypeToken<List<TGEventReminder>>() {}.getType()); }
    public TGCommand<List<TGQuickCard>> getQuickCards() { return cmd("get", "quickCards", null, new TypeToken<List<TGQuickCard>>() {}.getType()); }
    public TGCommand<TGSpo2Config> getSpo2Config() { return cmd("get", "spo2Config", null, TGSpo2Config.class); }
    public TGCommand<TGSosConfig> getSosConfig() { return cmd("get", "sosConfig", null, TGSosConfig.class); }
    public TGCommand<TGStressConfig> getStressConfig() { return cmd("get", "stressConfig", null, TGStressConfig.class); }
    public TGCommand<TGWashConfig> getWashConfig() { return cmd("get", "washConfig", null, TGWashConfig.class); }
    public TGCommand<List<TGWorldClock>> getWorldClocks() { return cmd("get", "worldClocks", null, new TypeToken<List<TGWorldClock>>() {}.getType()); }
    public TGCommand<TGWorkoutHeartRateConfig> getWorkoutHeartRateConfig() { return cmd("get", "workoutHeartRateConfig", null, TGWorkoutHeartRateConfig.class); }
    public TGCommand<TGWorkoutMode> getWorkoutMode() { return cmd("get", "workoutMode", null, TGWorkoutMode.class); }
    public TGCommand<TGWorkoutSupportList> getWorkoutSupportList() { return cmd("get", "workoutSupportList", null, TGWorkoutSupportList.class); }
    public TGCommand<TGRaiseWristConfig> getRaiseWrist() { return cmd("get", "raiseWrist", null, TGRaiseWristConfig.class); }
    public TGCommand<Void> setAppMenus(List<TGAppMenu> value) { return cmd("set", "appMenus", value, Void.class); }
    public TGCommand<Void> setAppMenuStyle(TGAppMenuStyle value) { return cmd("set", "appMenuStyle", value, Void.class); }
    public TGCommand<Integer> setContacts(List<TGContacts> value) { return cmd("set", "contacts", value, Integer.class); }
    public TGCommand<Integer> setEventReminders(List<TGEventReminder> value) { return cmd("set", "eventReminders", value, Integer.class); }
    public TGCommand<Void> setQuickCards(List<TGQuickCard> value) { return cmd("set", "quickCards", value, Void.class); }
    public TGCommand<Void> setSpo2Config(TGSpo2Config value) { return cmd("set", "spo2Config", value, Void.class); }
    public TGCommand<Void> setSosConfig(TGSosConfig value) { return cmd("set", "sosConfig", value, Void.class); }
    public TGCommand<Void> setStressConfig(TGStressConfig value) { return cmd("set", "stressConfig", value, Void.class); }
    public TGCommand<Void> setWashConfig(TGWashConfig value) { return cmd("set", "washConfig", value, Void.class); }
    public TGCommand<Integer> setWorldClocks(List<TGWorldClock> value) { return cmd("set", "worldClocks", value, Integer.class); }
    public TGCommand<Void> setWorkoutHeartRateConfig(TGWorkoutHeartRateConfig value) { return cmd("set", "workoutHeartRateConfig", value, Void.class); }
    public TGCommand<Integer> setWorkoutMode(TGWorkoutMode value) { return cmd("set", "workoutMode", value, Integer.class); }
    public TGCommand<Void> setRaiseWrist(TGRaiseWristConfig value) { return cmd("set", "raiseWrist", value, Void.class); }
    public TGCommand<Void> setProfile(TGProfile value) { return cmd("set", "profile", value, Void.class); }
    public TGCommand<Void> setUnit(TGUnitConfig value) { return cmd("set", "unit", value, Void.class); }
    public TGCommand<Void> setTarget(TGTarget value) { return cmd("set", "target", value, Void.class); }
    public TGCommand<Void> setAlarms(List<TGAlarm> value) { return cmd("set", "alarms", value, Void.class); }
    public TGCommand<Void> setNotDisturbMode(TGNotDisturbConfig value) { return cmd("set", "notDisturbMode", value, Void.class); }
    public TGCommand<Void> setRemindDrinking(TGRemindDrinking value) { return cmd("set", "remindDrinking", value, Void.class); }
    public TGCommand<Void> setSedentary(TGSedentaryConfig value) { return cmd("set", "sedentary", value, Void.class); }
    public TGCommand<Void> setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig value) { return cmd("set", "heartRateMonitoringMode", value, Void.class); }
    public TGCommand<Void> setHeartRateRange(TGHeartRateRangeConfig value) { return cmd("set", "heartRateRange", value, Void.class); }
    public TGCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle value) { return cmd("set", "physiologicalCycle", value, Void.class); }
    public TGCommand<Void> setWeather(TGWeather value) { return cmd("set", "weather", value, Void.class); }
    public TGCommand<Void> setMusicOnOff(boolean value) { return cmd("set", "musicOnOff", value, Void.class); }
    public TGCommand<Integer> setCameraOnOff(boolean value) { return cmd("set", "cameraOnOff", value, Integer.class); }
    public TGCommand<List<TGAlarm>> syncAlarms() { return cmd("get", "alarms", null, new TypeToken<List<TGAlarm>>() {}.getType()); }
    public TGCommand<TGBindResult> bind() { return cmd("do", "bind", null, TGBindResult.class); }
    public TGCommand<Integer> auth(String code) { return cmd("do", "auth", code, Integer.class); }
    public TGCommand<Integer> unbind(boolean reset) { return cmd("do", "unbind", reset, Integer.class); }
    public TGCommand<TGSportStatus> querySportStatus() { return cmd("get", "sportStatus", null, TGSportStatus.class); }
    public TGCommand<Void> syncTime() { return cmd("do", "time", null, Void.class); }
    public TGCommand<Void> findDevice(boolean on, int seconds) { return cmd("do", "findDevice", new Object[]{on, seconds}, Void.class); }
    public TGCommand<Void> remindCall(String name, String number) { return cmd("do", "remindCall", new Object[]{name, number}, Void.class); }
    public TGCommand<Void> syncCallStatus(int status) { return cmd("do", "callStatus", status, Void.class); }
    public TGCommand<Integer> syncMessage(String title, String number, String content, int type) { return cmd("do", "message", new Object[]{title, number, content, type}, Integer.class); }
    public TGCommand<Void> syncQuickReply(List<TGQuickReply> replies) { return cmd("do", "quickReplies", replies, Void.class); }
    public TGCommand<Void> syncMusic(String name, boolean playing, int volume, int maxVolume) { return cmd("do", "music", new Object[]{name, playing, volume, maxVolume}, Void.class); }
    public TGCommand<Void> syncAppGpsData(Location location, int status) { return cmd("do", "appGpsData", new double[]{location.getLatitude(), location.getLongitude(), status}, Void.class); }
    public TGCommand<Void> syncAppGpsStatus(int status, int state) { return cmd("do", "appGpsStatus", new Object[]{status, state}, Void.class); }
}
