/*
 * Carries out WatchSession requests for a bound watch connection. Setting commands are built as
 * byte arrays by the ble.command builders and queued through writeBytes. Listener setters store
 * callbacks on the DeviceDataHandler, the CharacteristicReader or other singletons, so that
 * replies from the watch reach them. Several listener setters also queue a query right after
 * registering, which pairs the callback with the request that triggers it. Watch face images and
 * custom watch face files bypass the write queue and go through ImageTransfer and PrintWatchdog,
 * and close acts on the GATT held by GattConnection.
 */
package device;

import android.bluetooth.BluetoothGatt;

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
import com.crrepa.ble.d.h.e.d;

import app.ble.message.BleMessageHandler;
import app.device.connection.WatchSession;
import app.firmware.dfu.FirmwareVersionManager;
import app.message.MessageUtils;
import app.printer.watchdog.PrintWatchdog;
import app.transfer.ImageTransfer;
import battery.BatteryMonitor;
import ble2.CharacteristicReader;
import ble2.DeviceDataHandler;
import ble2.GattUtils;
import ble2.WriteQueue;
import ble.callback.AlarmClockListCallback;
import ble.callback.IntCallback;
import ble.callback.ModeCallback;
import ble.callback.StringCallback;
import ble.callback.WatchFaceLayoutCallback;
import ble.callback.WatchFaceSupportCallback;
import ble.command.AlarmClockCommand;
import ble.command.BooleanCommand;
import ble.command.BooleanFlagCommand;
import ble.command.ByteCommand;
import ble.command.ByteParamCommands124;
import ble.command.ByteParamCommands125;
import ble.command.ByteSettingCommands;
import ble.command.Command50Pair;
import ble.command.CountCommands;
import ble.command.DrinkWaterCommands;
import ble.command.MiscCommand;
import ble.command.Opcode119Command;
import ble.command.PacketBuilder;
import ble.command.PeriodCommand;
import ble.command.PeriodTimeCommands;
import ble.command.QueryCommand;
import ble.command.QueryCommands;
import ble.command.SedentaryReminderCommand;
import ble.command.SingleByteCommand;
import ble.command.TextCommand;
import ble.command.TextCommands;
import ble.command.TimeCommand;
import ble.command.TimeRangeCommand;
import ble.command.ToggleCommands;
import ble.command.UserInfoCommand;
import ble.command.ValueCommand;
import ble.command.WatchFaceCommand;
import ble.command.WeatherCommand;
import callback.BloodOxygenCallback;
import callback.HeartRateCallback;
import callback.ProgressIntCallback;
import callback.SleepCallback;
import callback.StepCallback;
import callback.StepsCategoryCallback;
import callback.SwitchCallback;
import callback.TransferCallback;
import callback.WatchOperationCallback;
import callback.VoidCallback;
import gatt.GattConnection;

/**
 * Turns WatchSession calls into byte commands for the watch. Nearly every command goes through
 * writeBytes to the shared WriteQueue; message text uses its own queue entry type. bind must run
 * before any method that touches dataHandler, gattCallback or reader, since those stay null until then.
 */
public class CommandWriter implements WatchSession {
    public DeviceDataHandler dataHandler;
    public WatchGattCallback gattCallback;
    public CharacteristicReader reader;
    /**
     * Set in the constructor from WriteQueue.getInstance(), so unlike the three fields above it is
     * usable before bind, for example by sendMessage or any setter that only calls writeBytes.
     */
    public WriteQueue writer;

    public CommandWriter() {
        writer = WriteQueue.getInstance();
    }

    /**
     * Takes the reader and handler from the same WatchGattCallback and registers the reader as the
     * single BleMessageHandler listener. Binding again replaces that listener, so incoming
     * messages go only to the latest session.
     */
    public void bind(WatchGattCallback gattCallback) {
        this.gattCallback = gattCallback;
        this.reader = gattCallback.getReader();
        this.dataHandler = gattCallback.getDataHandler();
        BleMessageHandler.getInstance().setListener(reader);
    }

    @Override
    public void setPeriodTime(CRPPeriodTimeInfo info) {
        // A null info returns early without queueing anything. setAlarmClock, both weather senders
        // and setPeriodTimeRemind guard the same way.
        if (info == null) return;
        writeBytes(TimeRangeCommand.buildTimeRange(info));
    }

    @Override
    public void setDataCallback(WatchFaceLayoutCallback callback) {
        // The listener is registered before the query is queued, so a reply to that query already
        // finds it in place. setReminderCallback, setStatusListener and setFindWatchListener keep
        // the same order.
        dataHandler.setWatchFaceLayoutListener(callback);
        writeBytes(WatchFaceCommand.buildQuery57());
    }

