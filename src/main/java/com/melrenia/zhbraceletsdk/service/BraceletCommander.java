/*
 * Talks to a bracelet over one BluetoothGatt connection. Outgoing commands are split into
 * packetSize chunks in pendingPackets, and a background loop writes them to the main or alternate
 * write characteristic, holding back while a device answer is awaited. Notifications come in
 * through onCharacteristicChanged: main and alternate frames are reassembled in rxBuffer and sent
 * by key byte to parsers that report to the DataListeners, while the four proto characteristics
 * are turned into hex text for the handleDisplayData methods. A second loop drains six-byte
 * control frames from pendingChunks to the proto service. Theme transfer combines device status
 * codes with Handler timers one, two, three and five, which resend unconfirmed SNs, request block
 * checks and give up when a watchdog runs out; startWrite sends framed data rounds from
 * ThemeTransferData under a 30-second timeout. Nothing is written until setGatt,
 * setDeviceReady(true) and setProtoProcessing(true) have all been called.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.bracelet.callback.DataListener;
import app.bracelet.callback.TimeoutCallback;

import app.bracelet.protocol.ProtocolParser;
import app.bracelet.protocol.FitnessProtoParser;
import app.bracelet.protocol.WatchFaceProtoParser;
import app.bracelet.protocol.SystemProtoParser;

import app.image.codec.ColorBitmapEncoder;
import app.image.codec.DebugLog;

/**
 * Every field is public and mutable. Only pendingPackets and pendingChunks are synchronized lists;
 * the shown code takes no lock around any other state that the two loops, the Handlers and the
 * GATT callbacks share.
 */
public class BraceletCommander {

    /**
     * Static, so every instance sees the value that handleDeviceBaseInfo last stored; it starts at
     * 20 until a base-info reply arrives.
     */
    public static int mtuSize = 20;
    /**
     * Static write-path selector read by the command loop on every packet. CHAR_WRITE_MAIN writes
     * to SERVICE_MAIN with no answer bookkeeping, and CHAR_WRITE_ALT writes to SERVICE_ALT with
     * per-command packet counting. With any other value, the loop removes each queued packet
     * without writing it.
     */
    public static UUID writeServiceUuid = ZhBraceletProfile.CHAR_WRITE_MAIN;
    /**
     * Intent extra key that broadcastUpdate uses to carry the spaced hex text of a proto
     * notification to the handleDisplayData methods.
     */
    public static final String EXTRA_DATA = BraceletCommander.class.getPackage() + "bluetooth.EXTRA_DATA";
    /**
     * The four action strings are only routing keys inside broadcastUpdate, one for each proto
     * characteristic; the intents carrying them are never broadcast.
     */
    public static final String ACTION_DATA_1 = BraceletCommander.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_2 = BraceletCommander.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE2";
    public static final String ACTION_DATA_3 = BraceletCommander.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE3";
    public static final String ACTION_DATA_4 = BraceletCommander.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE4";

