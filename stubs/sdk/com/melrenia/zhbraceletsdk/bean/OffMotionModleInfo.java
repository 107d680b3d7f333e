// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class OffMotionModleInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class OffMotionModleInfo {
    private String offMotionDate;
    private int offMotionType;
    private int offMotionUiType;
    private int offMotionStep;
    private int offMotionCalorie;
    private int offMotionDiscance;
    private int offMotionDuration;
    private int offMotionHeart;

    public String getOffMotionDate() { return offMotionDate; }
    public void setOffMotionDate(String v) { offMotionDate = v; }

    public int getOffMotionType() { return offMotionType; }
    public void setOffMotionType(int v) { offMotionType = v; }

    public int getOffMotionUiType() { return offMotionUiType; }
    public void setOffMotionUiType(int v) { offMotionUiType = v; }

    public int getOffMotionStep() { return offMotionStep; }
    public void setOffMotionStep(int v) { offMotionStep = v; }

    public int getOffMotionCalorie() { return offMotionCalorie; }
    public void setOffMotionCalorie(int v) { offMotionCalorie = v; }

    public int getOffMotionDiscance() { return offMotionDiscance; }
    public void setOffMotionDiscance(int v) { offMotionDiscance = v; }

    public int getOffMotionDuration() { return offMotionDuration; }
    public void setOffMotionDuration(int v) { offMotionDuration = v; }

    public int getOffMotionHeart() { return offMotionHeart; }
    public void setOffMotionHeart(int v) { offMotionHeart = v; }

    @Override
    public String toString() {
        return "OffMotionModleInfo{" + offMotionDate + ", " + offMotionType + ", " + offMotionUiType + ", " + offMotionStep + ", " + offMotionCalorie + ", " + offMotionDiscance + ", " + offMotionDuration + ", " + offMotionHeart + "}";
    }
}
