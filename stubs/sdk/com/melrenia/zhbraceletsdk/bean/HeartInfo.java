// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class HeartInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class HeartInfo {
    private int heartInfoType;
    private int heartInfoHR;
    private int heartInfoMin;

    public HeartInfo() {}

    public HeartInfo(int heartInfoType, int heartInfoHR, int heartInfoMin) {
        this.heartInfoType = heartInfoType;
        this.heartInfoHR = heartInfoHR;
        this.heartInfoMin = heartInfoMin;
    }

    public int getHeartInfoType() { return heartInfoType; }
    public void setHeartInfoType(int v) { heartInfoType = v; }

    public int getHeartInfoHR() { return heartInfoHR; }
    public void setHeartInfoHR(int v) { heartInfoHR = v; }

    public int getHeartInfoMin() { return heartInfoMin; }
    public void setHeartInfoMin(int v) { heartInfoMin = v; }

    @Override
    public String toString() {
        return "HeartInfo{" + heartInfoType + ", " + heartInfoHR + ", " + heartInfoMin + "}";
    }
}
