/*
 * Receives GATT notifications from a connected watch and turns each one into typed callbacks.
 * onCharacteristicChanged sends a few characteristics, matched by UUID substring, straight to the
 * step, heart-rate, sport-array and battery handlers. Everything else goes through handlePacket,
 * which joins chunks into one frame in packetBuffer; once a frame is complete, dispatchCommand
 * reads its command byte and calls the matching dispatch method with the payload. Each dispatch
 * method parses bytes with a parser helper and calls the listener field for that kind of data,
 * skipping the call when the listener is null. Some frames go instead to singleton managers for
 * firmware, DFU, OTA, watch-face, print and battery handling. The frame state is shared across
 * calls and is changed by handlePacket, which this class calls only from the synchronized
 * onCharacteristicChanged.
 */
package ble2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;
import com.crrepa.ble.conn.bean.CRPBloodPressureInfo;
import com.crrepa.ble.conn.bean.CRPContactConfigInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFunctionInfo;
import com.crrepa.ble.conn.bean.CRPHandWashingPeriodInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPHrvInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSleepActionInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTempInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceListInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;
import com.crrepa.ble.conn.type.CRPTempTimeType;
import com.crrepa.ble.d.h.e.d;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.DateCallback;
import callback.BloodOxygenCallback;
import callback.BloodPressureCallback;
import callback.StringCallback;
import callback.VoidCallback;
import callback.TempCallback;
import callback.ProgressIntCallback;
import callback.StepsCategoryCallback;
import callback.TwoIntCallback;
import callback.HrvCallback;
import callback.StepCallback;
import callback.SleepCallback;
import callback.SleepActionCallback;
import callback.StatusCallback;
import callback.DoneCallback;
import callback.HeartRateCallback;
import callback.ByteValueCallback;
import callback.StartStopCallback;
import ble.callback.SwitchCallback;

import ble.callback.FunctionInfoCallback;
import ble.callback.HandWashingPeriodCallback;
import ble.callback.IntBooleanCallback;
import ble.callback.IntArrayCallback;
import ble.callback.WatchFaceSupportCallback;
import ble.callback.BoolCallback;
import ble.callback.PeriodTimeCallback;
import ble.callback.ToggleStateCallback;
import ble.callback.PositionCallback;
import ble.callback.IndexCallback;
import ble.callback.EnableCallback;
import ble.callback.PhysiologicalPeriodCallback;
import ble.callback.CountCallback;
import ble.callback.ReminderEnabledCallback;
import ble.callback.WatchFaceLayoutCallback;
import ble.callback.SedentaryReminderCallback;
import ble.callback.WatchFaceListCallback;
import ble.callback.ModeCallback;
import ble.callback.LevelCallback;
import ble.callback.AlarmClockListCallback;
import ble.callback.ContactConfigCallback;
import ble.callback.IntValueCallback;
import ble.callback.IntCallback;
import ble.callback.WatchFaceIndexCallback;
import ble.callback.FlagCallback;
import ble.callback.DrinkWaterPeriodCallback;
import callback.WatchOperationCallback;
import ble.callback.BytePairCallback;
import ble.callback.TextCallback;
import ble.callback.SettingValueCallback;
import ble.callback.AddressCallback;

import config.EventMode;

import app.ble.parser.MovementHeartRateParser;
import app.ble.parser.StepsCategoryParser;
import app.ble.parser.TempParser;
import app.ble.parser.HeartRateParser;
import app.ble.parser.BloodOxygenCollector;
import app.ble.parser.BloodPressureCollector;
import app.ble.parser.WatchFaceParser;
import app.ble.parser.StepParser;
import app.ble.parser.SleepParser;
import app.ble.parser.StringParser;
import app.ble.parser.HrvParser;
import app.ble.parser.PhysiologicalPeriodParser;
import app.ble.parser.ContactConfigParser;
import app.ble.parser.SedentaryReminderParser;
import app.ble.parser.PeriodTimeParser;
import app.ble.parser.DrinkWaterPeriodParser;
import app.ble.parser.HandWashingPeriodParser;
import app.ble.parser.SleepActionParser;
import app.ble.parser.LanguageParser;
import app.ble.parser.FunctionInfoParser;
import app.ble.parser.WatchFaceLayoutParser;

import device.parser.BaseDataParser;

import ble.command.BooleanResponseParser;
import ble.command.ValueCommand;
import ble.command.TimeCommand;
import ble.command.MiscCommand;
import ble.command.BooleanCommand;
import ble.command.BooleanFlagCommand;
import ble.command.FirstByteReader;
import ble.command.AlarmClockCommand;

import app.util.ByteUtils;
import app.util.Logger;
import app.util.TimeUtils;

import app.dfu.PayloadReader;
import app.dfu.DfuTask;

import app.transfer.ImageTransfer;

import ota.OtaController;

import app.face.FaceSession;

import app.printer.watchdog.PrintWatchdog;

import battery.BatteryMonitor;

import app.firmware.dfu.DfuStatusManager;
import app.firmware.dfu.FirmwareVersionManager;
import app.firmware.dfu.SubVersionNotifier;

import sync.SyncTimeoutManager;

/**
 * 管理设备蓝牙数据
 */

public class DeviceDataHandler extends BleOperation{

