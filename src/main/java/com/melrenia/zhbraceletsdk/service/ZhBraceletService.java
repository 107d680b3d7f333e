/*
 * Android bound service that exposes the bracelet API to app code. onCreate stores the running
 * object in the static instance, and onBind returns a ServiceBinder whose getService hands that
 * same object to a client. The overridden methods write one log line through Logger, then pass the
 * call unchanged to BraceletService. The other methods log, sometimes save values in the inherited
 * preferences, and then issue a command through the inherited commandManager. Listeners live in
 * two registries: DataListener objects go to commandManager, and SimpleCallback objects go to
 * sportDataList.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.PhysiologicalCycleInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bracelet.callback.DataListener;
import app.bracelet.callback.IntResultCallback;
import app.bracelet.callback.OperationCallback;
import app.bracelet.callback.ProgressCallback;
import app.bracelet.callback.SimpleCallback;
import app.bracelet.callback.SportCallback;
import app.bracelet.callback.StateCallback;
import app.bracelet.callback.StatusCallback;
import app.bracelet.callback.TimeoutCallback;
import app.bracelet.callback.DeviceUnbindListener;

/**
 * Bracelet service class
 * <p>
 * Logs each call and forwards it to the device.
 */
@SuppressLint("DefaultLocale")
public class ZhBraceletService extends BraceletService {

    /**
     * Assigned by onCreate and shared by all code in the process; it holds null before any
     * assignment.
     */
    public static ZhBraceletService instance;
    /**
     * One binder per service object; every onBind call returns this same one.
     */
    public final ServiceBinder binder2 = new ServiceBinder();

    /**
     * Receives a copy of every log line, if set
     */
    public static app.bracelet.callback.Logger logListener;


    /**
     *
     * @return the sport history listener
     */
    public static SportCallback getHistoryListener() {
        // Reads the static sportCallback written by setSyncProtoHistoryListener, so no service
        // object is needed to call it.
        return sportCallback;
    }

    /**
     * Binder that hands out this service
     */
    public class ServiceBinder extends Binder {
        /**
         * ServiceBinder is an inner class, so this returns the service that created the binder.
         * Casting the IBinder to ServiceBinder works only for clients in the same process.
         */
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    /**
     * Returns the service binder
     *
     * @param intent Intent
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so the base class is set up before other code can reach
        // this object through instance.
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void setDeviceOption(int type) {
        Logger.logInfo("ZhBraceletService.class", "bindDevice type = " + type);
        super.setDeviceOption(type);
    }


    @Override
    public void connectDevice(String address) {
        Logger.logInfo("ZhBraceletService.class", "connectDevice device_address " + address);
        super.connectDevice(address);
    }

    @Override
    public void setDeviceTag(String timezone) {
        // Logged under the text "setTimeZone"; the argument goes to the base method unchanged.
        Logger.logInfo("ZhBraceletService.class", "setTimeZone timezone = " + timezone);
        super.setDeviceTag(timezone);
    }

    /**
     * Determine whether the device is connected
     * @return device state
     */
    @Override
    public boolean isConnected() {
        // Writes a log line on every call, so polling this method fills the log.
        Logger.logInfo("ZhBraceletService.class", "getBleConnectState");
        return super.isConnected();
    }

    @Override
    public void setSyncCallback(StateCallback bindListener) {
        Logger.logInfo("ZhBraceletService.class", "setBindListener");
        super.setSyncCallback(bindListener);
    }

    @Override
    public void disconnectDevice() {
        Logger.logInfo("ZhBraceletService.class", "disconnectDevice");
        super.disconnectDevice();
    }


    @Override
    public void startWatchFacePrepare(String id, int size, ProgressCallback protoWatchStatus) {
        Logger.logInfo("ZhBraceletService.class", "getDeviceProtoWatchStatusEvent   themeId = " + id + " themeSize = " + size);
        super.startWatchFacePrepare(id, size, protoWatchStatus);
    }


    @Override
    public void startOtaPrepare(boolean isForce, String version, String md5, IntResultCallback protoOtaPrepareStatus) {
        Logger.logInfo("ZhBraceletService.class", "getDeviceProtoOtaPrepareStatus  isForce = " + isForce + " version = " + version + " md5 = " + md5);
        super.startOtaPrepare(isForce, version, md5, protoOtaPrepareStatus);
    }


    @Override
    public void setGpsSportStartCallback(OperationCallback protoGpsSportStart) {
        Logger.logInfo("ZhBraceletService.class", "setDeviceGpsSportListener");
        super.setGpsSportStartCallback(protoGpsSportStart);
    }

    @Override
    public void requestGpsSportState(StatusCallback protoGpsSportStatus) {
        Logger.logInfo("ZhBraceletService.class", "getDeviceSportStatus");
        super.requestGpsSportState(protoGpsSportStatus);
    }

