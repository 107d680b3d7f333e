// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class UserCalibration: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class UserCalibration {
    private final int userCalibrationHR;
    private final int userCalibrationSBP;
    private final int userCalibrationDBP;

    public UserCalibration(int userCalibrationHR, int userCalibrationSBP, int userCalibrationDBP) {
        this.userCalibrationHR = userCalibrationHR;
        this.userCalibrationSBP = userCalibrationSBP;
        this.userCalibrationDBP = userCalibrationDBP;
    }

    public int getUserCalibrationHR() { return userCalibrationHR; }
    public int getUserCalibrationSBP() { return userCalibrationSBP; }
    public int getUserCalibrationDBP() { return userCalibrationDBP; }

    @Override
    public String toString() {
        return "UserCalibration{" + userCalibrationHR + ", " + userCalibrationSBP + ", " + userCalibrationDBP + "}";
    }
}