    /**
     * Not assigned in this class; dispatchIntArray and dispatchSportEvent do nothing until both
     * this and sportEventListener are set.
     */
    public BaseDataParser sportDataParser;
    /**
     * Listener fields are public and can be assigned directly or through the setters below. Every
     * dispatch method checks its listener for null, so an unassigned listener silently drops that
     * kind of event.
     */
    public StepCallback stepListener;
    public SleepCallback sleepListener;
    public BloodPressureCallback bloodPressureListener;
    public HeartRateCallback heartRateListener;
    public BloodOxygenCallback bloodOxygenListener;
    public ByteValueCallback byteValueListener;
    public ProgressIntCallback progressListener;
    public VoidCallback callbackListener;
    public StartStopCallback startStopListener;
    public TempCallback tempListener;
    public StepsCategoryCallback stepsCategoryListener;
    public DateCallback sportEventListener;
    public SleepActionCallback sleepActionListener;
    public StatusCallback statusListener;
    public DoneCallback doneListener;
    /**
     * Receives the icon byte from contact frames with sub-type -2: onSecond when the third byte is
     * 0x00, onFirst otherwise.
     */
    public TwoIntCallback sosListener;
    public SwitchCallback switchListener;
    /**
     * Receives the UTF-8 decoded payload of command 101.
     */
    public StringCallback numberListener;
    public HrvCallback hrvListener;
    public AlarmClockListCallback alarmListener;
    public IntValueCallback intValueListener;
    public PeriodTimeCallback periodTimeListener;
    public EnableCallback enableListener;
    public IntCallback timeValueListener;
    /**
     * Fed by dispatchSensorInfo with the language flag and the supported-language list parsed from
     * command 43.
     */
    public IntArrayCallback languageListener;
    public IndexCallback indexListener;
    public BoolCallback boolListener;
    public ToggleStateCallback toggleStateListener;
    public WatchFaceIndexCallback watchFaceIndexListener;
    public PositionCallback positionListener;
    public CountCallback countListener;
    public FunctionInfoCallback functionInfoListener;
    public SedentaryReminderCallback sedentaryReminderListener;
    public FlagCallback flagListener;
    /**
     * Receives MiscCommand.parseValue of command 47 payloads through dispatchCountValue.
     */
    public ModeCallback modeListener;
    public WatchFaceLayoutCallback watchFaceLayoutListener;
    public WatchFaceSupportCallback watchFaceSupportListener;
    public PhysiologicalPeriodCallback physiologicalPeriodListener;
    public DrinkWaterPeriodCallback drinkPeriodListener;
    public IntBooleanCallback intBooleanListener;
    public ReminderEnabledCallback reminderEnabledListener;
    public WatchOperationCallback watchOperationListener;
    public HandWashingPeriodCallback handWashingListener;
    public BytePairCallback pairListener;
    public TextCallback textListener;
    public ContactConfigCallback contactConfigListener;
    /**
     * Receives byte 1 of reminder frames with sub-type 4.
     */
    public SettingValueCallback settingValueListener;
    public WatchFaceListCallback watchFaceListListener;
    public LevelCallback levelListener;
    /**
     * Receives the text parsed from command 99 payloads longer than four bytes.
     */
    public AddressCallback addressListener;

    /**
     * True while waiting for the start of a new frame. handlePacket clears it after reading a
     * valid header and sets it again when the frame is complete or a chunk overflows the remaining
     * space. It starts true, so the first header opens a frame.
     */
    public boolean connectedFlag = true;
    /**
     * Total frame length taken from the header. It counts the header bytes too, because the first
     * chunk is copied into packetBuffer from offset 0.
     */
    public int packetLength = 0;
    /**
     * Bytes copied into packetBuffer so far; the frame is complete once this reaches packetLength.
     */
    public int packetReceived = 0;
    /**
     * Holds the frame being assembled. After completion it keeps the last full frame, which
     * dispatchCommand reads. It is null until the first header arrives.
     */
    public byte[] packetBuffer = null;

    /**
     * These parser instances are kept as fields and reused for every frame of their kind, unlike
     * the static parser classes used elsewhere.
     */
    public HeartRateParser heartRateParser = new HeartRateParser();
    public StepsCategoryParser stepsParser = new StepsCategoryParser();
    public TempParser tempParser = new TempParser();
    public BloodOxygenCollector bloodOxygenParser = new BloodOxygenCollector();
    public BloodPressureCollector bloodPressureParser = new BloodPressureCollector();

    /**
     * Command 38. The value is parsed before the listener check, so parsing runs even when the
     * result is dropped.
     */
    public final void dispatchTimeValue(byte[] response) {
        int time = TimeCommand.parseValue(response);
        if (timeValueListener != null) {
            timeValueListener.onInt(time);
        }
    }

    /**
     * Command 90. The first byte picks the kind of info and the rest is the body. Types 0 and 1
     * decode the body as text with the platform default charset and pass it to the firmware and
     * sub-version singletons. Type 2 passes the raw body to dispatchDfuStatus, and other types are
     * ignored. Example: [0x00, 'V', '1'] gives the text "V1" to FirmwareVersionManager.
     */
    public final void dispatchDeviceInfo(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        byte type = response[0];
        // The body excludes the type byte; a one-byte response gives an empty body, so type 0 then
        // reports an empty string.
        byte[] data = new byte[response.length - 1];
        System.arraycopy(response, 1, data, 0, data.length);
        String text = new String(data);
        if (type == 0) {
            FirmwareVersionManager.getInstance().onFirmwareVersion(text);
        } else if (type == 1) {
            SubVersionNotifier.getInstance().onVersion(text);
        } else if (type == 2) {
            dispatchDfuStatus(data);
        }
    }

    /**
     * Command -115: only the first byte is reported and any further bytes are ignored.
     */
    public final void dispatchWatchOperation(byte[] response) {
        if (!ByteUtils.isEmpty(response)) {
            if (watchOperationListener != null) {
                watchOperationListener.onOperation(response[0]);
            }
        }
    }

    /**
     * Command 36. It uses the same byte-value parser as dispatchPosition but delivers the result
     * to intValueListener.
     */
    public final void dispatchIntValue(byte[] response) {
        int value = ValueCommand.parseByteValue(response);
        if (intValueListener != null) {
            intValueListener.onValue(value);
        }
    }

    /**
     * Command 41: WatchFaceParser.parseWatchFaceStatus turns the payload into the index given to
     * watchFaceIndexListener.
     */
    public final void dispatchWatchFaceIndex(byte[] response) {
        int index = WatchFaceParser.parseWatchFaceStatus(response);
        if (watchFaceIndexListener != null) {
            watchFaceIndexListener.onWatchFaceIndex(index);
        }
    }

    /**
     * Reached for notifications on characteristics whose UUID contains fee7 or fee8, not through
     * the framed command path. The raw notification bytes go to sportDataParser.parseIntArray.
     */
    public final void dispatchIntArray(byte[] response) {
        if (sportEventListener != null && sportDataParser != null) {
            int[] array = sportDataParser.parseIntArray(response);
            sportEventListener.onValues(array);
        }
    }

    /**
     * Command 111. When EventMode.isExtended() is false, every non-empty frame is reported as
     * onFinish whatever its status byte. In extended mode the status byte picks the callback: 0
     * cancel, 1 a date parsed from the same response, 2 start, 3 finish, and any other value
     * nothing.
     */
    public final void dispatchSportEvent(byte[] response) {
        if (sportEventListener == null || sportDataParser == null || ByteUtils.isEmpty(response)) {
            return;
        }

        final int statusCode = sportDataParser.parseFirstByte(response);
        if (EventMode.isExtended()) {
            switch (statusCode) {
                case 0:
                    sportEventListener.onCancel();
                    return;
                case 1:
                    Date date = sportDataParser.parseDate(response);
                    sportEventListener.onDate(date);
                    return;
                case 2:
                    sportEventListener.onStart();
                    return;
                case 3:
                    // Leaves the switch to reach the shared onFinish call below.
                    break;
                default:
                    return;
            }
        }
        sportEventListener.onFinish();
    }