    @Override
    public void setDeviceUnbindListener(DeviceUnbindListener listener) {
        Logger.logInfo("ZhBraceletService.class", "setDeviceUnbindListener");
        super.setDeviceUnbindListener(listener);
    }

    @Override
    public void notifyGpsReady(int type) {
        Logger.logInfo("ZhBraceletService.class", "setGpsReady type = " + type);
        super.notifyGpsReady(type);
    }

    @Override
    public void sendSportParams(int sportNo, int sportTarget) {
        Logger.logInfo("ZhBraceletService.class", "setTarget type = " + sportNo + " target = " + sportTarget);
        super.sendSportParams(sportNo, sportTarget);
    }

    @Override
    public void requestSportIdsToday() {
        Logger.logInfo("ZhBraceletService.class", "startSyncTodayDeviceSport");
        super.requestSportIdsToday();
    }

    @Override
    public void requestSportIdsHistory() {
        Logger.logInfo("ZhBraceletService.class", "startSyncHistoryDeviceSport");
        super.requestSportIdsHistory();
    }

    @Override
    public void setDeviceSportIndex(int index) {
        // Logged under the text "setTemperatureUnit", so logs for this call must be searched by
        // that text.
        Logger.logInfo("ZhBraceletService.class", "setTemperatureUnit unit = "+ index);
        super.setDeviceSportIndex(index);
    }

    @Override
    public void sendGpsInfo(GpsInfo gpsInfo) {
        // gpsInfo must not be null. toString is called for the log line before the base method
        // runs, so null throws NullPointerException and nothing is sent.
        Logger.logInfo("ZhBraceletService.class", "sendGpsInfo gpsInfo = " + gpsInfo.toString());
        super.sendGpsInfo(gpsInfo);
    }

    @Override
    public void sendProtoData(String url, byte[] fileByte, TimeoutCallback protoBigData) {
        // fileByte.length is read for the log, so a null array throws before the upload starts.
        // Only the size is logged, not the content or the url.
        Logger.logInfo("ZhBraceletService.class", "startUploadBigData fileByte = " + fileByte.length);
        super.sendProtoData(url, fileByte, protoBigData);
    }

    /**
     * Set raise-to-wake screen
     */
    public void setBrightScreen(boolean lift) {
        Logger.logInfo("ZhBraceletService.class", "setBrightScreent lift = " + lift);
        // The switch is recorded in preferences before the command goes out. Setters such as
        // setAlarmData and setSitInfo skip this step and only send.
        preferences.saveLiftWrist(lift);
        commandManager.sendLiftWrist(lift);
    }

    /**
     * Close photo mode
     */
    public void closePhoto() {
        Logger.logInfo("ZhBraceletService.class", "closePhoto");
        // Sends camera mode off; openPhoto sends the same command with true. Neither method saves
        // anything to preferences.
        commandManager.sendCameraMode(false);
    }

    /**
     * Add a listener
     */
    public void addSimplePerformerListener(DataListener dataListener) {
        Logger.logInfo("ZhBraceletService.class", "addSimplePerformerListenerLis");
        // DataListener objects are held by commandManager, apart from the SimpleCallback objects
        // in sportDataList that addConnectorListener manages.
        commandManager.addListener(dataListener);
    }

