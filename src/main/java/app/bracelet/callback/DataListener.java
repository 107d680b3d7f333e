/*
 * Base class for receiving bracelet events: every method has an empty body, so a subclass
 * overrides only the events it needs and ignores the rest. It covers live readings, device info,
 * connection and battery changes, sync completion, watch-side events and dial transfer results.
 */
package app.bracelet.callback;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.util.List;

public class DataListener {

    public void onHeartInfo(HeartInfo heartModleInfo) {}
    public void onMotionInfo(MotionInfo motionModleInfo) {}
    public void onSleepInfo(SleepInfo sleepModleInfo) {}
    /**
     * Offline records arrive as whole lists, one call per batch rather than one call per record.
     */
    public void onOffSpo2Info(List<OffSpo2Info> list) {}
    public void onOffMotionInfo(List<OffMotionModleInfo> list) {}
    public void onOffBpInfo(List<OffBpInfo> list) {}
    /**
     * Bytes are passed as-is, before any decoding into the typed beans used by the other hooks.
     */
    public void onRawData(byte[] rawData) {}
    public void onWoHeartInfo(WoHeartInfo info) {}
    public void onDeviceInfo(DeviceInfo deviceInfo) {}
    public void onSyncComplete() {}

    public void onConnected() {

    }

    public void onDisconnected() {

    }

    public void onBatteryLevel(int level) {

    }

    public void onConnectionChanged(boolean b) {

    }

    public void onSyncFinished() {}
    /** Watch-side events: find phone, shutter, call rejected, music key. */
    public void onFindPhone() {}
    public void onTakePhoto() {}
    public void onControlEvent() {}
    public void onMusicEvent(int event) {}
    /** End of a dial (theme) transfer on the theme channel. */
    public void onThemeResult(boolean success) {}
}
