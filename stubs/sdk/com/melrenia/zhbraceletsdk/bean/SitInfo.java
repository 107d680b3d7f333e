// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SitInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class SitInfo {
    private boolean sitEnable;
    private int sitStartHour;
    private int sitStartMin;
    private int sitEndHour;
    private int sitEndMin;
    private int sitPeriod;

    public boolean getSitEnable() { return sitEnable; }
    public void setSitEnable(boolean v) { sitEnable = v; }

    public int getSitStartHour() { return sitStartHour; }
    public void setSitStartHour(int v) { sitStartHour = v; }

    public int getSitStartMin() { return sitStartMin; }
    public void setSitStartMin(int v) { sitStartMin = v; }

    public int getSitEndHour() { return sitEndHour; }
    public void setSitEndHour(int v) { sitEndHour = v; }

    public int getSitEndMin() { return sitEndMin; }
    public void setSitEndMin(int v) { sitEndMin = v; }

    public int getSitPeriod() { return sitPeriod; }
    public void setSitPeriod(int v) { sitPeriod = v; }

    @Override
    public String toString() {
        return "SitInfo{" + sitEnable + ", " + sitStartHour + ", " + sitStartMin + ", " + sitEndHour + ", " + sitEndMin + ", " + sitPeriod + "}";
    }
}
