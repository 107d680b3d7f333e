// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class MotionInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class MotionInfo {
    private final String motionDate;
    private final float motionCalorie;
    private final float motionDistance;
    private final int motionStep;
    private final List<Integer> motionData;
    private final List<Float> calorieList;
    private final List<Float> distanceList;

    public MotionInfo(String motionDate, float motionCalorie, float motionDistance, int motionStep, List<Integer> motionData, List<Float> calorieList, List<Float> distanceList) {
        this.motionDate = motionDate;
        this.motionCalorie = motionCalorie;
        this.motionDistance = motionDistance;
        this.motionStep = motionStep;
        this.motionData = motionData;
        this.calorieList = calorieList;
        this.distanceList = distanceList;
    }

    public String getMotionDate() { return motionDate; }
    public float getMotionCalorie() { return motionCalorie; }
    public float getMotionDistance() { return motionDistance; }
    public int getMotionStep() { return motionStep; }
    public List<Integer> getMotionData() { return motionData; }
    public List<Float> getCalorieList() { return calorieList; }
    public List<Float> getDistanceList() { return distanceList; }

    @Override
    public String toString() {
        return "MotionInfo{" + motionDate + ", " + motionCalorie + ", " + motionDistance + ", " + motionStep + ", " + motionData + ", " + calorieList + ", " + distanceList + "}";
    }
}
