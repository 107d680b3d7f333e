// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class MotionInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class MotionInfo {
    private String motionDate;
    private float motionCalorie;
    private float motionDistance;
    private int motionStep;
    private List<Integer> motionData;
    private List<Float> calorieList;
    private List<Float> distanceList;

    public MotionInfo() {}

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
    public void setMotionDate(String v) { motionDate = v; }

    public float getMotionCalorie() { return motionCalorie; }
    public void setMotionCalorie(float v) { motionCalorie = v; }

    public float getMotionDistance() { return motionDistance; }
    public void setMotionDistance(float v) { motionDistance = v; }

    public int getMotionStep() { return motionStep; }
    public void setMotionStep(int v) { motionStep = v; }

    public List<Integer> getMotionData() { return motionData; }
    public void setMotionData(List<Integer> v) { motionData = v; }

    public List<Float> getCalorieList() { return calorieList; }
    public void setCalorieList(List<Float> v) { calorieList = v; }

    public List<Float> getDistanceList() { return distanceList; }
    public void setDistanceList(List<Float> v) { distanceList = v; }

    @Override
    public String toString() {
        return "MotionInfo{" + motionDate + ", " + motionCalorie + ", " + motionDistance + ", " + motionStep + ", " + motionData + ", " + calorieList + ", " + distanceList + "}";
    }
}
