// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class HeartInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class HeartInfo {
    private final int heartInfoType;
    private final int heartInfoHR;
    private final int heartInfoMin;

    public HeartInfo(int heartInfoType, int heartInfoHR, int heartInfoMin) {
        this.heartInfoType = heartInfoType;
        this.heartInfoHR = heartInfoHR;
        this.heartInfoMin = heartInfoMin;
    }

    public int getHeartInfoType() { return heartInfoType; }
    public int getHeartInfoHR() { return heartInfoHR; }
    public int getHeartInfoMin() { return heartInfoMin; }

    @Override
    public String toString() {
        return "HeartInfo{" + heartInfoType + ", " + heartInfoHR + ", " + heartInfoMin + "}";
    }
}
