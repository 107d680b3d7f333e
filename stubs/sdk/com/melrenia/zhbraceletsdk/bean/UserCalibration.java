// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class UserCalibration: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class UserCalibration {
    private int userCalibrationHR;
    private int userCalibrationSBP;
    private int userCalibrationDBP;

    public UserCalibration() {}

    public UserCalibration(int userCalibrationHR, int userCalibrationSBP, int userCalibrationDBP) {
        this.userCalibrationHR = userCalibrationHR;
        this.userCalibrationSBP = userCalibrationSBP;
        this.userCalibrationDBP = userCalibrationDBP;
    }

    public int getUserCalibrationHR() { return userCalibrationHR; }
    public void setUserCalibrationHR(int v) { userCalibrationHR = v; }

    public int getUserCalibrationSBP() { return userCalibrationSBP; }
    public void setUserCalibrationSBP(int v) { userCalibrationSBP = v; }

    public int getUserCalibrationDBP() { return userCalibrationDBP; }
    public void setUserCalibrationDBP(int v) { userCalibrationDBP = v; }

    @Override
    public String toString() {
        return "UserCalibration{" + userCalibrationHR + ", " + userCalibrationSBP + ", " + userCalibrationDBP + "}";
    }
}