    @Override
    public void setWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
        if (info == null) return;
        writeBytes(WatchFaceCommand.buildWatchFaceLayout(info));
    }

    @Override
    public void startSync() {
        writeBytes(TextCommands.clearText());
    }

    @Override
    public void setReminderCallback(AlarmClockListCallback callback) {
        dataHandler.setAlarmListener(callback);
        writeBytes(AlarmClockCommand.buildAlarmQuery());
    }

    @Override
    public void setEventListener(WatchOperationCallback listener) {
        // Written straight into the handler's public field, replacing any earlier listener.
        dataHandler.watchOperationListener = listener;
    }

    @Override
    public void setHandlerListener(SleepCallback callback) {
        dataHandler.setSleepListener(callback);
    }

    @Override
    public void setObserverListener(SwitchCallback callback) {
        // Touches neither dataHandler nor the reader, so it does not depend on bind having run.
        BatteryMonitor.getInstance().setListener(callback);
    }

    @Override
    public void setGoalSteps(int steps) {
        // Zero or negative goals are dropped silently; for example, setGoalSteps(0) queues
        // nothing.
        if (steps <= 0) return;
        writeBytes(ByteSettingCommands.buildCommand31(steps));
    }

    @Override
    public void queryGoalSteps(ModeCallback callback) {
        // Stores the callback in the handler's public field, then queues the query whose reply it
        // is meant to receive.
        dataHandler.modeListener = callback;
        writeBytes(ByteSettingCommands.buildQuery47());
    }

    @Override
    public void setUserInfo(CRPUserInfo info) {
        writeBytes(UserInfoCommand.buildUserInfo(info));
    }

    @Override
    public void startTest() {
        writeBytes(ByteSettingCommands.buildQuery55());
    }

    @Override
    public void setBrightness(int brightness) {
        // The int is narrowed to a byte that keeps only its low 8 bits, so 300 becomes 44 and 128
        // becomes -128.
        writeBytes(ByteParamCommands125.buildPacket((byte) brightness));
    }

    @Override
    public void setSwitch(byte enabled) {
        writeBytes(Command50Pair.buildCommand51(enabled));
    }

    @Override
    public void setDataListener(ProgressIntCallback listener) {
        dataHandler.setProgressListener(listener);
    }

    @Override
    public void stopSync() {
        writeBytes(Command50Pair.buildQuery50());
    }

    @Override
    public void startHeartRate() {
        writeBytes(QueryCommands.buildQuery102());
    }

    @Override
    public void setSettingsListener(HeartRateCallback callback) {
        dataHandler.setHeartRateListener(callback);
    }

    @Override
    public void stopHeartRate() {
        writeBytes(DrinkWaterCommands.disableReminder());
    }

    @Override
    public void setReminderEnabled(byte enabled) {
        writeBytes(SingleByteCommand.create(enabled));
    }

    @Override
    public void setWatchFaceBackground(CRPWatchFaceBackgroundInfo info, TransferCallback callback) {
        // The transfer object is obtained by passing the background type through two static calls
        // on d. The bitmaps, the active flag, the retry limit taken from getTimeout and the
        // listener are all set before startTransfer runs last.
        ImageTransfer printer = d.OooO0O0(d.OooO00o(info.getType()));
        printer.setFrames(info.getBitmap(), info.getThumBitmap());
        printer.setActive(false);
        printer.setMaxRetries(info.getTimeout());
        printer.setListener(callback);
        printer.startTransfer();
    }

    @Override
    public void setUnitEnabled(boolean enabled) {
        writeBytes(BooleanCommand.buildFlag24(enabled));
    }

    @Override
    public void setDeviceName(String name) {
        writeBytes(TextCommand.buildText(name));
    }

    @Override
    public void setHistoryRateType(CRPHistoryDynamicRateType type) {
        // The enum's getValue supplies the argument, so a null type throws NullPointerException
        // before anything is queued.
        writeBytes(ByteSettingCommands.buildCommand52(type.getValue()));
    }

    @Override
    public void setStatusListener(WatchFaceSupportCallback listener) {
        dataHandler.setWatchFaceSupportListener(listener);
        writeBytes(QueryCommand.create());
    }

    @Override
    public void setWristMode(byte value) {
        writeBytes(ByteParamCommands124.buildPacket(value));
    }

    @Override
    public void setRaiseToWake(byte value) {
        writeBytes(ByteCommand.create(value));
    }

    @Override
    public void setAlias(String name) {
        writeBytes(TextCommands.buildText((byte) 0, name));
    }

    @Override
    public void clearData() {
        // Does not use the write queue here; the request is left to the reader taken in bind.
        reader.requestBattery();
    }

    @Override
    public void sendMessage(CRPMessageInfo msg) {
        byte[] data = MessageUtils.encodeMessage(msg);
        writer.enqueueType8(data);
    }

    @Override
    public void setToggle(byte id, boolean enabled) {
        writeBytes(Opcode119Command.create(id, enabled));
    }

    @Override
    public void setEnabled(boolean enabled) {
        writeBytes(BooleanFlagCommand.buildCommand29(enabled));
    }

    @Override
    public void setIntervalMinutes(int minutes) {
        byte[] cmd = null;
        // The minutes value chooses the builder rather than being encoded. Both branches pass the
        // same argument 0, so the interval is told apart only by which command goes out.
        if (minutes == 1) {
            cmd = ByteSettingCommands.buildCommand53((byte) 0);
        } else if (minutes == 2) {
            cmd = ByteSettingCommands.buildCommand54((byte) 0);
        }
        writeBytes(cmd);
    }

    @Override
    public void setAppListener(callback.IntCallback listener) {
        // Unlike the other listener setters, this one goes to the GATT callback itself rather than
        // to dataHandler.
        gattCallback.setIntCallback(listener);
    }

    @Override
    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        if (info == null) return;
        writeBytes(WeatherCommand.buildTodayWeather(info));
    }

    @Override
    public void setPeriodTimeRemind(CRPPeriodTimeInfo info) {
        if (info == null) return;
        writeBytes(PeriodTimeCommands.buildPeriodTime(info));
    }

    @Override
    public void requestData() {
        writeBytes(MessageUtils.buildBlankPacket());
    }

    @Override
    public void setDelay(int delay) {
        writeBytes(CountCommands.buildPacket(delay));
    }

    @Override
    public void setMode(byte mode) {
        writeBytes(ValueCommand.buildValue26(mode));
    }

    @Override
    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        if (info == null) return;
        writeBytes(WeatherCommand.buildFutureWeather(info));
    }

    @Override
    public void setCustomWatchFace(CRPCustomizeWatchFaceInfo info, TransferCallback callback, int timeout) {
        // PrintWatchdog.obtain supplies the transfer object. The listener and wait limit are set
        // first so that printFile starts with both in place, and nothing is queued through
        // writeBytes.
        PrintWatchdog printWatchdog = PrintWatchdog.obtain();
        printWatchdog.setListener(callback);
        printWatchdog.setMaxWaitTime(timeout);
        printWatchdog.printFile(info.getFile());
    }

    @Override
    public void resetCount() {
        writeBytes(QueryCommands.buildQuery83());
    }

    @Override
    public void setAlarmClock(CRPAlarmClockInfo info) {
        if (info == null) return;
        writeBytes(AlarmClockCommand.buildAlarm(info));
    }

    @Override
    public void setConfigListener(BloodOxygenCallback callback) {
        dataHandler.setBloodOxygenListener(callback);
    }

    @Override
    public void stopAll() {
        // Uses the same builder as setIntervalMinutes(1) but with argument 4 instead of 0.
        writeBytes(ByteSettingCommands.buildCommand53((byte) 4));
    }

    @Override
    public void setStepListener(StepsCategoryCallback listener) {
        dataHandler.setStepsCategoryListener(listener);
    }

    @Override
    public void setPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info) {
        writeBytes(PeriodCommand.buildPeriod(info));
    }

    @Override
    public void setSleepListener(VoidCallback callback) {
        dataHandler.setCallbackListener(callback);
    }

    @Override
    public void setSleepMode(byte enabled) {
        writeBytes(TimeCommand.buildCommand23(enabled));
    }

    @Override
    public void setDrinkWaterPeriod(CRPDrinkWaterPeriodInfo info) {
        writeBytes(DrinkWaterCommands.buildPeriodInfo(info));
    }

    @Override
    public void setWaterGoal(int ml) {
        writeBytes(MiscCommand.buildCommand22(ml));
    }

    @Override
    public void setQueryListener(StepCallback callback) {
        // The step callback is handed to both the data handler and the reader, so either path can
        // deliver to it.
        dataHandler.setStepListener(callback);
        reader.setCallback(callback);
    }

    @Override
    public void setSedentaryReminder(CRPSedentaryReminderPeriodInfo info) {
        writeBytes(SedentaryReminderCommand.buildSedentaryReminder(info));
    }

    @Override
    public void setBloodOxygenListener(StringCallback listener) {
        // Three steps run in order: register the listener with FirmwareVersionManager, ask the
        // reader for step info, then queue the ToggleCommands.disable packet.
        FirmwareVersionManager.getInstance().setListener(listener);
        reader.requestStepInfo();
        writeBytes(ToggleCommands.disable());
    }

    @Override
    public void setFindWatchListener(IntCallback listener) {
        dataHandler.setTimeValueListener(listener);
        writeBytes(MiscCommand.buildQuery38());
    }

    @Override
    public void close() {
        // Closes the GATT last stored in GattConnection by GattConnector.connectSession, not one
        // held by this writer, so it acts on whichever connection was set most recently.
        GattConnection connection = GattConnection.getInstance();
        BluetoothGatt gatt = connection.getGatt();
        GattUtils.closeGatt(gatt);
    }

    @Override
    public void startCalibration() {
        // Passes -1, a value that setGoalSteps would reject at its guard, straight to
        // buildCommand31.
        writeBytes(ByteSettingCommands.buildCommand31(-1));
    }

    /**
     * Declared final, so subclasses cannot change how the setters here queue their packets.
     */
    public final void writeBytes(byte[] data) {
        writer.enqueueDefault(data);
    }

    @Override
    public void reset() {
        // The packet is assembled here with PacketBuilder, using opcode 81 and a one-byte payload,
        // rather than by a named command builder.
        byte[] payload = { 2 };
        writeBytes(PacketBuilder.buildPacket(81, payload));
    }

    @Override
    public void syncTime() {
        writeBytes(TimeCommand.buildSyncTimeCommand());
    }
}
