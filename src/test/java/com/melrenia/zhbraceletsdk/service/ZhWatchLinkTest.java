/*
 * Drives ZhBraceletService end to end under Robolectric, with Bluetooth switched on in the shadow
 * adapter and a ZhWatch attached to the service's GATT handle. Each test starts from connect(),
 * which registers listeners that append to the shared events list, connects, and waits for the
 * ready callback. Tests then call service methods and poll with await until a callback result
 * shows up. Some tests point the watch at a record file through the zh.watch.data system property,
 * which stop() clears before destroying the service. The assertions check both what the app's
 * callbacks got and what the watch recorded: settings, received bytes and deleted ids.
 */
package com.melrenia.zhbraceletsdk.service;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.bracelet.callback.DataListener;
import app.bracelet.callback.IntResultCallback;
import app.bracelet.callback.SimpleCallback;
import app.bracelet.callback.TimeoutCallback;
import standin.zh.ZhWatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ZH service over Robolectric's Bluetooth shadows, against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhWatchLinkTest {
    private ServiceController<ZhBraceletService> controller;
    private ZhBraceletService service;
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh watch and an empty
     * events list.
     */
    private final ZhWatch watch = new ZhWatch();
    /**
     * Callback results in arrival order: strings for link changes, device info and completion, and
     * Integer step totals, so one assertion can compare the whole sequence.
     */
    private final List<Object> events = new ArrayList<>();

    /** Runs the main looper until the condition holds; the radio and the senders are threads. */
    private void await(Callable<Boolean> condition) throws Exception {
        // The main looper's clock goes on about as fast as real time, so the service's own
        // timeouts (2 s per notification channel) keep their meaning.
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            // Each pass moves the looper on 10 ms and sleeps 10 ms, so 1500 passes give about 15
            // s; the assert after the loop fails the test if the condition never held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Before
    public void connect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on before the service is created, as on a phone with Bluetooth on.
        shadowOf(adapter).setEnabled(true);
        controller = Robolectric.buildService(ZhBraceletService.class).create();
        service = controller.get();
        service.addConnectorListener(new SimpleCallback() {
            @Override public void onStart() { events.add("ready"); }
            @Override public void onFinish() { events.add("lost"); }
        });
        service.addSimplePerformerListener(new DataListener() {
            @Override public void onDeviceInfo(DeviceInfo info) { events.add(info.getDeviceVersionName() + " " + info.getDeviceBattery() + "%"); }
            @Override public void onMotionInfo(MotionInfo info) { events.add(info.getMotionStep()); }
            @Override public void onSyncComplete() { events.add("complete"); }
        });
        service.connectDevice("C0:11:22:33:44:55");
        // Three seconds of looper time let the connect request run before the watch attaches to
        // the service's GATT handle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        watch.attach(service.mBluetoothGatt);
        watch.linkUp();
        await(() -> events.contains("ready"));
    }

    @After
    public void stop() {
        // Cleared so a record file set by one test is not read by the next.
        System.clearProperty("zh.watch.data");
        controller.destroy();
    }

    @Test
    public void settingsReachTheWatch_andASyncBringsItsRecords() throws Exception {
        File data = File.createTempFile("zh-records", ".txt");
        data.deleteOnExit();
        // One motion record for 2024-06-01: three hours of 100, 250 and 50 steps.
        Files.write(data.toPath(), "02 61 82 00 03 00 64 00 FA 00 32\n".getBytes());
        // The watch reads its records from the path in this property.
        System.setProperty("zh.watch.data", data.getPath());

        service.setTimeFormat(true);
        service.setUserInfo(new UserInfo(172, 64, 30, true));
        service.syncTime();
        // The sync ends with onSyncComplete; the device info and motion callbacks come before it.
        await(() -> events.contains("complete"));

        // setTimeFormat(true) shows up as 0x80 in the first byte of setting 0x1e.
        assertEquals((byte) 0x80, watch.settings.get(0x1e)[0]);
        // The constructor gets 172, 64, 30, but the watch stores 30, 172, 64 in that order,
        // followed by 0.
        assertArrayEquals(new byte[]{30, (byte) 172, 64, 0}, watch.settings.get(0x04));
        // The step entry is the Integer 100 + 250 + 50 = 400, the total of the record's three
        // hours.
        assertEquals(Arrays.asList("ready", "3.7 87%", 400, "complete"), events);
    }

    @Test
    public void firmwareFileGoesOutInRoundsToTheEnd() throws Exception {
        byte[] firmware = new byte[1500];
        // Multiplying by 7 and truncating to a byte gives a varying pattern, so a chunk lost,
        // repeated or out of order changes what the watch received.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        List<Object> progress = new ArrayList<>();
        service.startOtaPrepare(false, "2.0", "md5", new IntResultCallback() {
            // onStart stands for a prepare timeout here; onResult with 0 lets the transfer start.
            @Override public void onStart() { progress.add("prepare timeout"); }
            @Override public void onResult(int value) { progress.add("prepared " + value); }
        });
        await(() -> progress.contains("prepared 0"));
        service.sendProtoData("ota", firmware, new TimeoutCallback() {
            @Override public void onStart() { progress.add("failed"); }
            @Override public void onProgress2(int round, int rounds) { progress.add(round + "/" + rounds); }
            @Override public void onSuccess() { progress.add("done"); }
            @Override public void onTimeout() { progress.add("timeout"); }
        });
        await(() -> progress.contains("done"));

        // 1500 bytes at the default MTU make three rounds; each reports once.
        assertEquals(3, progress.stream().filter(p -> p.toString().endsWith("/3")).count());
        // With prepared 0 as the first entry, no timeout came before preparation finished.
        assertEquals("prepared 0", progress.get(0));
        assertArrayEquals(firmware, watch.received.toByteArray());
    }

    @Test
    public void dialRefusedByABusyWatchIsNeverSent() throws Exception {
        // The watch answers the prepare with 1 rather than 0.
        watch.prepareAnswer = 1;
        List<Object> answers = new ArrayList<>();
        service.startWatchFacePrepare("77", 4096, new app.bracelet.callback.ProgressCallback() {
            @Override public void onStart() { answers.add("prepare timeout"); }
            @Override public void onProgress(int status) { answers.add(status); }
        });
        await(() -> !answers.isEmpty());
        // Eleven more seconds of looper time give any retry or late send its chance before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // Only the refusal status reaches the callback, no dial bytes arrive, and the command
        // manager is not left set to reissue.
        assertEquals(Arrays.asList(1), answers);
        assertEquals(0, watch.received.size());
        assertFalse(service.commandManager.reissue);
    }

    @Test
    public void todaysWorkoutsComeOverTheProtobufChannelAndAreDeletedOnTheWatch() throws Exception {
        File data = File.createTempFile("zh-workouts", ".txt");
        data.deleteOnExit();
        // Two W lines; going by the asserts below, the second field is the id the watch deletes
        // and the fifth is the reported distance.
        Files.write(data.toPath(), "W 11 1717200000 1800 5000 320 6400\nW 12 1717300000 600 1200 90 1500\n".getBytes());
        System.setProperty("zh.watch.data", data.getPath());
        List<Object> sync = new ArrayList<>();
        service.setSyncProtoHistoryListener(new app.bracelet.callback.SportCallback() {
            @Override public void onStart() { sync.add("timeout"); }
            @Override public void onProgress(int i, int len) {}
            @Override public void onFinish() { sync.add("no data"); }
            @Override public void onSportInfo(com.melrenia.zhbraceletsdk.bean.SportModleInfo info) { sync.add(info.reportDistance); }
            // onCancel adds the end label that closes the sync.
            @Override public void onCancel() { sync.add("end"); }
        });
        service.requestSportIdsToday();
        await(() -> sync.contains("end"));

        assertEquals(Arrays.asList(5000L, 1200L, "end"), sync);
        // Each record is deleted on the watch once it has been read, in the file's order.
        assertEquals(Arrays.asList(11, 12), watch.deleted);
    }

    @Test
    public void afterAnAgpsFileTheWatchAsksForThePhonesGps() throws Exception {
        // After an AGPS file arrives, the watch asks whether the phone's GPS is on.
        watch.wantsGps = true;
        List<Object> agps = new ArrayList<>();
        service.sendProtoData("lto", new byte[300], new TimeoutCallback() {
            @Override public void onStart() { agps.add("failed"); }
            @Override public void onProgress2(int round, int rounds) {}
            @Override public void onSuccess() {
                // The AGPS callback is only registered once the file has gone out, so the answer
                // checked is the one the watch sends after the transfer.
                service.setAGpsCallback(new app.bracelet.callback.ToggleCallback() {
                    @Override public void onStart() { agps.add("no answer"); }
                    @Override public void onResult(boolean isOpen) { agps.add("needs gps " + isOpen); }
                });
            }
            @Override public void onTimeout() { agps.add("timeout"); }
        });
        await(() -> !agps.isEmpty());
        // Eleven more seconds would let a no answer, failure or timeout entry show up; the list
        // must hold only the watch's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(Arrays.asList("needs gps true"), agps);
    }
}
