// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class AlarmInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class AlarmInfo {
    private int alarmId;
    private int alarmtHour;
    private int alarmtMin;
    private int alarmtData;
    private boolean alarmtRepeat;

    public AlarmInfo() {}

    public AlarmInfo(int alarmId, int alarmtHour, int alarmtMin, int alarmtData, boolean alarmtRepeat) {
        this.alarmId = alarmId;
        this.alarmtHour = alarmtHour;
        this.alarmtMin = alarmtMin;
        this.alarmtData = alarmtData;
        this.alarmtRepeat = alarmtRepeat;
    }

    public int getAlarmId() { return alarmId; }
    public void setAlarmId(int v) { alarmId = v; }

    public int getAlarmtHour() { return alarmtHour; }
    public void setAlarmtHour(int v) { alarmtHour = v; }

    public int getAlarmtMin() { return alarmtMin; }
    public void setAlarmtMin(int v) { alarmtMin = v; }

    public int getAlarmtData() { return alarmtData; }
    public void setAlarmtData(int v) { alarmtData = v; }

    public boolean getAlarmtRepeat() { return alarmtRepeat; }
    public void setAlarmtRepeat(boolean v) { alarmtRepeat = v; }

    @Override
    public String toString() {
        return "AlarmInfo{" + alarmId + ", " + alarmtHour + ", " + alarmtMin + ", " + alarmtData + ", " + alarmtRepeat + "}";
    }
}