    /**
     * Command 104. With two or more bytes, a value read by heartRateParser.getFirstValue is
     * reported through heartRateListener.onCount. Exactly one byte is reported as a status through
     * statusListener, and an empty payload reports nothing.
     */
    public final void dispatchSleepData(byte[] response) {
        if (2 <= response.length) {
            int value = heartRateParser.getFirstValue(response);
            dispatchHeartRateSwitch(value);
        }

        if (response.length == 1) {
            dispatchStatus(response[0]);
        }
    }

    /**
     * Command 47: the parsed value goes to modeListener.onMode.
     */
    public final void dispatchCountValue(byte[] response) {
        if (modeListener != null) {
            modeListener.onMode(MiscCommand.parseValue(response));
        }
    }

    /**
     * Command 51. SyncTimeoutManager is notified before the empty check, so even an empty frame
     * counts as received data. The first byte selects the record and is passed along as its index.
     */
    public final void dispatchHistoryData(byte[] response) {
        SyncTimeoutManager.getInstance().onDataReceived();
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        byte type = response[0];
        byte[] data = new byte[response.length - 1];
        System.arraycopy(response, 1, data, 0, data.length);
        // 0-2 为计步历史，其余为睡眠历史
        if (type <= 2) {
            if (stepListener != null) {
                stepListener.onIndexedInfo(type, StepParser.parseStep(data));
            }
            return;
        }
        if (sleepListener != null) {
            // History sleep is parsed with the flag true, while live sleep in dispatchSleep passes
            // false.
            sleepListener.onIndexedInfo(type, SleepParser.parseSleep(data, true));
        }
    }

    /**
     * Used for command 99 when the payload is longer than four bytes; an empty parsed text is not
     * reported.
     */
    public final void dispatchWatchName(byte[] response) {
        String address = StringParser.parseText(response);
        if (addressListener != null && !TextUtils.isEmpty(address)) {
            addressListener.onAddress(address);
        }
    }

    /**
     * Command -91, with a sub-type in the first byte. Type 1 reports a count from the second byte.
     * Type 2 carries an index byte and a two-byte count, then either a detail record after byte 4
     * or, with exactly four bytes, only a summary. Type 3 parses the whole response, sub-type byte
     * included, as one record. Other types, and frames too short for their type, are ignored.
     */
    public final void dispatchHrv(byte[] response) {
        if (hrvListener == null || ByteUtils.isEmpty(response)) {
            return;
        }

        byte type = response[0];
        if (type == 1) {
            if (response.length < 2) {
                return;
            }
            hrvListener.onCount(response[1]);
        } else if (type == 2) {
            if (response.length < 4) {
                return;
            }
            byte index = response[1];
            // Bytes 2 and 3 form the count, passed with byte 3 first to ByteUtils.bytesToShort.
            int count = ByteUtils.bytesToShort(response[3], response[2]);
            Logger.debug("hrv count: " + count);
            // Example: a 10-byte type 2 frame leaves six bytes from index 4 for HrvParser. A null
            // parse result reports nothing.
            if (4 < response.length) {
                byte[] data = new byte[response.length - 4];
                System.arraycopy(response, 4, data, 0, data.length);
                CRPHrvInfo hrvInfo = HrvParser.parseHrv(data);
                if (hrvInfo != null) {
                    hrvListener.onDetail(index, count, hrvInfo);
                }
            } else {
                hrvListener.onSummary(index, count);
            }
        } else if (type == 3) {
            CRPHrvInfo hrvInfo = HrvParser.parseHrv(response);
            if (hrvInfo != null) {
                hrvListener.onInfo(hrvInfo);
            }
        }
    }

    /**
     * Commands 110 and -13. The payload is wrapped in a PayloadReader and handed to the
     * ImageTransfer returned by d.OooO0OO(); when that returns null, the packet is dropped.
     */
    public final void dispatchLogPacket(byte[] response) {
        PayloadReader payloadReader = new PayloadReader(response);
        ImageTransfer imageTransfer = d.OooO0OO();
        if (imageTransfer != null) {
            imageTransfer.resumeTransfer(payloadReader);
        }
    }

    /**
     * Command 42: FirstByteReader supplies the first byte, or its own default for an empty
     * payload.
     */
    public final void dispatchIndex(byte[] response) {
        int index = FirstByteReader.firstByteOrDefault(response);
        if (indexListener != null) {
            indexListener.onIndex(index);
        }
    }

