// Stand-in for the TG watch SDK bean TGSportRecord (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSportRecord {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private int avgPaceSecs;
    public int getAvgPaceSecs() { return avgPaceSecs; }
    public void setAvgPaceSecs(int avgPaceSecs) { this.avgPaceSecs = avgPaceSecs; }
    private int step;
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    private long duration;
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    private long distance;
    public long getDistance() { return distance; }
    public void setDistance(long distance) { this.distance = distance; }
    private float calories;
    public float getCalories() { return calories; }
    public void setCalories(float calories) { this.calories = calories; }
    private int avgHr;
    public int getAvgHr() { return avgHr; }
    public void setAvgHr(int avgHr) { this.avgHr = avgHr; }
    private int maxHr;
    public int getMaxHr() { return maxHr; }
    public void setMaxHr(int maxHr) { this.maxHr = maxHr; }
    private int minHr;
    public int getMinHr() { return minHr; }
    public void setMinHr(int minHr) { this.minHr = minHr; }
    private int relax;
    public int getRelax() { return relax; }
    public void setRelax(int relax) { this.relax = relax; }
    private int warmUp;
    public int getWarmUp() { return warmUp; }
    public void setWarmUp(int warmUp) { this.warmUp = warmUp; }
    private int aerobicExercise;
    public int getAerobicExercise() { return aerobicExercise; }
    public void setAerobicExercise(int aerobicExercise) { this.aerobicExercise = aerobicExercise; }
    private int anaerobicExercise;
    public int getAnaerobicExercise() { return anaerobicExercise; }
    public void setAnaerobicExercise(int anaerobicExercise) { this.anaerobicExercise = anaerobicExercise; }
    private int extremeExercise;
    public int getExtremeExercise() { return extremeExercise; }
    public void setExtremeExercise(int extremeExercise) { this.extremeExercise = extremeExercise; }
    private int fatBurning;
    public int getFatBurning() { return fatBurning; }
    public void setFatBurning(int fatBurning) { this.fatBurning = fatBurning; }
    private int avgSpeed;
    public int getAvgSpeed() { return avgSpeed; }
    public void setAvgSpeed(int avgSpeed) { this.avgSpeed = avgSpeed; }
    private int maxSpeed;
    public int getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }
    private int minSpeed;
    public int getMinSpeed() { return minSpeed; }
    public void setMinSpeed(int minSpeed) { this.minSpeed = minSpeed; }
    private int maxPace;
    public int getMaxPace() { return maxPace; }
    public void setMaxPace(int maxPace) { this.maxPace = maxPace; }
    private int minPace;
    public int getMinPace() { return minPace; }
    public void setMinPace(int minPace) { this.minPace = minPace; }
    private int boxingNum;
    public int getBoxingNum() { return boxingNum; }
    public void setBoxingNum(int boxingNum) { this.boxingNum = boxingNum; }
    private int dumbbellNum;
    public int getDumbbellNum() { return dumbbellNum; }
    public void setDumbbellNum(int dumbbellNum) { this.dumbbellNum = dumbbellNum; }
    private int paddleNum;
    public int getPaddleNum() { return paddleNum; }
    public void setPaddleNum(int paddleNum) { this.paddleNum = paddleNum; }
    private int skipNum;
    public int getSkipNum() { return skipNum; }
    public void setSkipNum(int skipNum) { this.skipNum = skipNum; }
    private int avgSkipFrq;
    public int getAvgSkipFrq() { return avgSkipFrq; }
    public void setAvgSkipFrq(int avgSkipFrq) { this.avgSkipFrq = avgSkipFrq; }
    private int paddleFrq;
    public int getPaddleFrq() { return paddleFrq; }
    public void setPaddleFrq(int paddleFrq) { this.paddleFrq = paddleFrq; }
    private int avgStrideFrequency;
    public int getAvgStrideFrequency() { return avgStrideFrequency; }
    public void setAvgStrideFrequency(int avgStrideFrequency) { this.avgStrideFrequency = avgStrideFrequency; }
    private int avgStrideLength;
    public int getAvgStrideLength() { return avgStrideLength; }
    public void setAvgStrideLength(int avgStrideLength) { this.avgStrideLength = avgStrideLength; }
    private List<TGWorkoutRecord.HeartRate> hearts;
    public List<TGWorkoutRecord.HeartRate> getHearts() { return hearts; }
    public void setHearts(List<TGWorkoutRecord.HeartRate> hearts) { this.hearts = hearts; }
}
