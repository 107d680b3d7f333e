/*
 * Lists everything callers can ask of an open watch link, and both WatchDevice.connect and
 * WatchDeviceConnector.connectSession hand one back. Most methods push a setting or payload to the
 * watch. Structured data such as alarms, weather, user info and watch faces goes as CRP bean
 * objects, and simple values go as plain ints, bytes or booleans. The set...Listener and
 * set...Callback methods take callback objects from the callback and ble.callback packages.
 * Several listener names do not match their parameter types, so go by the type. Start and stop
 * pairs exist for sync and heart rate.
 */
package app.device.connection;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import callback.BloodOxygenCallback;
import callback.HeartRateCallback;
import callback.IntCallback;
import callback.ProgressIntCallback;
import callback.StepCallback;
import callback.StepsCategoryCallback;
import callback.SleepCallback;
import callback.SwitchCallback;
import callback.TransferCallback;
import callback.WatchOperationCallback;
import callback.VoidCallback;

import ble.callback.AlarmClockListCallback;
import ble.callback.ModeCallback;
import ble.callback.StringCallback;
import ble.callback.WatchFaceLayoutCallback;
import ble.callback.WatchFaceSupportCallback;

public interface WatchSession {
    void setPeriodTime(CRPPeriodTimeInfo periodTimeInfo);

    /**
     * Takes a WatchFaceLayoutCallback, not a general data callback.
     */
    void setDataCallback(WatchFaceLayoutCallback callback);

    void setWatchFaceLayout(CRPWatchFaceLayoutInfo layoutInfo);

    void startSync();

    void setReminderCallback(AlarmClockListCallback callback);

    void setEventListener(WatchOperationCallback callback);

    /**
     * The parameter is a SleepCallback, while setSleepListener below takes a VoidCallback instead.
     */
    void setHandlerListener(SleepCallback callback);

    /**
     * The parameter is a SwitchCallback.
     */
    void setObserverListener(SwitchCallback callback);

    void setGoalSteps(int steps);

    /**
     * Asks the watch for the goal setGoalSteps wrote; the callback gets the value of its answer.
     */
    void queryGoalSteps(ModeCallback callback);

    void setUserInfo(CRPUserInfo userInfo);

    void startTest();

    void setBrightness(int brightness);

    void setSwitch(byte value);

    void setDataListener(ProgressIntCallback callback);

    void stopSync();

    void startHeartRate();

    /**
     * Takes a HeartRateCallback, the only heart-rate callback type in this interface.
     */
    void setSettingsListener(HeartRateCallback callback);

    void stopHeartRate();

    void setReminderEnabled(byte value);

    /**
     * Takes a TransferCallback, as setCustomWatchFace also does.
     */
    void setWatchFaceBackground(CRPWatchFaceBackgroundInfo backgroundInfo, TransferCallback callback);

    void setUnitEnabled(boolean enabled);

    void setDeviceName(String name);

    void setHistoryRateType(CRPHistoryDynamicRateType rateType);

    void setStatusListener(WatchFaceSupportCallback callback);

    void setWristMode(byte mode);

    void setRaiseToWake(byte value);

    void setAlias(String alias);

    void clearData();

    void sendMessage(CRPMessageInfo messageInfo);

    void setToggle(byte type, boolean enabled);

    void setEnabled(boolean enabled);

    void setIntervalMinutes(int minutes);

    void setAppListener(IntCallback callback);

    void sendTodayWeather(CRPTodayWeatherInfo weatherInfo);

    /**
     * Takes the same CRPPeriodTimeInfo type as setPeriodTime.
     */
    void setPeriodTimeRemind(CRPPeriodTimeInfo periodTimeInfo);

    void requestData();

    void setDelay(int delay);

    void setMode(byte mode);

    void sendFutureWeather(CRPFutureWeatherInfo weatherInfo);

    void setCustomWatchFace(CRPCustomizeWatchFaceInfo watchFaceInfo, TransferCallback callback, int value);

    void resetCount();

    void setAlarmClock(CRPAlarmClockInfo alarmClockInfo);

    /**
     * Takes a BloodOxygenCallback, while setBloodOxygenListener below takes a StringCallback.
     */
    void setConfigListener(BloodOxygenCallback callback);

    void stopAll();

    void setStepListener(StepsCategoryCallback callback);

    void setPhysiologicalPeriod(CRPPhysiologcalPeriodInfo periodInfo);

    void setSleepListener(VoidCallback callback);

    void setSleepMode(byte mode);

    void setDrinkWaterPeriod(CRPDrinkWaterPeriodInfo periodInfo);

    void setWaterGoal(int goal);

    /**
     * Takes a StepCallback, while setStepListener takes a StepsCategoryCallback.
     */
    void setQueryListener(StepCallback callback);

    void setSedentaryReminder(CRPSedentaryReminderPeriodInfo periodInfo);

    void setBloodOxygenListener(StringCallback callback);

    /**
     * Fully qualified because callback.IntCallback, used by setAppListener, is already imported
     * under the same simple name.
     */
    void setFindWatchListener(ble.callback.IntCallback callback);

    void close();

    void startCalibration();

    void reset();

    void syncTime();
}