    /**
     * Command 103: the first byte is passed as a signed byte.
     */
    public final void dispatchByteValue(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }
        if (byteValueListener != null) {
            byteValueListener.onValue(response[0]);
        }
    }

    /**
     * Command 55. The list is parsed even when no listener is set.
     */
    public final void dispatchMovementHeartRate(byte[] response) {
        List<CRPMovementHeartRateInfo> movementHeartRateInfos = MovementHeartRateParser.parseMovementHeartRates(response);
        if (heartRateListener != null) {
            heartRateListener.onMovementList(movementHeartRateInfos);
        }
    }

    /**
     * Command 109. The value is reported as progress, not as a count.
     */
    public final void dispatchHeartRateCount(byte[] response) {
        int heartRateValue = heartRateParser.getFirstValue(response);
        if (heartRateListener != null) {
            heartRateListener.onProgress(heartRateValue);
        }
    }

    /**
     * Handles notifications on characteristics whose UUID contains 2a37. Byte 1 is the current
     * value, read unsigned. Bytes 2 and 3, when present, give a sample figure that defaults to
     * 1024. A figure of exactly 1024 sends the value to heartRateListener.onCount; any other
     * figure sends both numbers to hrvListener.onRange. Example: [0x00, 0x48] has no figure, so 72
     * goes to onCount.
     */
    public final void dispatchHeartRate(byte[] response) {
        if (ByteUtils.isEmpty(response) || response.length < 2) {
            return;
        }

        final int current = ByteUtils.toUnsigned(response[1]);
        int sampled = 1024;
        if (4 <= response.length) {
            sampled = ByteUtils.bytesToShort(response[3], response[2]);
        }

        if (1024 == sampled) {
            dispatchHeartRateSwitch(current);
        } else {
            if (hrvListener != null) {
                hrvListener.onRange(sampled, current);
            }
        }
    }

    /**
     * Command -123. A null parse result reports nothing.
     */
    public final void dispatchPhysiologicalPeriod(byte[] response) {
        CRPPhysiologcalPeriodInfo physiologcalPeriodInfo = PhysiologicalPeriodParser.parsePhysiologicalPeriod(response);
        if (physiologcalPeriodInfo != null && physiologicalPeriodListener != null) {
            physiologicalPeriodListener.onPhysiologicalPeriod(physiologcalPeriodInfo);
        }
    }

    /**
     * Command 44: BooleanResponseParser decides the flag passed to enableListener.
     */
    public final void dispatchHrvSwitch(byte[] response) {
        boolean isOpen = BooleanResponseParser.parseBooleanFlag(response);
        if (enableListener != null) {
            enableListener.onEnabled(isOpen);
        }
    }

    /**
     * Command -14, keyed by its first byte. -18 reports a level from byte 1. -2 reports an SOS
     * icon from byte 1, with byte 2 choosing the callback. 0 parses the whole response as a
     * contact configuration. Length checks keep short frames away from the level and SOS
     * listeners, and other first bytes are ignored.
     */
    public final void dispatchContact(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        switch (response[0]) {
            case -18:
                if (levelListener != null && response.length >= 2) {
                    levelListener.onLevel(response[1]);
                }
                break;
            case -2:
                if (sosListener != null && response.length >= 3) {
                    byte icon = response[1];
                    if (response[2] == 0x00) {
                        sosListener.onSecond(icon);
                    } else {
                        sosListener.onFirst(icon);
                    }
                }
                break;
            case 0:
                if (contactConfigListener != null) {
                    CRPContactConfigInfo contactConfigInfo = ContactConfigParser.parseContactConfig(response);
                    contactConfigListener.onContactConfig(contactConfigInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Command 40.
     */
    public final void dispatchBoolValue(byte[] response) {
        boolean value = BooleanCommand.parseBoolean(response);
        if (boolListener != null) {
            boolListener.onBool(value);
        }
    }

    /**
     * Command -125. The listener is called only when parsing gives a non-null record.
     */
    public final void dispatchSedentaryReminder(byte[] response) {
        CRPSedentaryReminderPeriodInfo sedentaryReminderPeriodInfo = SedentaryReminderParser.parseSedentaryReminder(response);
        if (sedentaryReminderListener != null && sedentaryReminderPeriodInfo != null) {
            sedentaryReminderListener.onSedentaryReminder(sedentaryReminderPeriodInfo);
        }
    }

    /**
     * Command -121. The first byte selects one of four reminder kinds, and the full response,
     * selector included, is forwarded, so each sub-handler reads its fields from index 1 on.
     * Example: [2, 1, 30] reaches dispatchIntBoolean and reports 30 with the flag on.
     */
    public final void dispatchReminderPeriod(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        switch (response[0]) {
            case 1:
                dispatchDrinkWater(response);
                break;
            case 2:
                dispatchIntBoolean(response);
                break;
            case 3:
                dispatchHandWashing(response);
                break;
            case 4:
                dispatchDrinkPeriod(response);
                break;
            default:
                break;
        }
    }

    /**
     * Command 45. It uses BooleanFlagCommand, a different parser from the one in
     * dispatchBoolValue.
     */
    public final void dispatchSwitchState(byte[] response) {
        boolean isOpen = BooleanFlagCommand.parseBoolean(response);
        if (toggleStateListener != null) {
            toggleStateListener.onToggleState(isOpen);
        }
    }

    // 0x10 开头时长度只占低字节，否则高字节减去 0x20
    public final int computeValue(byte hValue, byte lValue) {
        // Example: header bytes 0x10 0x0C give 12. With 0x10 the low byte is sign-extended, so a
        // low byte of 0x80 or more gives a negative length, which handlePacket rejects. For any
        // other high byte, 0x20 is subtracted before ByteUtils.bytesToShort combines it with the
        // low byte, so 0x21 pairs 0x01 with the low byte.
        int value;
        if (hValue == 0x10) {
            value = lValue;
        } else {
            value = ByteUtils.bytesToShort((byte) (hValue - 0x20), lValue);
        }
        return value;
    }

    /**
     * Command 50: a live sleep record parsed with the flag false. SyncTimeoutManager is notified
     * first, as in dispatchHistoryData.
     */
    public final void dispatchSleep(byte[] response) {
        SyncTimeoutManager.getInstance().onDataReceived();
        CRPSleepInfo sleepInfo = SleepParser.parseSleep(response, false);
        if (sleepListener != null) {
            sleepListener.onInfo(sleepInfo);
        }
    }

    /**
     * Used by the one-byte case of dispatchSleepData.
     */
    public final void dispatchStatus(int status) {
        if (statusListener != null) {
            statusListener.onResult(status);
        }
    }

    /**
     * Called by dispatchPeriodTimeWithType with type 1 for command -127 and type 2 for command
     * -126.
     */
    public final void dispatchPeriodTime(int type, CRPPeriodTimeInfo periodTimeInfo) {
        if (periodTimeListener != null) {
            periodTimeListener.onPeriodTime(type, periodTimeInfo);
        }
    }

    public void setAlarmListener(AlarmClockListCallback alarmListener) {
        this.alarmListener = alarmListener;
    }

    public void setCallbackListener(VoidCallback listener) {
        this.callbackListener = listener;
    }

    /**
     * Entry point for GATT notifications. It is synchronized so that concurrent calls cannot
     * interleave updates to the shared frame state. A null value is ignored. The UUID is
     * lowercased and matched by substring in the order below; the first match wins, and those
     * characteristics skip framing entirely.
     */
    public synchronized void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] bytes = characteristic.getValue();
        if (null == bytes) {
            return;
        }

        final String uuid = characteristic.getUuid().toString().toLowerCase();

        if (uuid.contains("fee1")) {
            dispatchStepInfo(bytes);
        } else if (uuid.contains("2a37")) {
            dispatchHeartRate(bytes);
        } else if (uuid.contains("fee7")
                || uuid.contains("fee8")) {
            dispatchIntArray(bytes);
        } else if (uuid.contains("2a19")) {
            dispatchBatteryLevel(bytes);
        } else if (handlePacket(bytes)) {
            dispatchCommand();
        }
    }

    /**
     * Shared by commands 53 and 54; null info is dropped.
     */
    public final void dispatchHeartRateInfo(CRPHeartRateInfo heartRateInfo) {
        if (heartRateListener != null && heartRateInfo != null) {
            heartRateListener.onInfo(heartRateInfo);
        }
    }

    public void setBloodOxygenListener(BloodOxygenCallback bloodOxygenListener) {
        this.bloodOxygenListener = bloodOxygenListener;
    }

    public void setHeartRateListener(HeartRateCallback heartRateListener) {
        this.heartRateListener = heartRateListener;
    }

    public void setByteValueListener(ByteValueCallback byteValueListener) {
        this.byteValueListener = byteValueListener;
    }

    public void setStepListener(StepCallback stepListener) {
        this.stepListener = stepListener;
    }

    public void setSleepListener(SleepCallback sleepListener) {
        this.sleepListener = sleepListener;
    }

    public void setStepsCategoryListener(StepsCategoryCallback stepsCategoryListener) {
        this.stepsCategoryListener = stepsCategoryListener;
    }

    public void setProgressListener(ProgressIntCallback progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Command 98. An empty payload or a first byte of 0 reports stop; any other first byte reports
     * start.
     */
    public final void dispatchStepGoal(byte[] response) {
        if (startStopListener == null) {
            return;
        }
        if (ByteUtils.isEmpty(response) || response[0] == 0) {
            startStopListener.onStop();
        } else {
            startStopListener.onStart();
        }
    }

    public void setWatchFaceSupportListener(WatchFaceSupportCallback watchFaceSupportListener) {
        this.watchFaceSupportListener = watchFaceSupportListener;
    }

    public void setTimeValueListener(IntCallback timeValueListener) {
        this.timeValueListener = timeValueListener;
    }

    public void setWatchFaceLayoutListener(WatchFaceLayoutCallback watchFaceLayoutListener) {
        this.watchFaceLayoutListener = watchFaceLayoutListener;
    }

    /**
     * dispatchCommand chooses the type number i from the command byte.
     */
    public final void dispatchPeriodTimeWithType(byte[] response, int i) {
        CRPPeriodTimeInfo periodTimeInfo = PeriodTimeParser.parsePeriodTime(response);
        dispatchPeriodTime(i, periodTimeInfo);
    }

    /**
     * Reports the value through heartRateListener.onCount. The callers are dispatchSleepData and
     * dispatchHeartRate when its figure is 1024.
     */
    public final void dispatchHeartRateSwitch(int heartRateSwitch) {
        if (heartRateListener != null) {
            heartRateListener.onCount(heartRateSwitch);
        }
    }

    /**
     * Reminder sub-type 4. Byte 1 is the setting value, and selector byte 0 is skipped.
     */
    public final void dispatchDrinkPeriod(byte[] response) {
        if (settingValueListener == null || response.length < 2) {
            return;
        }
        settingValueListener.onValue(response[1]);
    }

    /**
     * Handles notifications on characteristics whose UUID contains fee1. The raw value is parsed
     * without framing.
     */
    public final void dispatchStepInfo(byte[] response) {
        if (stepListener == null) return;
        CRPStepInfo stepInfo = StepParser.parseStep(response);
        stepListener.onInfo(stepInfo);
    }

    /**
     * Command 100. This handler reads nothing from the payload.
     */
    public final void dispatchProgressStart() {
        if (progressListener != null) {
            progressListener.onStart();
        }
    }

    /**
     * Reminder sub-type 1. The full response, selector included, is parsed.
     */
    public final void dispatchDrinkWater(byte[] response) {
        CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo = DrinkWaterPeriodParser.parse(response);
        if (drinkPeriodListener != null && drinkWaterPeriodInfo != null) {
            drinkPeriodListener.onDrinkWaterPeriod(drinkWaterPeriodInfo);
        }
    }

    /**
     * Command 89, parsed with the stepsParser field.
     */
    public final void dispatchStepsCategory(byte[] response) {
        CRPStepsCategoryInfo stepsCategoryInfo = stepsParser.parseStepsCategory(response);
        if (stepsCategoryInfo != null && stepsCategoryListener != null) {
            stepsCategoryListener.onInfo(stepsCategoryInfo);
        }
    }

    /**
     * Reads the assembled frame. Bytes 0 to 3 are the header checked by handlePacket, byte 4 is
     * the command and the rest is the payload. Example: a 12-byte frame gives a 7-byte payload
     * from index 5. The case labels are signed byte values, so -121 matches the wire byte 0x87.
     */
    public final void dispatchCommand() {
        // Frames shorter than five bytes have no command byte and are dropped.
        if (packetBuffer == null || packetBuffer.length < 5) {
            return;
        }

        byte cmd = packetBuffer[4];
        byte[] response = new byte[packetBuffer.length - 5];
        System.arraycopy(packetBuffer, 5, response, 0, response.length);
        Logger.info("cmd: " + cmd);

        switch (cmd) {
            case -121:
                dispatchReminderPeriod(response);
                break;
            case -120:
                dispatchFlag(response);
                break;
            case 89:
                dispatchStepsCategory(response);
                break;
            case 90:
                dispatchDeviceInfo(response);
                break;
            case -127:
                dispatchPeriodTimeWithType(response, 1);
                break;
            case -126:
                dispatchPeriodTimeWithType(response, 2);
                break;
            case -125:
                dispatchSedentaryReminder(response);
                break;
            case -124:
                dispatchWatchFace(response);
                break;
            case -123:
                dispatchPhysiologicalPeriod(response);
                break;
            case -116:
                dispatchProgress(response);
                break;
            case -115:
                dispatchWatchOperation(response);
                break;
            case -114:
                dispatchSwitchFlag(response);
                break;
            case -113:
                dispatchPair(response);
                break;
            case -95:
                dispatchDone();
                break;
            case 33:
                dispatchAlarmList(response);
                break;
            case 116:
                dispatchFileTransfer(response);
                break;
            case 36:
                dispatchIntValue(response);
                break;
            case 37:
                dispatchFunctionInfo(response);
                break;
            case 38:
                dispatchTimeValue(response);
                break;
            case 39:
                dispatchPosition(response);
                break;
            case 40:
                dispatchBoolValue(response);
                break;
            case 41:
                dispatchWatchFaceIndex(response);
                break;
            case 42:
                dispatchIndex(response);
                break;
            case 43:
                dispatchSensorInfo(response);
                break;
            case 44:
                dispatchHrvSwitch(response);
                break;
            case 45:
                dispatchSwitchState(response);
                break;
            case 46:
                dispatchCount(response);
                break;
            case 47:
                dispatchCountValue(response);
                break;
            case 107:
                dispatchBloodOxygenCount(response);
                break;
            case 108:
                dispatchLogRecord(response);
                break;
            case 109:
                dispatchHeartRateCount(response);
                break;
            case 110:
            case -13:
                dispatchLogPacket(response);
                break;
            case 111:
                dispatchSportEvent(response);
                break;
            case -92:
                dispatchSwitch(response);
                break;
            case -91:
                dispatchHrv(response);
                break;
            case -90:
                dispatchWatchFaceList(response);
                break;
            case -15:
                dispatchString(response);
                break;
            case -14:
                dispatchContact(response);
                break;
            case 50:
                dispatchSleep(response);
                break;
            case 51:
                dispatchHistoryData(response);
                break;
            case 52:
                dispatchHeartRateRecord(response);
                break;
            case 53:
                dispatchHeartRateInfo(heartRateParser.parseTimingRates(response));
                break;
            case 54:
                // Today's and yesterday's records are built from the same parsed list and reported
                // in that order; a null list reports nothing.
                List<Integer> rates = heartRateParser.parseHistoryRates(response);
                if (null != rates) {
                    dispatchHeartRateInfo(heartRateParser.buildTodayInfo(rates));
                    dispatchHeartRateInfo(heartRateParser.buildYesterdayInfo(rates));
                }
                break;
            case 55:
                dispatchMovementHeartRate(response);
                break;
            case 57:
                dispatchWatchFaceLayout(response);
                break;
            case 58:
                dispatchSleepAction(response);
                break;
            case 59:
                dispatchTemp(response);
                break;
            case 60:
                dispatchBloodOxygenInfo(response);
                break;
            case 61:
                dispatchBloodPressureList(response);
                break;
            case 62:
                dispatchBloodOxygenList(response);
                break;
            case 63:
                dispatchTempList(response);
                break;
            case 98:
                dispatchStepGoal(response);
                break;
            case 99:
                // The payload length decides the route: more than four bytes is treated as name
                // text, otherwise it goes to DfuTask.
                if (4 < response.length) {
                    dispatchWatchName(response);
                } else {
                    dispatchLogPayload(response);
                }
                break;
            case 100:
                dispatchProgressStart();
                break;
            case 101:
                dispatchNumber(response);
                break;
            case 102:
                dispatchVoidEvent();
                break;
            case 103:
                dispatchByteValue(response);
                break;
            case 104:
                dispatchSleepData(response);
                break;
            case 105:
                // The listener is passed to the collector, which reports readings itself.
                bloodPressureParser.notifyReading(response, bloodPressureListener);
                break;
            default:
                // Unknown commands are only logged.
                Logger.info("default cmd: " + cmd);
                break;
        }
    }

    /**
     * Reminder sub-type 3.
     */
    public final void dispatchHandWashing(byte[] response) {
        CRPHandWashingPeriodInfo handWashingPeriodInfo = HandWashingPeriodParser.parse(response);
        if (handWashingListener != null && handWashingPeriodInfo != null) {
            handWashingListener.onHandWashingPeriod(handWashingPeriodInfo);
        }
    }

    /**
     * Command -124. A null parse result reports nothing.
     */
    public final void dispatchWatchFace(byte[] response) {
        CRPSupportWatchFaceInfo watchFaceInfo = WatchFaceParser.parseSupportWatchFace(response);
        if (watchFaceSupportListener != null && watchFaceInfo != null) {
            watchFaceSupportListener.onWatchFaceSupport(watchFaceInfo);
        }
    }

    /**
     * Command -95. The payload is ignored.
     */
    public final void dispatchDone() {
        if (doneListener != null) {
            doneListener.onDone();
        }
    }

    /**
     * Command 59. The first byte selects the kind of temperature data and the rest is passed on.
     * Sub-type 2 and unknown types are ignored. Example: [4, t, ...] sends [t, ...] to
     * dispatchTempTimeList, where t decides whether the list is for today.
     */
    public final void dispatchTemp(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        byte type = response[0];
        byte[] data = new byte[response.length - 1];
        System.arraycopy(response, 1, data, 0, data.length);
        switch (type) {
            case 0:
                dispatchFloatValue(data);
                break;
            case 1:
                dispatchTempSwitch(data);
                break;
            case 3:
                dispatchMeasureState(data);
                break;
            case 4:
                dispatchTempTimeList(data);
                break;
            default:
                break;
        }
    }

    /**
     * Reminder sub-type 2. Byte 1 equal to 1 means on and any other value means off. Byte 2 is
     * read unsigned, so 0xC8 reports 200.
     */
    public final void dispatchIntBoolean(byte[] response) {
        if (intBooleanListener != null && response.length >= 3) {
            boolean isOn = response[1] == 1;
            intBooleanListener.onIntBoolean(response[2] & 0xFF, isOn);
        }
    }

    /**
     * Command 102.
     */
    public final void dispatchVoidEvent() {
        if (callbackListener != null) {
            callbackListener.onDone();
        }
    }

    /**
     * Temperature sub-type 0. The parsed float goes to tempListener.onValue.
     */
    public final void dispatchFloatValue(byte[] response) {
        if (tempListener != null) {
            float temperatureCompensation = tempParser.parseTempValue(response);
            tempListener.onValue(temperatureCompensation);
        }
    }

    /**
     * Command 101. The payload is decoded as UTF-8 and logged before delivery.
     */
    public final void dispatchNumber(byte[] response) {
        if (numberListener != null) {
            String number = new String(response, StandardCharsets.UTF_8);
            Logger.debug("number: " + number);
            numberListener.onResult(number);
        }
    }

    /**
     * Command -120. Only 0x01 counts as true; any other first byte is false.
     */
    public final void dispatchFlag(byte[] response) {
        if (flagListener != null && !ByteUtils.isEmpty(response)) {
            boolean flag = response[0] == 0x01;
            flagListener.onFlag(flag);
        }
    }

    /**
     * Command -113. The first two bytes are passed as they are, and extra bytes are ignored.
     */
    public final void dispatchPair(byte[] response) {
        if (response == null || response.length < 2) return;
        if (pairListener != null) {
            pairListener.onBytePair(response[0], response[1]);
        }
    }

    /**
     * Command -15. It returns before parsing when no text listener is set.
     */
    public final void dispatchString(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        if (textListener == null) {
            return;
        }
        String name = StringParser.parseString(response);
        textListener.onText(name);
    }

    /**
     * Command 61. The collector returns a list or null, and null reports nothing. From a list,
     * today's and yesterday's records are built and delivered one after the other.
     */
    public final void dispatchBloodPressureList(byte[] response) {
        if (bloodPressureListener == null) return;
        List<CRPBloodPressureInfo.BpBean> bpBeans = bloodPressureParser.handlePacketData(response);
        if (bpBeans != null) {
            CRPBloodPressureInfo bpInfoToday = bloodPressureParser.buildTodayInfo(bpBeans);
            bloodPressureListener.onInfo(bpInfoToday);
            CRPBloodPressureInfo bpInfoYesterday = bloodPressureParser.buildYesterdayInfo(bpBeans);
            bloodPressureListener.onInfo(bpInfoYesterday);
        }
    }

    /**
     * Command 62. It follows the same today-then-yesterday pattern as dispatchBloodPressureList.
     */
    public final void dispatchBloodOxygenList(byte[] response) {
        if (bloodOxygenListener == null) {
            return;
        }

        List<Integer> bloodOxygenList = bloodOxygenParser.handlePacketData(response);
        if (bloodOxygenList != null) {
            CRPBloodOxygenInfo bloodOxygenInfoToday = bloodOxygenParser.buildTodayInfo(bloodOxygenList);
            bloodOxygenListener.onInfo(bloodOxygenInfoToday);
            CRPBloodOxygenInfo bloodOxygenInfoYesterday = bloodOxygenParser.buildYesterdayInfo(bloodOxygenList);
            bloodOxygenListener.onInfo(bloodOxygenInfoYesterday);
        }
    }

    /**
     * Command -114, shaped by length. One byte is a blood oxygen value. Two bytes are a kind and a
     * flag: kind 1 is blood pressure, 2 blood oxygen and 3 temperature, and only a flag of 0x01
     * enables. Other lengths and kinds are ignored. Example: [0x02, 0x01] calls
     * bloodOxygenListener.onEnabled(true).
     */
    public final void dispatchSwitchFlag(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        if (response.length == 1) {
            if (bloodOxygenListener != null) {
                bloodOxygenListener.onValue(response[0]);
            }
        } else if (response.length == 2) {
            boolean enable = response[1] == 0x01;
            switch (response[0]) {
                case 0x01:
                    if (bloodPressureListener != null) {
                        bloodPressureListener.onEnabled(enable);
                    }
                    break;
                case 0x02:
                    if (bloodOxygenListener != null) {
                        bloodOxygenListener.onEnabled(enable);
                    }
                    break;
                case 0x03:
                    if (tempListener != null) {
                        tempListener.onEnabled(enable);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Command 63. It parses a page of temperatures and reports today's and yesterday's records
     * when the parse is non-null.
     */
    public final void dispatchTempList(byte[] response) {
        if (tempListener == null) {
            return;
        }
        List<Float> tempList = tempParser.parseTempPage(response);
        if (tempList != null) {
            CRPTempInfo tempInfo = tempParser.buildTodayTempInfo(tempList);
            tempListener.onInfo(tempInfo);
            CRPTempInfo tempInfoYesterday = tempParser.buildYesterdayTempInfo(tempList);
            tempListener.onInfo(tempInfoYesterday);
        }
    }

    /**
     * Command 46. The first byte is passed signed, so a byte of 0xC8 arrives as -56.
     */
    public final void dispatchCount(byte[] response) {
        byte count = FirstByteReader.firstByteOrDefault(response);
        if (countListener != null) {
            countListener.onCount(count);
        }
    }

    public final void dispatchDfuStatus(byte[] response) {
        // Device-info type 2. Status is 1 only for a single positive byte, otherwise 0, and a
        // two-byte body also reports byte 1 as progress. Examples: [5] gives status 1; [0x80] is
        // negative and gives 0; [1, 40] gives status 0, then progress 40.
        int status = 1 == response.length && response[0] > 0 ? 1 : 0;
        DfuStatusManager.getInstance().onDeviceDfuStatus(status);
        if (2 == response.length) {
            DfuStatusManager.getInstance().onDeviceDfuProgress(response[1]);
        }
    }

    /**
     * Command 107. The first byte is read unsigned, so 0xC8 gives 200.
     */
    public final void dispatchBloodOxygenCount(byte[] response) {
        if (bloodOxygenListener != null && !ByteUtils.isEmpty(response)) {
            int count = ByteUtils.toUnsigned(response[0]);
            bloodOxygenListener.onCount(count);
        }
    }

    /**
     * Command 58. A null parse result reports nothing.
     */
    public final void dispatchSleepAction(byte[] response) {
        CRPSleepActionInfo sleepActionInfo = SleepActionParser.parseSleepAction(response);
        if (sleepActionListener != null && sleepActionInfo != null) {
            sleepActionListener.onInfo(sleepActionInfo);
        }
    }

    /**
     * Command 60. The whole payload is one day of blood oxygen data, handled by the collector.
     */
    public final void dispatchBloodOxygenInfo(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        if (bloodOxygenListener != null) {
            CRPBloodOxygenInfo bloodOxygenInfo = bloodOxygenParser.handleDayData(response);
            if (bloodOxygenInfo != null) {
                bloodOxygenListener.onInfo(bloodOxygenInfo);
            }
        }
    }

    /**
     * Temperature sub-type 4. The float array is copied into a list in the same order.
     */
    public final void dispatchTempTimeList(byte[] data) {
        if (tempListener == null) {
            return;
        }
        float[] tempList1 = tempParser.parseTimingMeasureResult(data);
        if (tempList1 == null) {
            return;
        }
        List<Float> tempList = new ArrayList<>();
        int dayOffset = 0;
        for (float temp : tempList1) {
            tempList.add(temp);
        }

        // data[0] selects whether the record is for today. A today list is clipped by
        // tempParser.clipTempList with 30 and dated from day offset 0; any other type keeps the
        // full list and uses day offset -1.
        CRPTempTimeType tempTimeType = tempParser.getTempTimeType(data[0]);
        if (CRPTempTimeType.TODAY == tempTimeType) {
            tempList = tempParser.clipTempList(tempList, 30);
        } else {
            dayOffset = -1;
        }
        long startTimeMs = TimeUtils.getDayStartMillis(dayOffset);
        CRPTempInfo tempInfo = new CRPTempInfo(tempTimeType, startTimeMs, tempList);
        tempListener.onInfo(tempInfo);
    }

    /**
     * Command 108. One PayloadReader is built and offered first to OtaController, then to
     * FaceSession, each only when it reports hasFile(). When both do, both get the same reader
     * instance, in that order.
     */
    public final void dispatchLogRecord(byte[] response) {
        PayloadReader payloadReader = new PayloadReader(response);
        if (OtaController.getInstance().hasFile()) {
            OtaController.getInstance().handleMessage(payloadReader);
        }

        if (FaceSession.getInstance().hasFile()) {
            FaceSession.getInstance().handleMessage(payloadReader);
        }
    }

    /**
     * Temperature sub-type 3. The timing flag goes to reminderEnabledListener.
     */
    public final void dispatchMeasureState(byte[] response) {
        if (reminderEnabledListener != null) {
            boolean isTimingOn = tempParser.isTempTimingOn(response);
            reminderEnabledListener.onReminderEnabled(isTimingOn);
        }
    }

    /**
     * Command 33. The alarm list is parsed before the listener check.
     */
    public final void dispatchAlarmList(byte[] response) {
        List<CRPAlarmClockInfo> alarmClockInfos = AlarmClockCommand.parseAlarms(response);
        if (alarmListener != null) {
            alarmListener.onAlarmClocks(alarmClockInfos);
        }
    }

    /**
     * Command 116. Every payload goes to PrintWatchdog.
     */
    public final void dispatchFileTransfer(byte[] response) {
        PayloadReader payloadReader = new PayloadReader(response);
        PrintWatchdog.obtain().handleMessage(payloadReader);
    }

    /**
     * Command 99 with a payload of four bytes or fewer.
     */
    public final void dispatchLogPayload(byte[] response) {
        PayloadReader payloadReader = new PayloadReader(response);
        DfuTask.getInstance().handleMessage(payloadReader);
    }

    /**
     * Command -92. Only 0x01 means on.
     */
    public final void dispatchSwitch(byte[] response) {
        if (switchListener != null && !ByteUtils.isEmpty(response)) {
            boolean isOn = response[0] == 0x01;
            switchListener.onSwitch(isOn);
        }
    }

    /**
     * Command 43. The language flag and the supported list are both read from the same payload.
     */
    public final void dispatchSensorInfo(byte[] response) {
        int languageType = LanguageParser.parseLanguageFlag(response);
        int[] languages = LanguageParser.parseSupportLanguages(response);
        if (languageListener != null) {
            languageListener.onIntArray(languageType, languages);
        }
    }

    /**
     * Command 37. The parsed info is passed without a null check.
     */
    public final void dispatchFunctionInfo(byte[] response) {
        CRPFunctionInfo functionInfo = FunctionInfoParser.parseFunctionInfo(response);
        if (functionInfoListener != null) {
            functionInfoListener.onFunctionInfo(functionInfo);
        }
    }

    /**
     * Command -116. The first byte is passed as signed progress.
     */
    public final void dispatchProgress(byte[] response) {
        if (!ByteUtils.isEmpty(response)) {
            if (progressListener != null) {
                progressListener.onProgress(response[0]);
            }
        }
    }

    /**
     * Command 39.
     */
    public final void dispatchPosition(byte[] response) {
        int position = ValueCommand.parseByteValue(response);
        if (positionListener != null) {
            positionListener.onPosition(position);
        }
    }

    /**
     * Command 57. A null parse result reports nothing.
     */
    public final void dispatchWatchFaceLayout(byte[] response) {
        CRPWatchFaceLayoutInfo watchFaceLayoutInfo = WatchFaceLayoutParser.parseWatchFaceLayout(response);
        if (watchFaceLayoutListener != null && watchFaceLayoutInfo != null) {
            watchFaceLayoutListener.onWatchFaceLayout(watchFaceLayoutInfo);
        }
    }

    /**
     * Handles notifications on characteristics whose UUID contains 2a19. The first byte is read
     * unsigned and passed to BatteryMonitor, so 0x64 gives 100.
     */
    public final void dispatchBatteryLevel(byte[] response) {
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        int progress = ByteUtils.toUnsigned(response[0]);
        BatteryMonitor.getInstance().notifyBattery(progress);
    }

    /**
     * Command -90. Only a first byte of 0x01 leads to parsing, and the whole response, that byte
     * included, goes to the parser.
     */
    public final void dispatchWatchFaceList(byte[] response) {
        if (watchFaceListListener != null && !ByteUtils.isEmpty(response)) {
            if (response[0] == 0x01) {
                CRPWatchFaceListInfo watchFaceListInfo = WatchFaceParser.parseWatchFaceList(response);
                watchFaceListListener.onWatchFaceList(watchFaceListInfo);
            }
        }
    }

    /**
     * Command 52. The rate type is read from the same response as the record, and a null record
     * reports nothing.
     */
    public final void dispatchHeartRateRecord(byte[] response) {
        CRPHeartRateInfo heartRateInfo = heartRateParser.parseDynamicRate(response);
        if (heartRateListener != null && heartRateInfo != null) {
            CRPHistoryDynamicRateType historyDynamicRateType = heartRateParser.getRateType(response);
            heartRateListener.onDynamicInfo(historyDynamicRateType, heartRateInfo);
        }
    }

    // 拼接分包数据，返回是否已收完一整包
    public final boolean handlePacket(byte[] value) {
        // A header is recognised only while connectedFlag is true and the chunk has at least four
        // bytes starting 0xFE 0xEA; it opens a new frame and clears the flag. While a frame is
        // open, later chunks are appended without a header check. Example: a 25-byte frame sent as
        // 20 bytes, then 5 bytes, returns false, then true.
        if (connectedFlag) {
            if (value.length >= 4 && value[0] == (byte) 0xFE && value[1] == (byte) 0xEA) {
                int length = computeValue(value[2], value[3]);
                // A negative length from computeValue leaves the frame state as it was.
                if (length < 0) {
                    return false;
                }
                packetLength = length;
                packetBuffer = new byte[packetLength];
                connectedFlag = false;
                packetReceived = 0;
            }
        }

        // A chunk longer than the remaining space ends the frame attempt and is discarded. This
        // also drops stray chunks between frames, because after a completed frame the remaining
        // space is zero.
        if (value.length > packetLength - packetReceived) {
            connectedFlag = true;
            return false;
        } else {
            // Copies the chunk at the current offset; the guard stops appends once the frame is
            // full.
            if (packetReceived < packetLength) {
                System.arraycopy(value, 0, packetBuffer, packetReceived, value.length);
                packetReceived = packetReceived + value.length;
            }
        }

        // Completion restores the flag, so a return value of true means a whole frame is in
        // packetBuffer for dispatchCommand.
        if (packetReceived >= packetLength) {
            connectedFlag = true;
        }
        Logger.info("packetEnded: " + connectedFlag);

        return connectedFlag;
    }

    /**
     * Temperature sub-type 1. It uses the same isTempTimingOn parse as dispatchMeasureState but
     * delivers the result to tempListener.onSwitch.
     */
    public final void dispatchTempSwitch(byte[] response) {
        if (tempListener != null) {
            boolean isTimingOn = tempParser.isTempTimingOn(response);
            tempListener.onSwitch(isTimingOn);
        }
    }
}
