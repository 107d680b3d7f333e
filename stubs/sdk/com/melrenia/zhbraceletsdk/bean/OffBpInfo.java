// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class OffBpInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class OffBpInfo {
    private String offBpInfoTime;
    private int offBpInfoHR;
    private int offBpInfooSBP;
    private int offBpInfooDBP;

    public OffBpInfo() {}

    public OffBpInfo(String offBpInfoTime, int offBpInfoHR, int offBpInfooSBP, int offBpInfooDBP) {
        this.offBpInfoTime = offBpInfoTime;
        this.offBpInfoHR = offBpInfoHR;
        this.offBpInfooSBP = offBpInfooSBP;
        this.offBpInfooDBP = offBpInfooDBP;
    }

    public String getOffBpInfoTime() { return offBpInfoTime; }
    public void setOffBpInfoTime(String v) { offBpInfoTime = v; }

    public int getOffBpInfoHR() { return offBpInfoHR; }
    public void setOffBpInfoHR(int v) { offBpInfoHR = v; }

    public int getOffBpInfooSBP() { return offBpInfooSBP; }
    public void setOffBpInfooSBP(int v) { offBpInfooSBP = v; }

    public int getOffBpInfooDBP() { return offBpInfooDBP; }
    public void setOffBpInfooDBP(int v) { offBpInfooDBP = v; }

    @Override
    public String toString() {
        return "OffBpInfo{" + offBpInfoTime + ", " + offBpInfoHR + ", " + offBpInfooSBP + ", " + offBpInfooDBP + "}";
    }
}