    /**
     * Set through setGatt; each write path returns early, or returns false, while it is null.
     */
    public BluetoothGatt gatt;
    /**
     * Read by handleHeartInfo; a zero field in it falls back to the default limit.
     */
    public UserCalibration userCalibration;
    public UserInfo userInfo;
    /**
     * Collects the SNs from one SN-list notification. handleThemeRepairHead allocates it fresh,
     * and analysisThemeSn fills it.
     */
    public ArrayList<Integer> replacementSnAll;
    /**
     * The snapshot that timer one walks through by nowReplacement; it is replaced, not edited,
     * whenever a new resend round starts.
     */
    public ArrayList<Integer> replacementSnArray;
    /**
     * SNs still waiting for a device confirmation. Case 24 of handleThemeData removes entries, and
     * an empty list means the block check can be sent.
     */
    public ArrayList<Integer> replacementSnList;
    /**
     * Frame count announced by a channel 1 or channel 3 start packet; reassembly stops collecting
     * once cmdSetCount reaches it.
     */
    public int themeDataAllSize;
    /**
     * Created lazily by startReissue and used to post and cancel the 30-second reissue timeout.
     */
    public Handler reissueHandler;
    public TimeoutCallback callBack;
    /**
     * Assigned by startWrite, and writeProtoCharacteristic writes through it, so startWrite must
     * have found the characteristic first.
     */
    public BluetoothGattCharacteristic characteristic_cmd;
    /**
     * Frame number of the latest channel 1 or channel 3 frame, decoded from its first two bytes.
     */
    public int cmdSetCount;
    public final String logTag = BraceletCommander.class.getSimpleName();
    /**
     * Holds one command while it is being assembled. Frames whose declared length plus 8 exceeds
     * its 400 bytes are rejected in assembleRxPacket.
     */
    public byte[] rxBuffer = new byte[400];  //命令接收缓存
    /**
     * Never written here, so copying its head over rxBuffer zeroes the first 100 bytes before each
     * new frame.
     */
    public byte[] rxBackupBuffer = new byte[400];  //命令接收缓存备份
    /**
     * 0 means waiting for a frame start byte; 1 means appending continuation notifications until
     * rxRemaining reaches zero.
     */
    public int rxState = 0;
    public int rxOffset = 0;
    public int rxRemaining = 0;
    public boolean rxComplete = false;
    public Thread commandThread = null;    //发送线程
    public Thread protoCommandThread = null;
    /**
     * Gate for both worker loops: while false, each loop only sleeps and skips its queue.
     * setProtoProcessing sets it.
     */
    public boolean commandSending = false;
    /**
     * Both loops run while this is true; release clears it, and the threads then exit after their
     * current sleep.
     */
    public boolean processing = true;
    /**
     * When true, a base-info reply (key 49) also changes packetSize, so later enqueued commands
     * are split to the device's payload size.
     */
    public boolean sendingEnabled = false;
    /**
     * Taken from bit 0 of the base-info flags byte. It makes the alternate write path wait after
     * each packet instead of after the last.
     */
    public boolean singlePacketAck = false;
    public List<byte[]> pendingPackets = Collections.synchronizedList(new ArrayList<byte[]>());   //主板命令发送队列
    /**
     * Chunk size for enqueueData and writeSpecialCharacteristic, also used by the command loop to
     * work out how many packets a command spans.
     */
    public int packetSize = 20;
    /**
     * While true, the command loop writes nothing. It is cleared by a key -84 answer, by the
     * 3-second timeout, or by resetCommandState.
     */
    public boolean waitingAnswer = false;
    public long lastCommandTime = 0L;
    /**
     * Number of packets the current alternate-path command spans, computed from its first packet;
     * 0 means the next packet starts a new command.
     */
    public int packetIndex = 0;
    public int sendCounter = 0;
    /**
     * Set on the first packet of a multi-packet command when that command needs a device answer,
     * so the loop knows to wait.
     */
    public boolean cmdAwaitingAnswer = false;
    /**
     * Command writer, run on commandThread. It polls every 20 ms, takes one chunk per pass, and on
     * the alternate path tracks packets per command so that it waits for an answer after the right
     * packet.
     */
    public Runnable commandLoopRunnable = new Runnable() {
        @Override
        public void run() {
            while (processing) {
                try {
                    Thread.sleep(20L);
                    if (!commandSending) {
                        continue;
                    }
                    // A disconnected device resets the per-command counters but keeps the queue,
                    // so queued chunks go out once the device is ready again.
                    boolean params = isDeviceReady();
                    int packetNum = pendingPackets.size();
                    //设备没有连接
                    if (!params) {
                        resetCommandState(false);
                        continue;
                    }
                    // A lost answer blocks the queue for at most 3000 ms; after that the loop
                    // resumes and sends the next chunk.
                    if (waitingAnswer) {
                        if (System.currentTimeMillis() - lastCommandTime > 3000L) {
                            Logger.logInfo(logTag, "process_cmd_runnable cmd send time out");
                            waitingAnswer = false;
                        }
                        continue;
                    }
                    if (packetNum > 0) {
                        byte[] buffer = pendingPackets.remove(0);
                        int length = buffer.length;
                        String key = "";
                        String status = "";
                        // Only the first packet of a command (both counters zero) is parsed as a
                        // header. Byte 12 is a payload length and 13 is added for the header.
                        // Example: length 30 gives 43 bytes, which with packetSize 20 is 43/20 = 2
                        // remainder 3, so packetIndex 3.
                        if ((length > 12) && (packetIndex == 0) && (sendCounter == 0)) {
                            // Status and key are lowercase hex without leading zeros (1 becomes
                            // "1", 24 becomes "18"), the same form isThemeAck and themeDataKeys
                            // use.
                            status = Integer.toHexString(buffer[8] & 0xff);
                            key = Integer.toHexString(buffer[10] & 0xff);
                            int fullSize = buffer[12] & 0xff;
                            fullSize = fullSize + 13;
                            if (fullSize % packetSize == 0) {
                                packetIndex = fullSize / packetSize;
                            } else {
                                packetIndex = fullSize / packetSize + 1;
                            }
                        }
                        // Cleared before choosing the path; later branches may set it again, and
                        // that blocks the next pass, not this write.
                        waitingAnswer = false;
                        UUID characUUID = ZhBraceletProfile.CHAR_WRITE_MAIN;
                        UUID serviceUUID;
                        if (writeServiceUuid.equals(characUUID)) {
                            serviceUUID = ZhBraceletProfile.SERVICE_MAIN;
                        } else {
                            characUUID = ZhBraceletProfile.CHAR_WRITE_ALT;
                            if (!writeServiceUuid.equals(characUUID)) {
                                continue;
                            }
                            // A one-packet command is judged at once by handleRxAck, then the
                            // counters are reset so the next chunk is read as a new header.
                            if (packetIndex == 1) {
                                handleRxAck(key, status, buffer);
                                resetCmdState();
                            } else if (sendCounter < packetIndex) {
                                sendCounter++;
                                if (sendCounter == 1) {
                                    if (key.length() > 0 && !isThemeAck(key, status)) {
                                        cmdAwaitingAnswer = true;
                                    }
                                } else if (sendCounter == packetIndex) {
                                    if (!singlePacketAck && cmdAwaitingAnswer) {
                                        waitingAnswer = true;
                                        lastCommandTime = System.currentTimeMillis();
                                    }
                                    resetCmdState();
                                }
                                if (cmdAwaitingAnswer) {
                                    if (singlePacketAck) {
                                        waitingAnswer = true;
                                        lastCommandTime = System.currentTimeMillis();
                                    }
                                }
                            }
                            serviceUUID = ZhBraceletProfile.SERVICE_ALT;
                        }
                        // Reached for both paths once the target characteristic is known; this
                        // call blocks the loop for its retries.
                        writeRxCharacteristic(buffer, serviceUUID, characUUID);
                    }
                } catch (Exception e) {
                    resetCommandState(false);
                    Logger.logInfo(logTag, "process_cmd_runnable e=" + e);
                }
            }
        }
    };
    /**
     * writeRxCharacteristic makes up to maxRetry extra attempts with retryDelay ms between them:
     * with 5 and 100, at most 6 writes and 500 ms of sleep.
     */
    public int maxRetry = 5;
    public int retryDelay = 100;
    /**
     * Evaluates to "1", "18", "6" and "55". With status "1", these keys are written without
     * waiting for a device answer.
     */
    public String[] themeDataKeys = {Integer.toHexString(1), Integer.toHexString(24), Integer.toHexString(6),
            Integer.toHexString(85)};
    /**
     * Returned by isDeviceReady; both loops and writeProtoCharacteristic skip their work while it
     * is false.
     */
    public boolean deviceConnected = false;
    /**
     * Plain list; addListener and removeListener keep each listener in it at most once.
     */
    public ArrayList<DataListener> cbListeners = new ArrayList<>();
    /**
     * Armed by a repair-head message (code 22) so that the next non-status theme notification is
     * taken as the SN list to resend.
     */
    public boolean handleReplacement = false;
    public int replacementCount = 0;
    /**
     * Set when key 31 or key 33 replies arrive; getOtherData re-requests only what is still false,
     * and nothing here clears them afterwards.
     */
    public boolean answerToThemeTrans = false;
    public boolean answerToMtu = false;
    /**
     * Chosen by the check type in the base-info reply and passed to every CRC check in
     * handleResponse; until then it is false.
     */
    public boolean crc32Flag = false;
    public int intervalCount = 0;
    /**
     * timeoutCount and allTimeoutCount are incremented once per resendReplacementRound.
     */
    public int timeoutCount = 0;
    public int allTimeoutCount = 0;
    public int nowReplacement = 0;//补发了的个数
    /**
     * True from the device's ready status (code 19) until success, failure or finish; resends,
     * block checks and the success report all require it.
     */
    public boolean themeStat = false;
    /**
     * Keeps onThemeSendFailed from notifying a failure twice; onThemeReady resets it for the next
     * transfer.
     */
    public boolean themeFailNotified = false;
    /**
     * onConnectionChanged finishes a transfer on disconnect only while this is true.
     */
    public boolean themeSending = false;
    /**
     * Delay in ms before sendThemeCheckLater sends the block check.
     */
    public int commandDelay = 10;
    public boolean timerTwoStopped = false;
    /**
     * Like the other timer Handlers, it is created with the no-argument constructor and so bound
     * to the Looper of the constructing thread; messages only run there, and that thread must have
     * a Looper. Timer two is one-shot: each what==1 message runs one resend round, and message 0
     * from stopTimerTwo is ignored.
     */
    public Handler timerTwoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Logger.logInfo(logTag, "\u5b9a\u65f6\u56682=TimerTwoIsStop = " + timerTwoStopped);
                if (!timerTwoStopped) {
                    resendReplacementRound();
                }
            }
        }
    };
    /**
     * Timer one sends one SN every timerOneDelay ms, so a list of 50 SNs goes out over about half
     * a second.
     */
    public int timerOneDelay = 10;
    public boolean timerOneStopped = false;
    public Handler timerOneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !timerOneStopped) {
                resendReplacement();
                // It reschedules itself even after resendReplacement has stopped it; the flag is
                // already true then, so the next delivery does nothing and the chain ends.
                timerOneHandler.sendEmptyMessageDelayed(1, timerOneDelay);
            }
        }
    };
    /**
     * Watchdog: one tick per second. Code 18/2, code 20, a new SN list or a block check reset
     * timerThreeCount to 0; if none of these come for about eleven ticks, the transfer is
     * abandoned with a failure notification.
     */
    public int timerThreeDelay = 1000;
    public int timerThreeCount = 0;
    public int timerThreeMaxCount = 10;
    public boolean timerThreeStopped = false;
    public Handler timerThreeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !timerThreeStopped) {
                // Example: the first tick runs at once with count 0. The check first succeeds when
                // count is 11, on the twelfth delivery, about 11 s later. The count and reschedule
                // below still run, and the stopped flag ends the chain.
                if (timerThreeCount > timerThreeMaxCount) {
                    stopTimerTwo();
                    stopTimerThree();
                    stopTimerOne();
                    finishThemeSending(true);
                }
                timerThreeCount++;
                timerThreeHandler.sendEmptyMessageDelayed(1, timerThreeDelay);
            }
        }
    };
    /**
     * Timer five waits after a resend pass: ticks every 500 ms, and when count exceeds 4 (about
     * 2.5 s after the start) it asks checkThemeResend whether another round is needed.
     */
    public int timerFiveDelay = 500;
    public int timerFiveCount = 0;
    public int timerFiveMaxCount = 4;
    public boolean timerFiveStopped = false;
    public Handler timerFiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Logger.logInfo(logTag, "\u5b9a\u65f6\u56685=TimerFiveIsStop = " + timerFiveStopped);
                if (!timerFiveStopped) {
                    Logger.logInfo(logTag, "\u5b9a\u65f6\u56685 FiveNowCount = " + timerFiveCount);
                    // stopTimerFive zeroes the count and sets the flag; the increment and
                    // reschedule below then only produce one ignored delivery.
                    if (timerFiveCount > timerFiveMaxCount) {
                        stopTimerFive();
                        Logger.logInfo(logTag,
                                "\u5b9a\u65f6\u56685 \u68c0\u67e5\u8865\u53d1\u6570\u636e\u662f\u5426\u53d1\u5b8c");
                        checkThemeResend();
                    }
                    timerFiveCount++;
                    timerFiveHandler.sendEmptyMessageDelayed(1, timerFiveDelay);
                }
            }
        }
    };
    /**
     * Stamped in broadcastUpdate just before a handler runs. handleDisplayData1 treats identical
     * text within 5 ms of this stamp as a repeat.
     */
    public long lastDisplayTimeValue = 0L;
    /**
     * Shared by handleDisplayData1 and handleDisplayData4, so the repeat test in channel 1
     * compares against whichever of the two set it last.
     */
    public String lastDisplayData = "";
    /**
     * Channel 1 payload as spaced hex text, accumulated across frames; resetCommandState empties
     * it.
     */
    public String receivedData = "";
    public List<byte[]> pendingChunks = Collections.synchronizedList(new ArrayList<byte[]>());   //protoCommandThread命令发送队列
    /**
     * Both parsed from the first channel 3 frame: replacementSize from bytes 2-3 and totalSize
     * from bytes 4-5, little-endian.
     */
    public int totalSize = 0;
    public int replacementSize = 0;
    /**
     * Channel 3 payload text; it is emptied only after a completed parse or after an exception.
     */
    public String recvData3 = "";
    public Runnable protoLoopRunnable = () -> protoCommandLoop();
    /**
     * Counts single frames resent on device request through channel 4; it is only logged when the
     * transfer completes.
     */
    public int reissueCount = 0;
    public long startTime = 0L;
    public boolean reissue = false; //重发开关
    /**
     * Current reissue round, 1-based once startReissue has run; the transfer is complete when it
     * equals ThemeTransferData.totalCount.
     */
    public int reissueRound = 0;
    /**
     * Number of frames in the current round: fastRetryMs for every round before the last,
     * slowRetryMs for the last.
     */
    public int reissueBatch = 0;
    /**
     * Posted 30 s ahead by startReissue and re-armed each round, so it fires only if a single
     * round stalls that long.
     */
    public Runnable reissueRunnable = () -> onReissueTimeout();
    public Context context;
    public BraceletPreferences sharedPreferencesHelper;
    public Handler mainHandler;

    /**
     * Leaves context, preferences and mainHandler null and starts no worker threads; only the
     * field-initialized timer Handlers exist, so the methods that use the others cannot run.
     */
    public BraceletCommander() {
    }

    /**
     * Must run on a thread with a Looper, because mainHandler and the timer Handlers bind to it;
     * every delayed action and timer callback later runs on that thread. Both worker threads start
     * here and run until release.
     */
    public BraceletCommander(Context context) {
        this.context = context;
        sharedPreferencesHelper = new BraceletPreferences(context);
        mainHandler = new Handler();
        if (commandThread == null) {
            commandThread = new Thread(commandLoopRunnable);
            commandThread.start();
        }

        if (protoCommandThread == null) {
            protoCommandThread = new Thread(protoLoopRunnable);
            protoCommandThread.start();
        }
    }

    /**
     * Slower writer for pendingChunks: one chunk per 80 ms, with no answer waiting and no packet
     * counting. The two six-byte control frames recognised by isDialCommand go to CHAR_PROTO_1;
     * any other chunk goes to CHAR_PROTO_2.
     */
    private void protoCommandLoop() {
        while (processing) {
            try {
                Thread.sleep(80L);
                if (!commandSending) {
                    continue;
                }
                boolean ready = isDeviceReady();
                int size = pendingChunks.size();
                if (!ready) {
                    resetCommandState(false);
                    continue;
                }
                if (size > 0) {
                    byte[] data = pendingChunks.remove(0);
                    UUID characteristicUuid;
                    if (isDialCommand(data)) {
                        characteristicUuid = ZhBraceletProfile.CHAR_PROTO_1;
                    } else {
                        characteristicUuid = ZhBraceletProfile.CHAR_PROTO_2;
                    }
                    writeRxCharacteristic(data, ZhBraceletProfile.SERVICE_PROTO, characteristicUuid);
                }
            } catch (Exception e) {
                resetCommandState(false);
                Logger.logInfo(logTag, "process_cmd_runnable_proto e=" + e);
            }
        }
    }

    /**
     * Reports the timeout and clears reissue, so a later uploadThemeFail does nothing for this
     * transfer.
     */
    private void onReissueTimeout() {
        TimeoutCallback callBack = this.callBack;
        if (callBack != null) {
            callBack.onTimeout();
        }
        reissue = false;
    }

    /**
     * Message 0 is ignored by the handler; stopping works through the flag, which makes any
     * already pending tick a no-op.
     */
    public final void stopTimerFive() {
        timerFiveStopped = true;
        timerFiveCount = 0;
        timerFiveHandler.sendEmptyMessage(0);
    }

    /**
     * Acts only while a reissue transfer is running. reissue is set only in startWrite, right
     * before startReissue creates reissueHandler, so the handler exists here; its pending timeout
     * is cancelled after onStart is called.
     */
    public void uploadThemeFail() {
        if (!reissue) {
            return;
        }
        reissue = false;
        TimeoutCallback callBack = this.callBack;
        if (callBack != null) {
            callBack.onStart();
        }
        reissueHandler.removeCallbacksAndMessages(null);
        Logger.logInfo(logTag, "uploadThemeFail");
    }

    /**
     * Runs on ready status code 19: timer two starts the first resend round or block check at
     * once, and the watchdog restarts from zero.
     */
    public final void onThemeReady() {
        themeStat = true;
        themeFailNotified = false;
        startTimerTwo();
        timerThreeCount = 0;
        timerThreeStopped = false;
        // Removing pending ticks first prevents two watchdog chains from running side by side when
        // the device reports ready again.
        timerThreeHandler.removeMessages(1);
        timerThreeHandler.sendEmptyMessage(1);
    }

    public final boolean isDeviceReady() {
        return deviceConnected;
    }

    public final void stopTimerThree() {
        timerThreeStopped = true;
        timerThreeCount = 0;
        timerThreeHandler.sendEmptyMessage(0);
    }

    /**
     * Callers must set replacementSnArray first, since the first tick reads element
     * nowReplacement-1 = 0.
     */
    public final void startTimerOne() {
        timerOneStopped = false;
        nowReplacement = 0;
        timerOneHandler.sendEmptyMessage(1);
    }

    public final void stopTimerOne() {
        timerOneStopped = true;
        timerOneHandler.sendEmptyMessage(0);
    }

    public final void startTimerTwo() {
        timerTwoStopped = false;
        Logger.logInfo(logTag, "\u5b9a\u65f6\u56682=\u6253\u5f00");
        timerTwoHandler.sendEmptyMessage(1);
    }

    /**
     * Called by timer five after a resend pass. If every SN has been confirmed, the block check
     * follows; otherwise the remaining SNs become the next pass. Reachable only after a list was
     * set, so replacementSnList is non-null here.
     */
    public final void checkThemeResend() {
        if (replacementSnList.size() == 0) {
            Logger.logInfo(logTag,
                    "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
            Logger.logInfo(logTag, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + themeStat);
            if (themeStat) {
                sendThemeCheckLater();
            }
        } else {
            Logger.logInfo(logTag, "\u8865\u53d13 \u4f20\u8f93\u72b6\u6001 = " + themeStat);
            if (themeStat) {
                Logger.logInfo(logTag,
                        "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1\uff01\uff01");
                // Copying keeps confirmations that arrive during the pass from shifting the
                // indices timer one reads.
                replacementSnArray = new ArrayList<>(replacementSnList);
                startTimerOne();
            }
        }
    }

    public final void stopTimerTwo() {
        timerTwoStopped = true;
        Logger.logInfo(logTag, "\u5b9a\u65f6\u56682=\u5173\u95ed");
        timerTwoHandler.sendEmptyMessage(0);
    }

    /**
     * Stops all four timers; pending messages stay queued but find their stopped flags set.
     */
    public final void stopAllTimers() {
        stopTimerTwo();
        stopTimerOne();
        stopTimerThree();
        stopTimerFive();
    }

    /**
     * Failure reported by the device (code 17). The listeners hear false at most once until
     * onThemeReady clears themeFailNotified.
     */
    public final void onThemeSendFailed() {
        themeSending = false;
        themeStat = false;
        stopAllTimers();
        if (!themeFailNotified) {
            ListenerBroadcaster.notifyThemeResult(cbListeners, false);
        }
        themeFailNotified = true;
    }

    /**
     * After this the command loop treats the next dequeued chunk as the first packet of a new
     * command.
     */
    public final void resetCmdState() {
        cmdAwaitingAnswer = false;
        packetIndex = 0;
        sendCounter = 0;
    }

    /**
     * Width is clamped to 15..100 (else 28) and height to 2..14 (else 5); nothing is stored when
     * there is no screen text. Example: width 28, height 5 gives x = 28-5-10-9 = 4 and y 10. Width
     * 15, height 14 gives x = -18, so y = 10-18 = -8 and x = 0.
     */
    public final void configureScreensaver() {
        int mWidth = sharedPreferencesHelper.getTimeWidth();
        int mHeight = sharedPreferencesHelper.getTimeHeight();
        String screenText = sharedPreferencesHelper.getScreenText();
        if (mWidth < 15 || mWidth > 100) {
            mWidth = 28;
        }
        if (mHeight < 2 || mHeight > 14) {
            mHeight = 5;
        }
        if (TextUtils.isEmpty(screenText)) {
            return;
        }
        int yPosition = 10;
        int xPosition = mWidth - mHeight - 10 - 9;
        if (xPosition < 0) {
            yPosition = 10 + xPosition;
            xPosition = 0;
        }
        sharedPreferencesHelper.setScreenSpacing(mHeight);
        sharedPreferencesHelper.setScreenOffset(xPosition);
        sharedPreferencesHelper.setTimeOffset(yPosition);
        sharedPreferencesHelper.setScreenType(9);
    }

    /**
     * Timer two's single action: it zeroes the watchdog count and resend index and counts the
     * round in both timeout counters.
     */
    public final void resendReplacementRound() {
        timerThreeCount = 0;
        nowReplacement = 0;
        timeoutCount++;
        allTimeoutCount++;
        // Resends what the watch has not confirmed yet, or checks the block when nothing is open.
        if (replacementSnList != null && replacementSnList.size() > 0) {
            replacementSnArray = new ArrayList<>(replacementSnList);
            startTimerOne();
        } else {
            sendThemeCheckLater();
        }
    }

    /**
     * The 10 ms delay runs on mainHandler. Zeroing the watchdog afterwards gives the device a full
     * window to answer the check.
     */
    public final void sendThemeCheckLater() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo(logTag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u5757\u6821\u9a8c1");
                verifyThemeBlock();
                timerThreeCount = 0;
            }
        }, commandDelay);
    }

    /**
     * Success is reported only while themeStat is true, so a block-end (code 20) after a failure
     * or finish reports nothing.
     */
    public final void checkThemeDone() {
        Logger.logInfo(logTag, "\u6b63\u5e38\u53d11 \u4f20\u8f93\u72b6\u6001 = " + themeStat);
        if (themeStat) {
            themeSending = false;
            themeStat = false;
            stopAllTimers();
            ListenerBroadcaster.notifyThemeResult(cbListeners, true);
        }
    }

    /**
     * Runs when channel 4 reports the round acknowledged. Example with totalCount 3: after rounds
     * 1 and 2 the next round starts; after round 3 onSuccess fires and the timeout is cancelled.
     */
    public final void handleReissueDone() {
        if (reissueRound == ThemeTransferData.getInstance().totalCount) {  // 发送到最后一帧
            TimeoutCallback callBack = this.callBack;
            if (callBack != null) {
                callBack.onSuccess();
            }
            reissue = false;
            reissueHandler.removeCallbacksAndMessages(null);
            Logger.logInfo(logTag, "curReissueDataSize = " + reissueCount + "  time = "
                    + (System.currentTimeMillis() - startTime));
        } else {
            startReissue();
        }
    }

    /**
     * One SN per timer-one tick; nowReplacement is 1-based. Example: array [7, 12] sends SN 7 on
     * the first tick, then SN 12, after which the size check below hands over to timer five.
     */
    public final void resendReplacement() {
        Logger.logInfo(logTag, "\u8865\u53d11 \u4f20\u8f93\u72b6\u6001 = " + themeStat);
        if (themeStat) {
            nowReplacement++;
            Logger.logInfo(logTag,
                    "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u8865\u53d1\u6570\u636e NowReplacement = "
                    + nowReplacement + "  data_sn = " + String.valueOf(replacementSnArray.get(nowReplacement - 1)));
            // The SN is passed to buildThemeData as the frame index within the current
            // reissueRound and written straight to characteristic_cmd.
            sendReplacementData(replacementSnArray.get(nowReplacement - 1));
            // After the last resend timer one stops and timer five waits for the confirmations.
            if (nowReplacement >= replacementSnArray.size()) {
                stopTimerOne();
                timerFiveStopped = false;
                timerFiveCount = 0;
                timerFiveHandler.sendEmptyMessage(1);
            }
            return;
        }
        stopTimerFive();
    }

    /**
     * Up to three attempts, 100 ms apart. Each new Handler binds to the calling thread's Looper,
     * here mainHandler's thread. The third result is only logged.
     */
    public final void verifyThemeBlock() {
        Logger.logInfo(logTag, "sendThemeBlockVerfication()");
        boolean result = writeThemeCharacteristic(BraceletProtocol.buildThemeBlockVerification());
        Logger.logInfo(logTag, "dial check 01 = " + result);
        if (!result) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean result2 = writeThemeCharacteristic(BraceletProtocol.buildThemeBlockVerification());
                    Logger.logInfo(logTag, "dial check 02 = " + result2);
                    if (!result2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean result3 = writeThemeCharacteristic(BraceletProtocol.buildThemeBlockVerification());
                                Logger.logInfo(logTag, "dial check 03 = " + result3);
                            }
                        }, 100L);
                    }
                }
            }, 100L);
        }
    }

    /**
     * Rewrites frames 1..reissueBatch of the current round, e.g. frames 1 to 4 for a batch of 4,
     * then reports progress. It runs on BackgroundExecutor because each write may sleep through
     * retries.
     */
    @SuppressLint("SetTextI18n")
    public final void resendMissing() {
        int i = 0;
        while (i < reissueBatch) {
            i++;
            writeProtoCharacteristic(buildThemeData(i, reissueRound));
        }
        TimeoutCallback callBack = this.callBack;
        if (callBack != null) {
            callBack.onProgress2(reissueRound, ThemeTransferData.getInstance().totalCount);
        }
    }

    /**
     * Example with totalCount 5: round 4 gives 5-4 = 1, so fastRetryMs frames; round 5 gives 0, so
     * slowRetryMs. Only the last round uses the smaller or remainder-sized batch.
     */
    public final void startReissue() {
        reissueRound++;
        if (ThemeTransferData.getInstance().totalCount - reissueRound >= 1) {
            reissueBatch = ThemeTransferData.getInstance().fastRetryMs;
        } else {
            reissueBatch = ThemeTransferData.getInstance().slowRetryMs;
        }
        if (reissueHandler == null) {
            reissueHandler = new Handler();
        }
        // Cancelling before posting restarts the 30-second window for each round instead of for
        // the whole transfer.
        reissueHandler.removeCallbacksAndMessages(null);
        reissueHandler.postDelayed(reissueRunnable, 30000L);
        // The round opens with a frame announcing its frame count; the device then requests frames
        // through channel 4 notifications.
        writeProtoCharacteristic(buildThemeFrame(reissueBatch));
    }

    /**
     * Byte 13 holds the MTU as a single byte; subtracting the 3-byte ATT write header gives the
     * payload, floored at 20. Example: 247 gives 244, 23 gives 20. Only preferences are updated;
     * packetSize is left as it is.
     */
    public int handleThemeMtu(BraceletPreferences preferences, byte[] data) {
        int mtu = data[13] & 0xFF;
        Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 01  = " + mtu);
        int payloadSize = mtu - 3;
        if (payloadSize < 20) {
            payloadSize = 20;
        }
        Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 02  = " + payloadSize);
        preferences.setMtu(payloadSize);
        return payloadSize;
    }

    /**
     * Like the other send methods, it builds one frame and hands it to enqueueData; nothing is
     * queued while gatt is null.
     */
    public void sendMusicInfo(MusicInfo musicInfo) {
        enqueueData(BraceletProtocol.buildMusicInfo(musicInfo));
    }

    /**
     * The four proto characteristics are routed through broadcastUpdate. Main and alternate
     * notifications feed the frame assembler. Theme notifications starting 00 00 are status
     * messages; any other theme notification is an SN list.
     */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        String action;
        if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_PROTO_1)) {
            action = ACTION_DATA_1;
        } else if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_PROTO_2)) {
            action = ACTION_DATA_2;
        } else if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_PROTO_3)) {
            action = ACTION_DATA_3;
        } else if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_PROTO_4)) {
            action = ACTION_DATA_4;
        } else {
            Logger.logInfo(logTag, "onCharacteristicChanged = " + characteristic.getUuid() + "  data = "
                    + BraceletUtil.toHexString(characteristic.getValue()));
            if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_NOTIFY_MAIN)
                    || characteristic.getUuid().equals(ZhBraceletProfile.CHAR_NOTIFY_ALT)) {
                byte[] value = characteristic.getValue();
                if (value.length > 0) {
                    assembleRxPacket(value);
                }
                // rxComplete is true only after the chunk that finished a frame, so handleResponse
                // sees each assembled frame then.
                if (rxComplete) {
                    handleResponse(rxBuffer);
                }
            } else if (characteristic.getUuid().equals(ZhBraceletProfile.CHAR_THEME_NOTIFY)) {
                byte[] value = characteristic.getValue();
                Logger.logInfo(logTag, "ReadingBleData = btData = " + Logger.bytesToHex(value));
                // At least three bytes are needed because byte 2 selects the status case in
                // handleThemeData.
                if (value.length >= 3 && value[0] == 0 && value[1] == 0) {
                    handleThemeData(value);
                    return;
                }
                analysisThemeSn(value);
            }
            return;
        }
        broadcastUpdate(action, characteristic);
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void sendDrinkInfo(DrinkInfo mDrinkInfo) {
        enqueueData(BraceletProtocol.buildDrinkReminder(mDrinkInfo));
    }

    public void sendSitInfo(SitInfo mSitInfo) {
        enqueueData(BraceletProtocol.buildSitReminder(mSitInfo));
    }

    /**
     * The stored profile supplies height and weight for handleMotion.
     */
    public void sendUserInfo(UserInfo info) {
        userInfo = info;
        enqueueData(BraceletProtocol.buildUserProfile(info));
    }

    /**
     * Turns the value into uppercase hex pairs, each followed by a space, e.g. {0x00, 0x01, 0xAB}
     * becomes "00 01 AB ". Each byte takes three characters, which the substring offsets in the
     * handlers rely on. The Intent only carries the text and is never sent; an empty value leaves
     * the extra null, and the handlers return at once on null.
     */
    public final void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
        try {
            Intent intent = new Intent(action);
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {
                StringBuilder builder = new StringBuilder(value.length);
                for (byte b : value) {
                    builder.append(String.format("%02X ", b));
                }
                intent.putExtra(EXTRA_DATA, builder.toString());
            }
            if (ACTION_DATA_2.equals(action)) {
                lastDisplayTimeValue = System.currentTimeMillis();
                handleDisplayData2(intent.getStringExtra(EXTRA_DATA));
            } else if (ACTION_DATA_1.equals(action)) {
                lastDisplayTimeValue = System.currentTimeMillis();
                handleDisplayData1(intent.getStringExtra(EXTRA_DATA));
            } else if (ACTION_DATA_3.equals(action)) {
                lastDisplayTimeValue = System.currentTimeMillis();
                handleDisplayData3(intent.getStringExtra(EXTRA_DATA));
            } else if (ACTION_DATA_4.equals(action)) {
                lastDisplayTimeValue = System.currentTimeMillis();
                handleDisplayData4(intent.getStringExtra(EXTRA_DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for one-packet commands. A non-empty key that isThemeAck rejects makes the loop wait up
     * to 3 s for an answer; theme acknowledgements go out without waiting. An empty key means the
     * header was not parsed, and nothing changes.
     */
    public final void handleRxAck(String key, String status, byte[] buffer) {
        if (key.length() > 0) {
            if (isThemeAck(key, status)) {
                if (key.equalsIgnoreCase(Integer.toHexString(1))) {
                    status.equalsIgnoreCase(Integer.toHexString(1));
                }
            } else {
                waitingAnswer = true;
                lastCommandTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The callback is replaced before the lookups, so a missing GATT service or characteristic
     * leaves it set with no event fired. Write-without-response lets frames go out without a
     * per-write acknowledgement. Counters reset, the data is loaded into the ThemeTransferData
     * singleton, and round 1 starts.
     */
    public void startWrite(String finalPath, byte[] bytes, TimeoutCallback callback) {
        this.callBack = callback;
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(ZhBraceletProfile.SERVICE_PROTO);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(ZhBraceletProfile.CHAR_PROTO_4);
        characteristic_cmd = characteristic;
        if (characteristic == null) {
            return;
        }
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        startTime = System.currentTimeMillis();
        reissueCount = 0;
        reissueRound = 0;
        reissue = true;
        ThemeTransferData.getInstance().setData(finalPath, bytes);
        startReissue();
    }

    public void sendAlarmList(ArrayList<AlarmInfo> mAlarmList) {
        enqueueData(BraceletProtocol.buildAlarmList(mAlarmList));
    }

    public void sendWeatherHistory(List<WeatherInfo> mWeatherArray) {
        enqueueData(BraceletProtocol.buildWeatherHistory(mWeatherArray));
    }

    /**
     * Assigns the static field, so every instance switches write path.
     */
    public void setWriteServiceUuid(UUID uuid) {
        writeServiceUuid = uuid;
    }

    /**
     * contains uses equals, so an equal listener added twice is kept once.
     */
    public void addListener(DataListener listener) {
        if (!cbListeners.contains(listener)) {
            cbListeners.add(listener);
        }
    }

    /**
     * data[2] is the status code. Unknown codes, and codes 18 or 24 with too few bytes, are
     * ignored.
     */
    public void handleThemeData(byte[] data) {
        Logger.logInfo(logTag, "\u4e3b\u9898\u6570\u636e \u89e3\u6790\u6570\u636e");
        switch (data[2]) {
            case 17: {
                // The fail code is 1-3 when present and otherwise 0; it is only logged, and every
                // code 17 counts as a failure.
                int failCode = 0;
                if (data.length >= 4) {
                    int value = data[3] & 0xff;
                    if (value == 1 || value == 2 || value == 3) {
                        failCode = value;
                    }
                }
                Logger.logInfo(logTag, "dial \u53d1\u9001\u5931\u8d25-\u4e2d\u65ad fial_code =" + failCode);
                onThemeSendFailed();
                break;
            }
            case 18: {
                int mIntervalCode = 0;
                if (data.length >= 4) {
                    int value = data[3] & 0xff;
                    if (value == 1 || value == 2) {
                        mIntervalCode = value;
                    }
                }
                Logger.logInfo(logTag, "dial \u8fde\u63a5\u95f4\u9694 interval_code =" + mIntervalCode);
                // Interval code 1 abandons the transfer with a failure notice; code 2 only resets
                // the watchdog; any other value changes nothing.
                if (mIntervalCode == 1) {
                    finishThemeSending(true);
                } else if (mIntervalCode == 2) {
                    timerThreeCount = 0;
                }
                break;
            }
            case 19:
                Logger.logInfo(logTag, "dial \u51c6\u5907\u5c31\u7eea");
                onThemeReady();
                break;
            case 20:
                Logger.logInfo(logTag, "dial \u5f53\u524d\u5757\u7ed3\u675f");
                timerThreeCount = 0;
                checkThemeDone();
                break;
            case 22:
                Logger.logInfo(logTag, "dial \u8865\u53d1\u5934");
                handleThemeRepairHead(data);
                break;
            case 24:
                if (data.length >= 5) {
                    // SN is big-endian in bytes 3-4: 0x01, 0x2C gives 300.
                    int result_sn = (data[3] & 0xff) << 8 | data[4] & 0xff;
                    Logger.logInfo(logTag, "dial \u8865\u53d1SN = " + result_sn);
                    Logger.logInfo(logTag,
                            "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN");
                    // Boxing picks List.remove(Object), which removes the SN value; an int
                    // argument would remove by index instead. An unknown SN leaves the list
                    // unchanged.
                    replacementSnList.remove(Integer.valueOf(result_sn));
                    Logger.logInfo(logTag,
                            "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN reslt_sn = "
                            + result_sn);
                    Logger.logInfo(logTag,
                            "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN replacmentSnList2 = "
                            + replacementSnList.toString());
                    // 列表为空表示补发已经成功
                    if (replacementSnList.size() == 0) {
                        Logger.logInfo(logTag,
                                "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
                        Logger.logInfo(logTag, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + themeStat);
                        if (themeStat) {
                            sendThemeCheckLater();
                        }
                        stopTimerFive();
                        break;
                    }
                    // With SNs still open, timer five's check decides whether another pass is
                    // needed.
                    Logger.logInfo(logTag,
                            "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u8865\u53d1=\u7b49\u5f85\u5b9a\u65f6\u5668\u6267\u884c");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A disconnect during a theme transfer ends it with a failure notification; connecting does
     * nothing here.
     */
    public void onConnectionChanged(boolean connected) {
        if (!connected && themeSending) {
            finishThemeSending(true);
        }
    }

    /**
     * Returns silently when gatt, the service or the characteristic is missing. The result is only
     * logged, so callers cannot see a failed write. It blocks the caller through its retries.
     */
    public final void writeRxCharacteristic(byte[] data, UUID serviceUuid, UUID characteristicUuid) {
        Logger.logInfo(logTag, "writeRXCharacteristic = " + BraceletUtil.toHexString(data));
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return;
        }
        characteristic.setValue(data);
        boolean status = this.gatt.writeCharacteristic(characteristic);
        // Retries run only while the previous attempt returned false; with maxRetry 5 that is at
        // most 6 writes and 5 sleeps of retryDelay.
        for (int i = 1; i <= maxRetry && !status; status = this.gatt.writeCharacteristic(characteristic), i++) {
            Logger.logInfo(logTag,
                    "uuid = " + characteristicUuid + " writeCharacteristic status =  number of reissues " + i
                    + " status = " + status);
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.logInfo(logTag, "uuid = " + characteristicUuid + " writeCharacteristic status end = " + status);
    }

    /**
     * Up to 100 retries, sleeping 1, 2, ... i ms between them: at most 101 writes and 5050 ms of
     * sleep. Returns the last attempt's status.
     */
    public final boolean writeWithRetry(BluetoothGattCharacteristic characteristic, UUID uuid, byte[] data) {
        characteristic.setValue(data);
        boolean status = gatt.writeCharacteristic(characteristic);
        for (int i = 1; i <= 100 && !status; status = gatt.writeCharacteristic(characteristic), i++) {
            try {
                Thread.sleep(i);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.logInfo(logTag,
                "uuid = " + uuid + " writeSpecialCharacteristic  = ack = status end = " + status);
        return status;
    }

    /**
     * Round-opening frame with the count at byte 4, cast to a byte, so 300 would become 44.
     */
    public byte[] buildThemeFrame(int count) {
        UUID characteristicUuid = ZhBraceletProfile.CHAR_PROTO_2;
        return new byte[]{0, 0, 0, 0, (byte) count, 0};
    }

    public void sendConstantPacket() {
        enqueueData(BraceletProtocol.buildConstantPacket());
    }

    public void sendBindCommand(int type) {
        enqueueData(BraceletProtocol.buildBindCommand(type));
    }

    public void sendTimeZone(String timeZone) {
        enqueueData(BraceletProtocol.buildTimeZone(timeZone));
    }

    /**
     * While false, both loops reset command state on every pass and write nothing.
     */
    public void setDeviceReady(boolean isReady) {
        deviceConnected = isReady;
    }

    /**
     * The total at bytes 3-6 is big-endian (00 00 01 02 gives 258) and is only logged. Fewer than
     * 7 bytes leaves the resend state as it was.
     */
    public void handleThemeRepairHead(byte[] data) {
        if (data.length >= 7) {
            int high = (data[3] & 0xff) << 24 | (data[4] & 0xff) << 16 | (data[5] & 0xff) << 8;
            int totalSnSize = data[6] & 0xff | high;
            Logger.logInfo(logTag,
                    "handleThemeRepairHead \u4e3b\u9898\u6570\u636e \u8865\u53d1\u5934 total_sn_size " + totalSnSize);
            replacementCount = 0;
            // A fresh list, so SNs from an earlier repair head are not resent again.
            replacementSnAll = new ArrayList<>();
            handleReplacement = true;
        }
    }

    /**
     * Channel 1 reassembly. Tokens 0-1 are a little-endian frame number ("02 00" gives 2), and
     * each frame's payload starts at token 2. A start packet "00 00 00 00 lo hi" sets
     * themeDataAllSize, e.g. "05 00" gives 5. When the last frame arrives, a confirm frame is
     * queued and the collected bytes go to ProtocolParser.
     */
    public final void handleDisplayData1(String displayData) {
        if (displayData != null) {
            Logger.logInfo(logTag, "displayData1 : " + displayData);
            // Repeat detection relies on lastDisplayTimeValue, which broadcastUpdate stamps just
            // before this call.
            if (System.currentTimeMillis() - lastDisplayTimeValue < 5L && lastDisplayData.equalsIgnoreCase(displayData)) {
                Logger.logInfo(logTag, "displayData1 : repeat data");
            } else {
                lastDisplayData = displayData;
                String[] array = displayData.split(" ");
                Intent intent = new Intent();
                try {
                    UUID service_uuid = ZhBraceletProfile.CHAR_PROTO_1;
                    // Frame numbers start at 1, so a leading "00 00" marks a control packet rather
                    // than data.
                    if (array[0].equalsIgnoreCase("00") && array[1].equalsIgnoreCase("00")) {
                        if (array[2].equalsIgnoreCase("00") && array[3].equalsIgnoreCase("00")) {
                            themeDataAllSize = Integer.parseInt(array[5] + array[4], 16);
                            intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START");
                            context.sendBroadcast(intent);
                            resetCommandState(false);
                            return;
                        }
                    } else {
                        cmdSetCount = Integer.parseInt(array[1] + array[0], 16);
                        if (cmdSetCount == 1) {
                            // substring(6) skips the two frame-number tokens ("XX XX "). Frame 1
                            // restarts the text, so an interrupted earlier transfer is discarded.
                            receivedData = displayData.substring(6);
                        } else {
                            receivedData = receivedData + displayData.substring(6);
                        }
                    }
                    // Example: with themeDataAllSize 3, frames 1 and 2 only broadcast progress,
                    // and frame 3 triggers the parse. If no start packet was seen, the size is 0
                    // and a single frame is parsed alone.
                    if (cmdSetCount < themeDataAllSize) {
                        intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                        context.sendBroadcast(intent);
                        return;
                    }
                    // Queued before parsing, so the confirmation goes out even if conversion or
                    // parsing throws.
                    pendingChunks.add(buildCommandAllSet());
                    // split drops the trailing empty token left by the final space, so every
                    // element is a two-digit hex byte.
                    String[] dataArray = receivedData.split(" ");
                    byte[] buffer = new byte[dataArray.length];
                    for (int i = 0; i < dataArray.length; i++) {
                        buffer[i] = (byte) Integer.parseInt(dataArray[i], 16);
                    }
                    ProtocolParser.getInstance().parse(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empties receivedData after a finished frame or a failed parse so the next
                // transfer starts clean.
                resetCommandState(false);
            }
        }
    }

    /**
     * Accepts only frames with start byte -85 (0xAB) and byte 8 equal to 3; byte 10 selects the
     * handler. The case labels are signed byte values, so -84 matches 0xAC.
     */
    public void handleResponse(byte[] data) {
        if (data[0] != -85) {
            return;
        }
        if (data[8] != 3) {
            return;
        }
        byte key = data[10];
        switch (key) {
            case -84: {
                String answerKey = Integer.toHexString(data[13] & 0xff);
                int status = data[14] & 0xff;
                Logger.logInfo(logTag, "KEY_DEVICE_ANSWER device is answer key = " + answerKey + " status = " + status);
                // Any answer frees the command loop, whichever key it answers.
                waitingAnswer = false;
                break;
            }
            case 33:
                Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898MTU");
                // Only preferences change here; answerToMtu stops getOtherData from asking again.
                handleThemeMtu(sharedPreferencesHelper, data);
                answerToMtu = true;
                break;
            case 39:
                Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u6c27=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleMeasureSpo2(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u6c27 CRC = false");
                }
                break;
            case 49: {
                Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u57fa\u672c\u53c2\u6570");
                // The device's payload size always goes to mtuSize but reaches packetSize only
                // when sendingEnabled is set.
                int mtu = handleDeviceBaseInfo(data);
                if (sendingEnabled) {
                    packetSize = mtu;
                }
                break;
            }
            case 2:
                Logger.logInfo(logTag, "\u56de\u8c03=\u8fd0\u52a8=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleMotion(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u8fd0\u52a8 CRC = false");
                }
                break;
            case 3:
                Logger.logInfo(logTag, "\u56de\u8c03=\u7761\u7720=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleSleep(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u7761\u7720 CRC = false");
                }
                break;
            case 4:
                Logger.logInfo(logTag, "\u56de\u8c03=\u5b8c\u6210=============");
                ListenerBroadcaster.notifyStopped(cbListeners);
                // After the stop notice, getOtherData may re-request what has not been answered
                // yet.
                getOtherData();
                break;
            case 23:
                Logger.logInfo(logTag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03=============");
                handleSetStateCallback(data);
                break;
            case 24:
                Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8fd0\u52a8=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleOffMotion(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8fd0\u52a8 CRC = false");
                }
                break;
            case 30:
                Logger.logInfo(logTag, "\u56de\u8c03=\u97f3\u4e50\u63a7\u5236=============");
                handleMusicControl(data);
                break;
            case 31:
                Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f");
                handleThemeDataFormat(sharedPreferencesHelper, data);
                answerToThemeTrans = true;
                break;
            case 51:
                Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1");
                // The unbind notice goes through the static service instance and is dropped when
                // no listener is registered.
                if (ZhBraceletService.instance.deviceUnbindListener == null) {
                    Logger.logInfo(logTag,
                            "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1 deviceUnbindListener = null");
                    break;
                }
                Logger.logInfo(logTag,
                        "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1 deviceUnbindListener.deviceUnbind");
                ZhBraceletService.instance.deviceUnbindListener.deviceUnbind();
                break;
            case 52:
                Logger.logInfo(logTag, "\u84dd\u7259\u56de\u8c03 = \u7ed1\u5b9a\u4fe1\u606f");
                handleBindInfo(data);
                break;
            case 6:
                Logger.logInfo(logTag, "\u56de\u8c03=\u62cd\u7167=============");
                ListenerBroadcaster.notifyTakePicture(cbListeners);
                break;
            case 7:
                Logger.logInfo(logTag, "\u56de\u8c03=\u627e\u624b\u673a=============");
                ListenerBroadcaster.notifyFindPhone(cbListeners);
                break;
            case 8:
                Logger.logInfo(logTag, "\u56de\u8c03=\u8bbe\u5907\u4fe1\u606f=============");
                handleDeviceInfo(data);
                break;
            case 11:
                Logger.logInfo(logTag, "\u56de\u8c03=\u952e\u6d4b\u91cf\u8fd4\u56de\u5fc3\u7387=============");
                handleHeartInfo(data);
                break;
            case 12:
                Logger.logInfo(logTag, "\u56de\u8c03=\u6765\u7535\u62d2\u63a5=============");
                ListenerBroadcaster.notifyCallReject(cbListeners);
                break;
            case 13:
                Logger.logInfo(logTag, "\u56de\u8c03=\u8fd0\u52a8\u5fc3\u7387=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleWoHeart(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u8fd0\u52a8\u5fc3\u7387 CRC = false");
                }
                break;
            case 14:
                Logger.logInfo(logTag, "\u56de\u8c03=\u5c4f\u4fdd\u8bbe\u7f6e=============");
                handleScreensaverInfo(data);
                // The packet is built 200 ms later from preferences that handleScreensaverInfo has
                // just updated.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendScreensaverPacket();
                    }
                }, 200L);
                break;
            case 15:
                Logger.logInfo(logTag, "\u56de\u8c03=\u53d1\u9001\u72b6\u6001=============");
                handleSendState(data);
                break;
            case 16:
                Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u538b=============");
                if (BraceletUtil.checkCrc(data, crc32Flag)) {
                    handleOffBpList(data);
                } else {
                    Logger.logInfo(logTag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u538b CRC = false");
                }
                break;
            default:
                break;
        }
    }

    // 把分包到达的通知拼成一条完整命令，完成后置 rxComplete
    public void assembleRxPacket(byte[] data) {
        // Example: a 20-byte first chunk declaring length 0x0020 (32) expects 32+8 = 40 bytes,
        // leaves 20 remaining and switches to state 1; a following 20-byte chunk brings remaining
        // to 0 and completes the frame.
        if (rxState == 0) {
            if (data[0] != -85) {
                return;
            }
            // The length check guards the reads of bytes 2-3, and the declared size is checked
            // against rxBuffer so a frame can never outgrow 400 bytes.
            if (data.length < 4 || data.length > rxBuffer.length
                    || ((data[2] & 0xff) << 8 | data[3] & 0xff) + 8 > rxBuffer.length) {
                rxComplete = false;
                return;
            }
            rxOffset = 0;
            System.arraycopy(rxBackupBuffer, 0, rxBuffer, 0, 100);
            System.arraycopy(data, 0, rxBuffer, rxOffset, data.length);
            rxOffset = data.length;
            rxRemaining = (((data[2] & 0xff) << 8 | data[3] & 0xff) + 8) - data.length;
            if (rxRemaining <= 0) {
                rxState = 0;
                rxOffset = 0;
                rxComplete = true;
                return;
            }
            rxState = 1;
        } else if (rxState == 1) {
            // A continuation that would overflow the buffer drops the whole frame, and the next
            // notification must start a new one.
            if (data.length > rxBuffer.length - rxOffset) {
                rxState = 0;
                rxOffset = 0;
                rxComplete = false;
                return;
            }
            System.arraycopy(data, 0, rxBuffer, rxOffset, data.length);
            rxOffset += data.length;
            rxRemaining -= data.length;
            if (rxRemaining <= 0) {
                rxState = 0;
                rxComplete = true;
                return;
            }
        } else {
            return;
        }
        // Every path that leaves a frame unfinished clears the flag, so the caller does not
        // dispatch a half-built frame.
        rxComplete = false;
    }

    public void sendTargetStep(int step) {
        enqueueData(BraceletProtocol.buildIntValue3(step));
    }

    /**
     * This and the other build methods wrapping a parser only return header-prefixed bytes;
     * sending them is left to the caller.
     */
    public byte[] buildFitnessDataRequest(int type) {
        return addProtoHeader(FitnessProtoParser.buildDataRequest(type));
    }

    /**
     * Matches whole six-byte frames: "00 00 01 01 00 00" is the start frame from buildCommandStart
     * and "00 00 01 00 00 00" the confirm frame from buildCommandAllSet. Anything else only resets
     * command state. The digits-only patterns compare equal to the uppercase text.
     */
    public final void handleDisplayData2(String displayData) {
        if (displayData != null) {
            Logger.logInfo(logTag, "displayData2 : " + displayData);
            receivedData = displayData;
            String[] array = displayData.split(" ");
            Intent intent = new Intent();
            try {
                UUID service_uuid = ZhBraceletProfile.CHAR_PROTO_2;
                if (Arrays.equals("00 00 01 01 00 00".split(" "), array)) {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_START");
                    context.sendBroadcast(intent);
                }
                if (Arrays.equals("00 00 01 00 00 00".split(" "), array)) {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM");
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetCommandState(false);
        }
    }

    public void sendLanguage(int language) {
        enqueueData(BraceletProtocol.buildIntFrame73(language));
    }

    /**
     * Channel 3 reassembly. Like channel 1, but the start packet is answered at once with
     * buildCommandStart on CHAR_PROTO_3, bypassing the queue. Frame 1 carries two extra 16-bit
     * fields, so its payload begins at token 6.
     */
    public final void handleDisplayData3(String displayData) {
        if (displayData != null) {
            Logger.logInfo(logTag, "displayData3 : " + displayData);
            String[] array = displayData.split(" ");
            Intent intent = new Intent();
            try {
                UUID service_uuid = ZhBraceletProfile.CHAR_PROTO_3;
                if (array[0].equalsIgnoreCase("00") && array[1].equalsIgnoreCase("00")) {
                    if (array[2].equalsIgnoreCase("00") && array[3].equalsIgnoreCase("00")) {
                        themeDataAllSize = Integer.parseInt(array[5] + array[4], 16);
                        writeRxCharacteristic(buildCommandStart(), ZhBraceletProfile.SERVICE_PROTO, service_uuid);
                        return;
                    }
                } else {
                    cmdSetCount = Integer.parseInt(array[1] + array[0], 16);
                    if (cmdSetCount == 1) {
                        replacementSize = Integer.parseInt(array[3] + array[2], 16);
                        totalSize = Integer.parseInt(array[5] + array[4], 16);
                        // substring(18) skips six tokens: frame number, replacementSize and
                        // totalSize. Later frames skip only the frame number.
                        recvData3 = recvData3 + displayData.substring(18);
                    } else {
                        recvData3 = recvData3 + displayData.substring(6);
                    }
                }
                if (cmdSetCount < themeDataAllSize) {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                    context.sendBroadcast(intent);
                    return;
                }
                // When totalSize is below replacementSize the confirm frame is written but nothing
                // is parsed.
                if (totalSize < replacementSize) {
                    Logger.logInfo(logTag, " app confirm");
                    writeRxCharacteristic(buildCommandAllSet(), ZhBraceletProfile.SERVICE_PROTO, service_uuid);
                    return;
                }
                Logger.logInfo(logTag, " app confirm");
                writeRxCharacteristic(buildCommandAllSet(), ZhBraceletProfile.SERVICE_PROTO, service_uuid);
                String[] dataArray = recvData3.split(" ");
                Logger.logInfo(logTag, " recvData3 =" + dataArray.length);
                FitnessProtoParser.parseSportIds(dataArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recvData3 = "";
            resetCommandState(false);
        }
    }

    public void sendSwitchCmd41(boolean mOffFindPhone) {
        enqueueData(BraceletProtocol.buildSwitchCmd41(mOffFindPhone));
    }

    public byte[] buildFitnessQuery() {
        return addProtoHeader(FitnessProtoParser.buildQuery());
    }

    /**
     * Writes characteristic_cmd directly, bypassing the queues and waitingAnswer. It does nothing
     * while the device is not ready and retries up to 100 times with growing sleeps, like
     * writeWithRetry. Exceptions, including a characteristic not yet set by startWrite, are caught
     * and printed.
     */
    public void writeProtoCharacteristic(byte[] data) {
        try {
            if (!isDeviceReady()) {
                return;
            }
            Logger.logInfo(logTag, "writeCharacteristicProto4 =" + Logger.bytesToHexSpaced(data));
            characteristic_cmd.setValue(data);
            boolean status = gatt.writeCharacteristic(characteristic_cmd);
            for (int i = 1; i <= 100 && !status; status = gatt.writeCharacteristic(characteristic_cmd), i++) {
                Logger.logInfo(logTag,
                        " writeCharacteristicProto4 status =  number of reissues " + i + " status = " + status);
                try {
                    Thread.sleep(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Logger.logInfo(logTag, " writeCharacteristicProto4 status end = " + status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIntFrame108(int mOnceLength) {
        enqueueData(BraceletProtocol.buildIntFrame108(mOnceLength));
    }

    public void sendSwitchCmd10(boolean mSedentaryOpen) {
        enqueueData(BraceletProtocol.buildSwitchCmd10(mSedentaryOpen));
    }

    // 按 packetSize 分包后放入发送队列，由发送线程写出
    public boolean enqueueData(byte[] data) {
        // Example: 45 bytes with packetSize 20 give chunks of 20, 20 and 5. An empty array queues
        // nothing. The size is read at call time, so chunks already queued keep their old size.
        if (gatt == null) {
            return false;
        }
        int length = data.length;
        int offset = 0;
        while (length > 0) {
            int chunkSize = packetSize;
            byte[] chunk;
            if (length < chunkSize) {
                chunk = new byte[length];
                System.arraycopy(data, offset, chunk, 0, length);
            } else {
                chunk = new byte[chunkSize];
                System.arraycopy(data, offset, chunk, 0, packetSize);
            }
            pendingPackets.add(chunk);
            offset += packetSize;
            length -= packetSize;
        }
        return false;
    }

    public final void handleDisplayData4(String displayData) {
        if (displayData != null) {
            Logger.logInfo(logTag, "displayData4 : " + displayData);
            lastDisplayData = displayData;
            receivedData = displayData;
            String[] array = displayData.split(" ");
            new Intent();
            try {
                // Token 2 = 1 marks a round status: token 3 = 1 resends the whole round on
                // BackgroundExecutor, token 3 = 0 closes it through handleReissueDone.
                if (Integer.parseInt(array[2], 16) == 1) {
                    if (Integer.parseInt(array[3], 16) == 1) {
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                resendMissing();
                            }
                        });
                    }
                    if (Integer.parseInt(array[3], 16) == 0) {
                        handleReissueDone();
                    }
                }
                // Tokens 4-5 are a little-endian SN: "03 00" gives 3, and frame 3 of the current
                // round is written again. SN 0 means no single frame is requested. Notifications
                // shorter than six bytes throw here and are caught.
                int data_sn = Integer.parseInt(array[5] + array[4], 16);
                if (data_sn > 0) {
                    DebugLog.logInfo(logTag, "displayData4 reissue data : " + displayData);
                    reissueCount++;
                    writeProtoCharacteristic(buildThemeData(data_sn, reissueRound));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetCommandState(false);
        }
    }

    public void setSendingEnabled(boolean status) {
        sendingEnabled = status;
    }

    public void sendRequest6() {
        enqueueData(BraceletProtocol.buildRequest6());
    }

    // Commands without a builder of their own: one frame each (the codes are the stand-in watch's).
    public void sendCameraMode(boolean open) {
        // The payload is one byte, 1 when open and 0 otherwise.
        enqueueData(BraceletProtocol.buildFrame(new byte[]{(byte) (open ? 1 : 0)}, (byte) 1, 0x06));
    }

    public void sendCloseCall() {
        enqueueData(BraceletProtocol.buildFrame(null, (byte) 1, 0x0c));
    }

    public void sendFactoryReset() {
        enqueueData(BraceletProtocol.buildFrame(null, (byte) 1, 0x1d));
    }

    /** The cycle values the service stored just before. */
    public void sendPhysiologicalCycle() {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(sharedPreferencesHelper.getCycleStartTime());
        // Year is stored as an offset from 2000 and month as 1-12, because Calendar months count
        // from 0; every field is cast to one byte.
        enqueueData(BraceletProtocol.buildFrame(new byte[]{(byte) (sharedPreferencesHelper.getCycleSwitch() ? 1 : 0),
                (byte) sharedPreferencesHelper.getMenstrualLength(), (byte) sharedPreferencesHelper.getCycleLength(),
                (byte) (start.get(java.util.Calendar.YEAR) - 2000), (byte) (start.get(java.util.Calendar.MONTH) + 1),
                (byte) start.get(java.util.Calendar.DAY_OF_MONTH)}, (byte) 1, 0x2b));
    }

    /**
     * isDialCommand routes this frame to CHAR_PROTO_1, and handleDisplayData2 recognises it as the
     * start frame.
     */
    public byte[] buildCommandStart() {
        return new byte[]{0, 0, 1, 1, 0, 0};
    }

    public final void sendReplacementData(int dataSn) {
        writeProtoCharacteristic(buildThemeData(dataSn, reissueRound));
    }

    public void sendLiftWrist(boolean lift) {
        enqueueData(BraceletProtocol.buildSwitchCmd9(lift));
    }

    /**
     * Synchronous counterpart of enqueueData for replies that must go out now: it splits the data
     * the same way, then writes each chunk with writeWithRetry, bypassing the queue and
     * waitingAnswer. Unlike the loop, any writeServiceUuid other than the alternate one uses the
     * main service. It returns false at the first failed chunk, and earlier chunks stay written.
     */
    public boolean writeSpecialCharacteristic(byte[] data) {
        Logger.logInfo(logTag, "writeSpecialCharacteristic = ack = " + Logger.bytesToHexSpaced(data));
        List<byte[]> packets = new ArrayList<>();
        int length = data.length;
        int offset = 0;
        while (length > 0) {
            int chunkSize = packetSize;
            if (length < chunkSize) {
                byte[] chunk = new byte[length];
                System.arraycopy(data, offset, chunk, 0, length);
                packets.add(chunk);
            } else {
                byte[] chunk = new byte[chunkSize];
                System.arraycopy(data, offset, chunk, 0, chunkSize);
                packets.add(chunk);
            }
            offset += packetSize;
            length -= packetSize;
        }
        UUID serviceUuid = ZhBraceletProfile.SERVICE_MAIN;
        UUID characteristicUuid = ZhBraceletProfile.CHAR_WRITE_MAIN;
        if (writeServiceUuid.equals(ZhBraceletProfile.CHAR_WRITE_ALT)) {
            serviceUuid = ZhBraceletProfile.SERVICE_ALT;
            characteristicUuid = ZhBraceletProfile.CHAR_WRITE_ALT;
        }
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        while (packets.size() > 0) {
            if (!writeWithRetry(characteristic, characteristicUuid, packets.remove(0))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every call here passes false, so queued chunks survive disconnects and exceptions and only
     * the per-command state is cleared.
     */
    public final void resetCommandState(boolean cleanPackets) {
        resetCmdState();
        receivedData = "";
        waitingAnswer = false;
        lastCommandTime = 0L;
        if (cleanPackets) {
            pendingPackets.clear();
            pendingChunks.clear();
        }
    }

    /**
     * Fresh zeroed buffers before the request. rxState and rxOffset are left as they are.
     */
    public void resetRxAndSendRequest89() {
        rxBuffer = new byte[400];
        rxBackupBuffer = new byte[400];
        enqueueData(BraceletProtocol.buildRequest89());
    }

    public void sendRequest88() {
        enqueueData(BraceletProtocol.buildRequest88());
    }

    public final void handleDeviceInfo(byte[] data) {
        // The parser also receives the preferences object; listeners are notified only when it
        // returns a result.
        DeviceInfo mDeviceInfo = BraceletProtocol.parseDeviceInfo(sharedPreferencesHelper, data);
        if (mDeviceInfo != null) {
            Logger.logInfo(logTag, "HandleDeviceInfo = mDeviceInfo = " + mDeviceInfo.toString());
            ListenerBroadcaster.notifyDeviceInfo(cbListeners, mDeviceInfo);
        } else {
            Logger.logInfo(logTag, "HandleDeviceInfo = No");
        }
    }

    public final void handleMeasureSpo2(byte[] data) {
        List mOffSpo2List = BraceletProtocol.parseOffSpo2List(data);
        if (mOffSpo2List != null && mOffSpo2List.size() > 0) {
            Logger.logInfo(logTag, "HandleMeasureSpo2 listData = " + mOffSpo2List.toString());
            ListenerBroadcaster.notifyOffSpo2Info(cbListeners, mOffSpo2List);
        } else {
            Logger.logInfo(logTag, "HandleMeasureSpo2 = no");
        }
    }

    /**
     * Zero calibration values fall back to 70, 120 and 70. Unlike the other handlers, listeners
     * are notified even when parsing returns null.
     */
    public final void handleHeartInfo(byte[] data) {
        int HRMax = 70;
        int SBPMax = 120;
        int DBPMax = 70;
        if (userCalibration != null) {
            HRMax = userCalibration.getUserCalibrationHR() == 0 ? 70 : userCalibration.getUserCalibrationHR();
            SBPMax = userCalibration.getUserCalibrationSBP() == 0 ? 120 : userCalibration.getUserCalibrationSBP();
            DBPMax = userCalibration.getUserCalibrationDBP() == 0 ? 70 : userCalibration.getUserCalibrationDBP();
        }
        HeartInfo mHeartInfo = BraceletProtocol.parseHeartInfo(data, HRMax, SBPMax, DBPMax);
        if (mHeartInfo != null) {
            Logger.logInfo(logTag, "mHeartInfo = mHeartInfo = " + mHeartInfo.toString());
        } else {
            Logger.logInfo(logTag, "mHeartInfo = mHeartInfo = null");
        }
        ListenerBroadcaster.notifyHeartInfo(cbListeners, mHeartInfo);
    }

    /**
     * A single attempt whose status is returned; verifyThemeBlock supplies the retries.
     */
    public boolean writeThemeCharacteristic(byte[] data) {
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(ZhBraceletProfile.SERVICE_THEME);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(ZhBraceletProfile.CHAR_THEME_WRITE);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        boolean status = this.gatt.writeCharacteristic(characteristic);
        Logger.logInfo(logTag, "writeThemeCharacteristic = status = " + status);
        return status;
    }

    /**
     * Only with the screensaver enabled: each reply still missing (key 31 or 33) is requested
     * again 150 ms later, and both requests may be posted.
     */
    public void getOtherData() {
        Logger.logInfo(logTag, "getOtherData = start");
        if (sharedPreferencesHelper.isScreensaverEnabled()) {
            if (!answerToThemeTrans) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRxAndSendRequest86();
                    }
                }, 150L);
            }
            if (!answerToMtu) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRxAndSendRequest89();
                    }
                }, 150L);
            }
        }
    }

    public final void handleMotion(byte[] data) {
        // Defaults of 170 and 65 apply when no profile was sent or a field is zero; results with
        // an invalid date are dropped.
        int height = 170;
        int weight = 65;
        if (userInfo != null) {
            if (userInfo.getUserHeight() != 0) {
                height = userInfo.getUserHeight();
            }
            if (userInfo.getUserWeight() != 0) {
                weight = userInfo.getUserWeight();
            }
        }
        MotionInfo mMotionInfo = BraceletProtocol.parseMotionInfo(data, height, weight);
        if (mMotionInfo != null && BraceletUtil.isValidDate(mMotionInfo.getMotionDate())) {
            Logger.logInfo(logTag, "HandleMotion = mMotionInfo = " + mMotionInfo.toString());
            ListenerBroadcaster.notifyMotionInfo(cbListeners, mMotionInfo);
        } else {
            Logger.logInfo(logTag, "HandleMotion = No");
        }
    }

    public void sendSwitchCmd32(boolean mNotificationVariant) {
        enqueueData(BraceletProtocol.buildSwitchCmd32(mNotificationVariant));
    }

    public void resetRxAndSendRequest86() {
        rxBuffer = new byte[400];
        rxBackupBuffer = new byte[400];
        enqueueData(BraceletProtocol.buildRequest86());
    }

    public byte[] buildSystemQuery() {
        return addProtoHeader(SystemProtoParser.buildQuery());
    }

    public byte[] buildCommandAllSet() {
        return new byte[]{0, 0, 1, 0, 0, 0};
    }

    /**
     * An empty or null list is dropped without a log line.
     */
    public final void handleOffBpList(byte[] data) {
        List mOffBpList = BraceletProtocol.parseOffBpList(data);
        if (mOffBpList != null && mOffBpList.size() > 0) {
            Logger.logInfo(logTag, "data = " + mOffBpList.toString());
            ListenerBroadcaster.notifyOffBpInfo(cbListeners, mOffBpList);
        }
    }

    public byte[] buildSystemRequest() {
        return addProtoHeader(SystemProtoParser.buildRequest());
    }

    /**
     * Stores state 0 and sends the screensaver packet 150 ms later, so the packet is built from
     * the updated state.
     */
    public void handleSendFailed() {
        sharedPreferencesHelper.setScreenState(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverPacket();
            }
        }, 150L);
    }

    public final void handleOffMotion(byte[] data) {
        List mOffMontionList = BraceletProtocol.parseOffMotionList(data);
        if (mOffMontionList != null && mOffMontionList.size() > 0) {
            Logger.logInfo(logTag, "HandleOffMotionModel = mOffMontionList = " + mOffMontionList.toString());
            ListenerBroadcaster.notifyOffMotionInfo(cbListeners, mOffMontionList);
        } else {
            Logger.logInfo(logTag, "HandleOffMotionModel = no");
        }
    }

    public byte[] buildFitnessSync() {
        return addProtoHeader(FitnessProtoParser.buildSync());
    }

    public void sendSwitchCmd8(boolean mAlwaysScreenLight) {
        enqueueData(BraceletProtocol.buildSwitchCmd8(mAlwaysScreenLight));
    }

    public final void handleScreensaverInfo(byte[] data) {
        ScreensaverInfo mScreensaverInfo = BraceletProtocol.parseScreensaverInfo(data);
        if (mScreensaverInfo != null) {
            Logger.logInfo(logTag, "HandleScreensaverInfo = mScreensaverInfo = " + mScreensaverInfo.toString());
            sharedPreferencesHelper.setScreenShape(mScreensaverInfo.getScreenShape());
            sharedPreferencesHelper.setScreenWidth(mScreensaverInfo.getScreenWidth());
            sharedPreferencesHelper.setScreenHeight(mScreensaverInfo.getScreenHeight());
            sharedPreferencesHelper.setTimeWidth(mScreensaverInfo.getTimeWidth());
            sharedPreferencesHelper.setTimeHeight(mScreensaverInfo.getTimeHeight());
        } else {
            Logger.logInfo(logTag, "HandleScreensaverInfo = no");
        }
    }

    /**
     * Notifies whenever notify is true, without consulting or setting themeFailNotified; every
     * call here passes true.
     */
    public final void finishThemeSending(boolean notify) {
        themeSending = false;
        themeStat = false;
        stopAllTimers();
        if (notify) {
            ListenerBroadcaster.notifyThemeResult(cbListeners, false);
        }
    }

    public void handleSendSuccess() {
        sharedPreferencesHelper.setScreenState(1);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverPacket();
            }
        }, 150L);
    }

    /**
     * Byte 13 equal to 1 counts as success; any other value is handled as a failure.
     */
    public final void handleSendState(byte[] data) {
        int mStatue = data[13] & 0xFF;
        Logger.logInfo(logTag, "HandleSendState = is_success = " + mStatue);
        if (mStatue == 0x01) {
            handleSendSuccess();
        } else {
            handleSendFailed();
        }
    }

    /**
     * Only logs the tag and its index; no state changes.
     */
    public final void handleSetStateCallback(byte[] data) {
        int tag = data[13] & 0xFF;
        Logger.logInfo(logTag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========tag = " + tag);
        int result = BraceletProtocol.indexOfCommandCode(tag);
        Logger.logInfo(logTag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========result == " + result);
    }

    /**
     * Only commandThread is interrupted, which ends its sleep early through the loop's catch.
     * protoCommandThread leaves its loop after its current 80 ms sleep. Pending Handler work is
     * cancelled, but reissueHandler is not touched.
     */
    public void release() {
        processing = false;
        Thread thread = commandThread;
        if (thread != null) {
            thread.interrupt();
            commandThread = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (timerTwoHandler != null) {
            timerTwoHandler.removeCallbacksAndMessages(null);
        }
        if (timerOneHandler != null) {
            timerOneHandler.removeCallbacksAndMessages(null);
        }
        if (timerThreeHandler != null) {
            timerThreeHandler.removeCallbacksAndMessages(null);
        }
        if (timerFiveHandler != null) {
            timerFiveHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Needs both a valid date and valid data; an invalid date is dropped without a log line.
     */
    public final void handleWoHeart(byte[] data) {
        WoHeartInfo mWoHeartInfo = BraceletProtocol.parseWoHeartInfo(data);
        if (mWoHeartInfo != null && BraceletUtil.isValidDate(mWoHeartInfo.getWoHeartDate())) {
            if (BraceletUtil.isValidData(mWoHeartInfo.getWoHeartData())) {
                Logger.logInfo(logTag, "HandleWoHeart = mWoHeartInfo = " + mWoHeartInfo.toString());
                ListenerBroadcaster.notifyWoHeartInfo(cbListeners, mWoHeartInfo);
            } else {
                Logger.logInfo(logTag, "HandleWoHeart = No");
            }
        }
    }

    public void sendRequest85() {
        enqueueData(BraceletProtocol.buildRequest85());
    }

    /**
     * Type 0, result 0: onFailure. Type 0, result 1: the bind reply is written synchronously, and
     * success gives onSuccess while a failed write falls through to onStart. Type 1, result 1:
     * onSuccess; type 1, result 0: onStart. Other combinations, or no callback, do nothing.
     */
    public final void handleBindInfo(byte[] data) {
        int type = data[13] & 0xff;
        int result = data[14] & 0xff;
        Logger.logInfo(logTag, "deviceBindInfo type = " + type + " result = " + result);
        if (ZhBraceletService.instance.syncCallback == null) {
            Logger.logInfo(logTag, "deviceBindInfo bindDeviceListener = null");
            return;
        }
        if (type == 0) {
            if (result == 0) {
                Logger.logInfo(logTag, "deviceBindInfo bind = refuse");
                ZhBraceletService.instance.syncCallback.onFailure();
                return;
            }
            if (result != 1) {
                return;
            }
            Logger.logInfo(logTag, "deviceBindInfo bind = agree");
            if (writeSpecialCharacteristic(BraceletProtocol.buildBindCommand(2))) {
                Logger.logInfo(logTag, "deviceBindInfo bind = agree = bindSuccess");
                ZhBraceletService.instance.syncCallback.onSuccess();
                return;
            }
            Logger.logInfo(logTag, "deviceBindInfo bind = agree = bindError");
        } else {
            if (type != 1) {
                return;
            }
            if (result != 0) {
                if (result != 1) {
                    return;
                }
                Logger.logInfo(logTag, "deviceBindInfo inquiry = Bound");
                ZhBraceletService.instance.syncCallback.onSuccess();
                return;
            }
            Logger.logInfo(logTag, "deviceBindInfo inquiry = Unbound");
        }
        ZhBraceletService.instance.syncCallback.onStart();
    }

    public byte[] buildFitnessConfig() {
        return addProtoHeader(FitnessProtoParser.buildConfig());
    }

    // 在 proto 数据前加两字节头 {1, 0}
    public final byte[] addProtoHeader(byte[] data) {
        // The second header byte stays 0. Null data gives just {1, 0}; {5, 6} gives {1, 0, 5, 6}.
        byte[] header = new byte[2];
        header[0] = 1;
        if (data == null) {
            return header;
        }
        byte[] result = new byte[data.length + 2];
        System.arraycopy(header, 0, result, 0, 2);
        System.arraycopy(data, 0, result, 2, data.length);
        return result;
    }

    public void sendSwitchInfo(SwitchInfo switchInfo) {
        enqueueData(BraceletProtocol.buildSwitchSettings(switchInfo));
    }

    public final int handleDeviceBaseInfo(byte[] data) {
        // Big-endian 16-bit MTU in bytes 13-14: 0x00, 0xF7 gives 247 and a payload of 244, floored
        // at 20 like handleThemeMtu.
        int mtu = (data[13] & 0xff) << 8 | data[14] & 0xff;
        Logger.logInfo(logTag, "\u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = MTU 01  = " + mtu);
        int payloadSize = mtu - 3;
        if (payloadSize < 20) {
            payloadSize = 20;
        }
        Logger.logInfo(logTag,
                "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = MTU 02  = " + payloadSize);
        int checkType = data[15] & 0xff;
        int[] flags = BraceletUtil.parseBitFlags(data[16]);
        // Check type 0 clears crc32Flag and 1 sets it; any other value keeps the previous setting.
        if (checkType == 0) {
            crc32Flag = false;
            Logger.logInfo(logTag,
                    "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u6821\u9a8c\u65b9\u5f0f = \u8001\u89c4\u5219(CRC8)");
        } else if (checkType == 1) {
            Logger.logInfo(logTag,
                    "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u6821\u9a8c\u65b9\u5f0f = \u65b0\u89c4\u5219(CRC32)");
            crc32Flag = true;
        }
        if (flags[0] == 1) {
            Logger.logInfo(logTag,
                    "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u662f\u5426\u9700\u8981\u5355\u5305\u56de\u5e94 = \u662f");
            singlePacketAck = true;
        } else {
            Logger.logInfo(logTag,
                    "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u662f\u5426\u9700\u8981\u5355\u5305\u56de\u5e94 = \u5426");
            singlePacketAck = false;
        }
        // The static mtuSize is always updated; handleResponse copies the returned value into
        // packetSize only when sendingEnabled is set.
        mtuSize = payloadSize;
        return payloadSize;
    }

    /**
     * True only for the two six-byte control frames from buildCommandStart and buildCommandAllSet.
     * Comparing the hex texts gives the same result as comparing the bytes.
     */
    public final boolean isDialCommand(byte[] data) {
        if (data != null && data.length > 0) {
            StringBuilder builder = new StringBuilder(data.length);
            for (byte b : data) {
                builder.append(String.format("%02X ", b));
            }
            String[] array = builder.toString().split(" ");
            if (Arrays.equals("00 00 01 01 00 00".split(" "), array)) {
                return true;
            }
            return Arrays.equals("00 00 01 00 00 00".split(" "), array);
        }
        return false;
    }

    public void sendScreensaverPacket() {
        enqueueData(BraceletProtocol.buildScreensaverPacket(sharedPreferencesHelper));
    }

    public void sendDateSettings() {
        // configureScreensaver runs first, so the offsets it stores are already in the preferences
        // object passed to buildDateSettings.
        configureScreensaver();
        enqueueData(BraceletProtocol.buildDateSettings(sharedPreferencesHelper));
    }

    public void resetRxAndSendCurrentTime() {
        rxBuffer = new byte[400];
        rxBackupBuffer = new byte[400];
        enqueueData(BraceletProtocol.buildCurrentTimePacket());
    }

    /**
     * Status "1" with a key from themeDataKeys, or status "2" with any key, returns true, meaning
     * the command is written without waiting for an answer. Example: key "18" with status "1"
     * gives true; key "3" with status "1" gives false.
     */
    public boolean isThemeAck(String key, String status) {
        boolean change_flag = true;
        if (status.equalsIgnoreCase(Integer.toHexString(0x01))) {
            for (String val : themeDataKeys) {
                if (key.equalsIgnoreCase(val)) {
                    return change_flag;
                }
            }
        } else if (status.equalsIgnoreCase(Integer.toHexString(0x02))) {
            return change_flag;
        }
        return false;
    }

    public byte[] buildFitnessRecord(int type) {
        return addProtoHeader(FitnessProtoParser.buildRecordRequest(type));
    }

    // 组装主题数据帧：index 为本轮内的帧序号，round 为轮次
    public byte[] buildThemeData(int index, int round) {
        byte[] header;
        // Frame 1 has a six-byte header (index, 0, totalCount little-endian, round little-endian);
        // the other frames have two bytes.
        if (index == 1) {
            header = new byte[]{(byte) index, 0, (byte) (ThemeTransferData.getInstance().totalCount & 0xff),
                    (byte) (ThemeTransferData.getInstance().totalCount >> 8 & 0xff), (byte) (round & 0xff),
                    (byte) (round >> 8 & 0xff)};
        } else {
            header = new byte[]{(byte) index, 0};
        }
        byte[] body;
        // Rounds before the last are cut at fixed offsets. Example with frameSize 240 and
        // roundSize 1000: round 2, frame 3 starts at 1000 + 240 + 1*244 = 1484 and spans 244
        // bytes. The extra 4 bytes balance the shorter header, so every frame is 246 bytes.
        if (round < ThemeTransferData.getInstance().totalCount) {
            if (index == 1) {
                int size = ThemeTransferData.getInstance().frameSize;
                body = new byte[size];
                int offset = (round - 1) * ThemeTransferData.getInstance().roundSize;
                System.arraycopy(ThemeTransferData.getInstance().data, offset, body, 0, size);
            } else {
                int size = ThemeTransferData.getInstance().frameSize + 4;
                body = new byte[size];
                int offset = (round - 1) * ThemeTransferData.getInstance().roundSize + ThemeTransferData.getInstance().frameSize
                        + (index - 2) * (ThemeTransferData.getInstance().frameSize + 4);
                System.arraycopy(ThemeTransferData.getInstance().data, offset, body, 0, size);
            }
        } else if (index == 1) {
            int dataLength = ThemeTransferData.getInstance().dataLength;
            int lastRound = round - 1;
            int remain = dataLength - ThemeTransferData.getInstance().roundSize * lastRound;
            body = ThemeTransferData.getInstance().slowRetryMs == index ? new byte[remain]
                    : new byte[ThemeTransferData.getInstance().frameSize];
            int offset = lastRound * ThemeTransferData.getInstance().roundSize;
            System.arraycopy(ThemeTransferData.getInstance().data, offset, body, 0, body.length);
        } else {
            int offset = (round - 1) * ThemeTransferData.getInstance().roundSize + ThemeTransferData.getInstance().frameSize
                    + (index - 2) * (ThemeTransferData.getInstance().frameSize + 4);
            int remain = ThemeTransferData.getInstance().dataLength - offset;
            body = ThemeTransferData.getInstance().slowRetryMs == index ? new byte[remain]
                    : new byte[ThemeTransferData.getInstance().frameSize + 4];
            System.arraycopy(ThemeTransferData.getInstance().data, offset, body, 0, body.length);
        }
        byte[] frame = new byte[header.length + body.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(body, 0, frame, header.length, body.length);
        return frame;
    }

    public byte[] buildGpsData(GpsInfo info) {
        return addProtoHeader(FitnessProtoParser.buildGps(info));
    }

    public void sendIntPacket(int mDefaultWeight, int mDefaultHeight) {
        enqueueData(BraceletProtocol.buildIntPacket(mDefaultWeight, mDefaultHeight));
    }

    public byte[] buildWatchFaceRequest(String name, int type) {
        return addProtoHeader(WatchFaceProtoParser.buildRequest(name, type));
    }

    /**
     * If a repair head armed handleReplacement, the SNs become the resend set and timer one starts
     * at once. The array aliases replacementSnAll, while the list is a copy, so code-24 removals
     * do not shift the indices being resent.
     */
    public void analysisThemeSn(byte[] data) {
        int[] snArray = BraceletUtil.parseSnArray(data);
        Logger.logInfo(logTag,
                "analysisThemeSn \u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u957f\u5ea6 = " + snArray.length);
        Logger.logInfo(logTag,
                "analysisThemeSn \u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u7b2c\u4e00\u4e2a = " + snArray[0]);
        if (handleReplacement) {
            int[] snList = BraceletUtil.parseSnArray(data);
            for (int sn : snList) {
                replacementSnAll.add(sn);
                replacementCount++;
            }
            handleReplacement = false;
            replacementSnArray = replacementSnAll;
            replacementSnList = new ArrayList<>(replacementSnArray);
            timerThreeCount = 0;
            startTimerOne();
        }
    }

    public void removeListener(DataListener listener) {
        if (cbListeners.contains(listener)) {
            cbListeners.remove(listener);
        }
    }

    /**
     * Despite the name, this gates both worker loops through commandSending.
     */
    public void setProtoProcessing(boolean status) {
        commandSending = status;
    }

    public final void handleMusicControl(byte[] data) {
        int music_control_cmd = data[13] & 0xFF;
        Logger.logInfo(logTag, "HandleMusicControl = music_control_cmd = " + music_control_cmd);
        ListenerBroadcaster.notifyMusicControl(cbListeners, music_control_cmd);
    }

    public void handleThemeDataFormat(BraceletPreferences preferences, byte[] data) {
        // Bit 0 of byte 20 stores data format 1; otherwise 0 is stored.
        if (BraceletUtil.parseBitFlags(data[20])[0] == 1) {
            Logger.logInfo(logTag, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u53cd\u5411");
            preferences.setDataFormat(1);
        } else {
            Logger.logInfo(logTag, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u6b63\u5411");
            preferences.setDataFormat(0);
        }
    }

    public void sendTextPacket(String phoneNumber, int mNotificationPkgHash) {
        enqueueData(BraceletProtocol.buildTextPacket(phoneNumber, mNotificationPkgHash));
    }

    public byte[] buildSystemSetting(boolean enable, String first, String second) {
        return addProtoHeader(SystemProtoParser.buildSetting(enable, first, second));
    }

    /**
     * Encodes the bitmaps, with style 0 as the encoder flag, and passes the buffer to the
     * listeners; nothing is written to the device here.
     */
    public void sendClockDial(byte[] pkgData, int lcdWidth, int lcdHeight, int lcdFormat, Bitmap testWord, Bitmap themePic) {
        byte[] buffer = ColorBitmapEncoder.encodeBitmap(sharedPreferencesHelper.getStyle() == 0, pkgData, lcdWidth,
                lcdHeight, lcdFormat, testWord, themePic);
        ListenerBroadcaster.notifyRawData(cbListeners, buffer);
    }

    public final void handleSleep(byte[] data) {
        // Listeners hear only results with a valid date; anything else is only logged.
        SleepInfo mSleepInfo = BraceletProtocol.parseSleepInfo(data);
        if (mSleepInfo != null && BraceletUtil.isValidDate(mSleepInfo.getSleepDate())) {
            Logger.logInfo(logTag, "HandleSleep = mSleepInfo = " + mSleepInfo.toString());
            ListenerBroadcaster.notifySleepInfo(cbListeners, mSleepInfo);
        } else {
            Logger.logInfo(logTag, "HandleSleep = No");
        }
    }
}
