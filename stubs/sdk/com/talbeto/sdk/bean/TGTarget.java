// Stand-in for the TG watch SDK bean TGTarget (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGTarget {
    private int step;
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    private int calorie;
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
    private int standingTime;
    public int getStandingTime() { return standingTime; }
    public void setStandingTime(int standingTime) { this.standingTime = standingTime; }
    private int workoutTime;
    public int getWorkoutTime() { return workoutTime; }
    public void setWorkoutTime(int workoutTime) { this.workoutTime = workoutTime; }
}