    /**
     * Whether the advertised data marks the device as bound
     */
    public boolean isBound(String advertData) {
        // The whole advertisement text is logged before it is parsed.
        Logger.logInfo("ZhBraceletService.class", "beBind data = " + advertData);
        try {
            // split takes a regular expression, but this marker has no special characters, so it
            // matches literally. If the marker is absent or ends the text, the array has one
            // element, split[1] throws, and the catch turns that into false.
            String[] split = advertData.split("09 16 68 FE ");
            // If the marker appears twice, only the text between the first and second occurrence
            // is used.
            String serviceDataHex = split[1];
            byte[] bytes = BraceletUtil.hexStringToBytes(serviceDataHex);
            // The flags come from the fourth byte after the marker: "AA BB CC DD" gives 0xDD.
            // Fewer than four bytes throws and ends in false.
            byte flagsByte = bytes[3];
            int[] flags = BraceletUtil.decodeFlags(flagsByte);
            // isBound reads flags[0]; hasBindFunction below parses the same way and reads
            // flags[1].
            return flags[0] == 1;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Close the call
     */
    public void closeCall() {
        Logger.logInfo("ZhBraceletService.class", "closeCall");
        commandManager.sendCloseCall();
    }

    /**
     * Send custom clock dial data
     */
    public void sendCustomClockDial(byte[] sourceData, int colorR, int colorG, int colorB, Bitmap bgBmp, Bitmap textBitmp) {
        // Every reference argument is dereferenced for the log line, so a null array or bitmap
        // throws before the command is sent.
        Logger.logInfo("ZhBraceletService.class", "getMyCustomClockDialData source_data = " + sourceData.length + " color_R = " + colorR + " color_G = " + colorG + " color_B = " + colorB + " bg_bmp = " + bgBmp.getWidth() + "x" + bgBmp.getHeight() + " text_bitmp = " + textBitmp.getWidth() + "x" + textBitmp.getHeight());
        commandManager.sendClockDial(sourceData, colorR, colorG, colorB, bgBmp, textBitmp);
    }

    /**
     * Factory Settings
     */
    public void factoryReset() {
        Logger.logInfo("ZhBraceletService.class", "factorySetting");
        commandManager.sendFactoryReset();
    }

    /**
     * Whether to have a binding function
     */
    public boolean hasBindFunction(String advertData) {
        Logger.logInfo("ZhBraceletService.class", "hasBindFunction data = " + advertData);
        try {
            String[] split = advertData.split("09 16 68 FE ");
            String serviceDataHex = split[1];
            byte[] bytes = BraceletUtil.hexStringToBytes(serviceDataHex);
            byte flagsByte = bytes[3];
            int[] flags = BraceletUtil.decodeFlags(flagsByte);
            return flags[1] == 1;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Open Photo
     */
    public void openPhoto() {
        Logger.logInfo("ZhBraceletService.class", "openPhoto");
        commandManager.sendCameraMode(true);
    }

    /**
     * Remove listener
     */
    public void removeSimplePerformerListener(DataListener dataListener) {
        Logger.logInfo("ZhBraceletService.class", "removeSimplePerformerListenerLis");
        // Counterpart of addSimplePerformerListener; it goes to commandManager, not to
        // sportDataList.
        commandManager.removeListener(dataListener);
    }

    /**
     * Set alarm data
     */
    public void setAlarmData(ArrayList<AlarmInfo> alarmInfos) {
        Logger.logInfo("ZhBraceletService.class", "setAlarmData = " + alarmInfos.toString());
        // The list goes straight to the command and is not stored in preferences here. A null list
        // throws at toString before sending.
        commandManager.sendAlarmList(alarmInfos);
    }

    /**
     * Set sedentary info
     */
    public void setSitInfo(SitInfo sitInfo) {
        Logger.logInfo("ZhBraceletService.class", "setSitInfo = " + sitInfo.toString());
        commandManager.sendSitInfo(sitInfo);
    }

    /**
     * Set do-not-disturb mode
     */
    public void setNotDisturb(boolean disturb) {
        Logger.logInfo("ZhBraceletService.class", "setNotDisturbdisrub = " + disturb);
        preferences.saveNotDisturb(disturb);
        // Only one flag changes, but the whole switch set read back from preferences is sent, so
        // the other switches go out with their saved values. setContinuousHr, setTimeFormat and
        // setUnit keep the same save-then-send order; reversing it would send the old value.
        commandManager.sendSwitchInfo(preferences.getSwitchInfo());
    }

    /**
     * Setup for continuous heart rate monitoring
     */
    public void setContinuousHr(boolean heart) {
        Logger.logInfo("ZhBraceletService.class", "setContinuousHr heart = " + heart);
        preferences.saveContinuousHr(heart);
        commandManager.sendSwitchInfo(preferences.getSwitchInfo());
    }

    /**
     * Setup physiology cycle
     */
    public void setPhysiologicalCycle(PhysiologicalCycleInfo physiologicalCycleInfo) {
        Logger.logInfo("ZhBraceletService.class", "setPhysiologicalCycleInfo PhysiologicalCycleInfo = " + physiologicalCycleInfo.toString());
        // sendPhysiologicalCycle takes no arguments, so these four values are written to
        // preferences first. Keep them ahead of the send.
        preferences.saveMenstrualLength(physiologicalCycleInfo.getMenstrualLength());
        preferences.saveCycleLength(physiologicalCycleInfo.getCycleLength());
        preferences.saveCycleStartTime(physiologicalCycleInfo.getStartTime());
        preferences.saveCycleSwitch(physiologicalCycleInfo.getCycleSwitch());
        commandManager.sendPhysiologicalCycle();
    }

    /**
     * Set sport history callback
     */
    public void setSyncProtoHistoryListener(SportCallback protoHistoryListener) {
        Logger.logInfo("ZhBraceletService.class", "setSyncProtoHistoryListener");
        // Writes the static field read by getHistoryListener. A later call replaces the earlier
        // callback, and the field outlives this service object.
        BraceletService.sportCallback = protoHistoryListener;
    }

    /**
     * Set device switch
     */
    public void setSwitchState(SwitchInfo switchInfo) {
        Logger.logInfo("ZhBraceletService.class", "setSwitchState mSwitchInfo = " + switchInfo.toString());
        // Sends the given object as is and writes nothing to preferences itself. A later
        // setNotDisturb, setContinuousHr, setTimeFormat or setUnit sends whatever switch set
        // preferences hold at that time.
        commandManager.sendSwitchInfo(switchInfo);
    }

    /**
     * Set time format
     */
    public void setTimeFormat(boolean timeFormat) {
        Logger.logInfo("ZhBraceletService.class", "setTimeFormat time = " + timeFormat);
        preferences.saveTimeFormat(timeFormat);
        commandManager.sendSwitchInfo(preferences.getSwitchInfo());
    }

    /**
     * Set the unit
     */
    public void setUnit(boolean isFixUnit) {
        Logger.logInfo("ZhBraceletService.class", "setUnit unit = " + isFixUnit);
        preferences.saveUnit(isFixUnit);
        commandManager.sendSwitchInfo(preferences.getSwitchInfo());
    }

    /**
     * Set the user's daily step target
     */
    public void setUserTargetStep(int step) {
        Logger.logInfo("ZhBraceletService.class", "setUserTargetStep step = " + step);
        preferences.saveUserTargetStep(step);
        // The step goes to the command directly rather than being read back from preferences, so
        // the saved and sent values are the same number.
        commandManager.sendTargetStep(step);
    }

    /**
     * Setup user information
     */
    public void setUserInfo(UserInfo userInfo) {
        Logger.logInfo("ZhBraceletService.class", "setUserInfo mUserInfo = " + userInfo.toString());
        // Height, weight, age and sex are saved one by one before the whole UserInfo object is
        // sent.
        preferences.saveUserHeight(userInfo.getUserHeight());
        preferences.saveUserWeight(userInfo.getUserWeight());
        preferences.saveUserAge(userInfo.getAge());
        preferences.saveSex(userInfo.getSex());
        commandManager.sendUserInfo(userInfo);
    }

    /**
     * Set weather information
     */
    public void setWeatherInfo(List<WeatherInfo> weatherInfos) {
        // toArray and Arrays.toString build the log text, so a null list throws before anything is
        // sent.
        Logger.logInfo("ZhBraceletService.class", "setWatherInfo list = " + Arrays.toString(weatherInfos.toArray()));
        commandManager.sendWeatherHistory(weatherInfos);
    }

    /**
     * Remove a connection listener
     */
    public void removeConnectorListener(SimpleCallback simpleCallback) {
        Logger.logInfo("ZhBraceletService.class", "removeConnectorListener");
        // contains and remove both compare by equals. Because addConnectorListener never adds a
        // callback that is already present, one remove takes it out.
        if (sportDataList.contains(simpleCallback)) {
            sportDataList.remove(simpleCallback);
        }
    }

    /**
     * Synchronize music info
     */
    public void syncMusicInfo(MusicInfo music) {
        Logger.logInfo("ZhBraceletService.class", "syncMusicInfo mMusicInfo = " + music.toString());
        commandManager.sendMusicInfo(music);
    }

    /**
     * Synchronize time
     */
    public void syncTime() {
        Logger.logInfo("ZhBraceletService.class", "syncTime");
        commandManager.resetRxAndSendCurrentTime();
    }

    /**
     * Set the device language
     */
    public void setLanguage(int language) {
        Logger.logInfo("ZhBraceletService.class", "setLanguagen languagen = " + language);
        preferences.saveLanguage(language);
        // Saved first, then the same int is sent unchanged.
        commandManager.sendLanguage(language);
    }

    /**
     * Set drink reminder
     */
    public void setDrinkInfo(DrinkInfo mDrinkInfo) {
        Logger.logInfo("ZhBraceletService.class", "setDrinkInfo = " + mDrinkInfo.toString());
        commandManager.sendDrinkInfo(mDrinkInfo);
    }

    /**
     * Send reminder information
     */
    public void setRemind(String pn, int app_type) {
        Logger.logInfo("ZhBraceletService.class", "setRemind pn = " + pn + " app_type = " + app_type);
        // pn and app_type are passed to sendTextPacket unchanged; their values are not checked
        // here.
        commandManager.sendTextPacket(pn, app_type);
    }

    /**
     * Add a connection listener
     */
    public void addConnectorListener(SimpleCallback simpleCallback) {
        Logger.logInfo("ZhBraceletService.class", "addConnectorListener");
        // Adding a callback that is already present does nothing, so this method holds each
        // callback at most once however often it is called.
        if (!sportDataList.contains(simpleCallback)) {
            sportDataList.add(simpleCallback);
        }
    }


}
