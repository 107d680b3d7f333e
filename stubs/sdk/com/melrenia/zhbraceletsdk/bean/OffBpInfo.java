// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class OffBpInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class OffBpInfo {
    private final String offBpInfoTime;
    private final int offBpInfoHR;
    private final int offBpInfooSBP;
    private final int offBpInfooDBP;

    public OffBpInfo(String offBpInfoTime, int offBpInfoHR, int offBpInfooSBP, int offBpInfooDBP) {
        this.offBpInfoTime = offBpInfoTime;
        this.offBpInfoHR = offBpInfoHR;
        this.offBpInfooSBP = offBpInfooSBP;
        this.offBpInfooDBP = offBpInfooDBP;
    }

    public String getOffBpInfoTime() { return offBpInfoTime; }
    public int getOffBpInfoHR() { return offBpInfoHR; }
    public int getOffBpInfooSBP() { return offBpInfooSBP; }
    public int getOffBpInfooDBP() { return offBpInfooDBP; }

    @Override
    public String toString() {
        return "OffBpInfo{" + offBpInfoTime + ", " + offBpInfoHR + ", " + offBpInfooSBP + ", " + offBpInfooDBP + "}";
    }
}
