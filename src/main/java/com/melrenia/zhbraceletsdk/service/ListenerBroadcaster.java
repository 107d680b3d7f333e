/*
 * Fans one event out to a list of DataListener objects. Each static method walks the given list by
 * index, calls one DataListener method on every entry, and passes the same argument object to
 * each. The class keeps no state; the caller owns the list and chooses which listeners receive the
 * event. Calls run on the caller's thread, in list order, and an exception from one listener stops
 * delivery to the ones after it.
 */
package com.melrenia.zhbraceletsdk.service;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.util.ArrayList;
import java.util.List;

import app.bracelet.callback.DataListener;

public class ListenerBroadcaster {

    /**
     * Forwards the flag to onConnectionChanged on every listener. An empty list does nothing; a
     * null list throws NullPointerException at size().
     */
    public static void notifyFlagChanged(ArrayList<DataListener> simplePerformerList, boolean bindSuccess) {
        // size() is read on each pass, so a listener added to this list during the call is also
        // notified in the same loop. A listener that removes itself shifts the next entry into the
        // slot already visited, and that entry is then skipped.
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onConnectionChanged(bindSuccess);
        }
    }

    public static void notifyStarted(ArrayList<DataListener> simplePerformerList){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onConnected();
        }
    }

    /**
     * Hands the int to onBatteryLevel on each listener unchanged; no range is checked here.
     */
    public static void notifyProgress(ArrayList<DataListener> simplePerformerList, int progress){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onBatteryLevel(progress);
        }
    }

    public static void notifyDeviceInfo(ArrayList<DataListener> simplePerformerList, DeviceInfo deviceInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onDeviceInfo(deviceInfo);
        }
    }

    /**
     * Every listener gets the same HeartInfo reference, so a change one listener makes to it is
     * seen by the listeners after it.
     */
    public static void notifyHeartInfo(ArrayList<DataListener> simplePerformerList, HeartInfo heartInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onHeartInfo(heartInfo);
        }
    }

    public static void notifySleepInfo(ArrayList<DataListener> simplePerformerList, SleepInfo sleepInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onSleepInfo(sleepInfo);
        }
    }

    public static void notifyMotionInfo(ArrayList<DataListener> simplePerformerList, MotionInfo motionInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onMotionInfo(motionInfo);
        }
    }

    public static void notifyWoHeartInfo(ArrayList<DataListener> simplePerformerList, WoHeartInfo woHeartInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onWoHeartInfo(woHeartInfo);
        }
    }

    /**
     * The list is passed as is, not copied per listener; the same holds for the byte array in
     * notifyRawData.
     */
    public static void notifyOffBpInfo(ArrayList<DataListener> simplePerformerList, List<OffBpInfo> offBpInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onOffBpInfo(offBpInfo);
        }
    }

    public static void notifyRawData(ArrayList<DataListener> simplePerformerList, byte[] bytes){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onRawData(bytes);
        }
    }


    public static void notifyFinished(ArrayList<DataListener> simplePerformerList){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onDisconnected();
        }
    }

    public static void notifyOffMotionInfo(ArrayList<DataListener> simplePerformerList, List<OffMotionModleInfo> offMotionInfo){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onOffMotionInfo(offMotionInfo);
        }
    }

    public static void notifyOffSpo2Info(ArrayList<DataListener> simplePerformerList, List<OffSpo2Info> offSpo2Info){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onOffSpo2Info(offSpo2Info);
        }
    }


    /**
     * Calls onSyncComplete, while notifyCompleted below calls onSyncFinished; they are separate
     * callbacks, so a listener that needs both must implement both.
     */
    public static void notifyStopped(ArrayList<DataListener> simplePerformerList){
        for (int i=0; i< simplePerformerList.size();i++){
            simplePerformerList.get(i).onSyncComplete();
        }
    }


    public static void notifyCompleted(ArrayList<DataListener> simplePerformerList) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onSyncFinished();
        }
    }

    public static void notifyFindPhone(ArrayList<DataListener> simplePerformerList) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onFindPhone();
        }
    }

    public static void notifyTakePicture(ArrayList<DataListener> simplePerformerList) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onTakePhoto();
        }
    }

    /**
     * Calls onControlEvent with no argument, so the listener is not told which control raised it.
     */
    public static void notifyCallReject(ArrayList<DataListener> simplePerformerList) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onControlEvent();
        }
    }

    /**
     * The event code goes to onMusicEvent unchanged; its meaning is set by the caller.
     */
    public static void notifyMusicControl(ArrayList<DataListener> simplePerformerList, int event) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onMusicEvent(event);
        }
    }

    public static void notifyThemeResult(ArrayList<DataListener> simplePerformerList, boolean success) {
        for (int i = 0; i < simplePerformerList.size(); i++) {
            simplePerformerList.get(i).onThemeResult(success);
        }
    }
}
