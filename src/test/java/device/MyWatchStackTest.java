/*
 * Runs the MY watch stack under Robolectric. connect() resets the BleMessageHandler and WriteQueue
 * singletons, connects a BleDevice, attaches a MyWatchStandIn loaded from the my-sync.hex resource
 * to the GATT held by the GattConnection singleton, and requires the last reported state to be
 * connected. Tests call WatchSession methods, let settle() move the main looper on, and check what
 * the session's callbacks produced and which frames or acknowledgements the watch recorded. One
 * test drives DeviceDataHandler directly to check how it joins chunks into frames.
 */
package device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ble.message.BleMessageHandler;
import app.device.connection.WatchSession;
import ble2.WriteQueue;
import callback.SleepCallback;
import callback.StepCallback;
import callback.TransferCallback;
import gatt.GattConnection;
import standin.my.MyWatchStandIn;

/** The MY stack joined end to end against the watch stand-in under the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyWatchStackTest {
    private MyWatchStandIn watch;
    private WatchSession session;
    /**
     * States the session reports to the app listener, in order; connect() checks only the last
     * one.
     */
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        // Both are process-wide singletons, so what an earlier test left in them is cleared before
        // connecting.
        BleMessageHandler.getInstance().reset();
        WriteQueue.getInstance().resetWriteState();
        Application context = RuntimeEnvironment.getApplication();
        // Granted before connecting, as the user would do on a device.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BleDevice device = new BleDevice(context,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:00:00:00:00:07"), manager);
        session = device.connect();
        session.setAppListener(states::add);
        watch = new MyWatchStandIn(Paths.get(getClass().getResource("/standin/my-sync.hex").toURI()));
        // The watch attaches to the GATT object the connection singleton holds after
        // device.connect() has returned.
        watch.attach(GattConnection.getInstance().getGatt());
        settle();
        assertEquals(BluetoothProfile.STATE_CONNECTED, (int) states.get(states.size() - 1));
    }

    private static void settle() {
        // Twenty steps of 600 ms move the main looper on 12 s in all, letting queued writes,
        // replies and timeouts run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    @Test
    public void historyFramesFromTheWatchBecomeStepAndSleepRecords() {
        Map<Integer, CRPStepInfo> steps = new HashMap<>();
        Map<Integer, CRPSleepInfo> sleeps = new HashMap<>();
        session.setQueryListener(new StepCallback() {
            @Override public void onInfo(CRPStepInfo info) { }
            @Override public void onIndexedInfo(int type, CRPStepInfo info) { steps.put(type, info); }
        });
        session.setHandlerListener(new SleepCallback() {
            @Override public void onInfo(CRPSleepInfo info) { }
            @Override public void onIndexedInfo(int type, CRPSleepInfo info) { sleeps.put(type, info); }
        });
        // Each record is looked up below under the type it was requested with: 0 for steps, 3 for
        // sleep.
        session.setSwitch((byte) 0);
        session.setSwitch((byte) 3);
        settle();

        CRPStepInfo today = steps.get(0);
        assertEquals(8000, today.getSteps());
        assertEquals(6000, today.getDistance());
        assertEquals(300, today.getCalories());
        CRPSleepInfo night = sleeps.get(3);
        assertEquals(240, night.getLightTime());
        assertEquals(240, night.getRestfulTime());
        // 240 light minutes plus 240 restful minutes make the 480-minute total.
        assertEquals(480, night.getTotalTime());
    }

    @Test
    public void stepHistoryIsNotTakenForSleepWhenOnlySleepIsAskedFor() {
        Map<Integer, CRPSleepInfo> sleeps = new HashMap<>();
        // With no step listener, the reply to the type 0 request has nowhere to go and must not be
        // handed to the sleep handler.
        session.setQueryListener(null);
        session.setHandlerListener(new SleepCallback() {
            @Override public void onInfo(CRPSleepInfo info) { }
            @Override public void onIndexedInfo(int type, CRPSleepInfo info) { sleeps.put(type, info); }
        });
        session.setSwitch((byte) 0);
        session.setSwitch((byte) 3);
        settle();

        assertEquals(java.util.Collections.singleton(3), sleeps.keySet());
    }

    @Test
    public void aStrayOrOversizedChunkDoesNotCompleteAFrame() {
        // handlePacket returns true only when a chunk completes a frame.
        ble2.DeviceDataHandler handler = new ble2.DeviceDataHandler();
        assertEquals(true, handler.handlePacket(MyWatchStandIn.hex("FEEA10063300")));
        // a chunk after the finished frame is not that frame again
        assertEquals(false, handler.handlePacket(MyWatchStandIn.hex("0102")));
        // a chunk longer than what the frame still lacks does not finish it half-filled
        assertEquals(false, handler.handlePacket(MyWatchStandIn.hex("FEEA10073300")));
        // The chunk after the rejected one does not complete a frame either.
        assertEquals(false, handler.handlePacket(MyWatchStandIn.hex("0102")));
    }

    @Test
    public void alarmWrittenThroughCommandWriterIsSentAsItsFrameAndReadBack() {
        CRPAlarmClockInfo alarm = new CRPAlarmClockInfo(1, 7, 30, 127, true);
        session.setAlarmClock(alarm);
        List<CRPAlarmClockInfo> readBack = new ArrayList<>();
        // The read-back callback is set after the write; settle() then lets both the write and the
        // watch's alarm reply run.
        session.setReminderCallback(readBack::addAll);
        settle();

        // framesIn index 0 is the first frame the watch received, the alarm write, compared byte
        // for byte.
        assertArrayEquals(MyWatchStandIn.hex("FEEA100D11010101071E00007F"), watch.framesIn.get(0));
        assertEquals(5, readBack.size()); // the watch's five alarm slots
        // The written values 7:30 with repeat mode 127 come back at index 1 of the read-back list.
        assertEquals(7, readBack.get(1).getHour());
        assertEquals(30, readBack.get(1).getMinute());
        assertEquals(127, readBack.get(1).getRepeatMode());
    }

    @Test
    public void watchFaceBackgroundIsAcceptedOnlyWhenTheWatchCrcMatches() throws Exception {
        // First run: the image arrives intact and the transfer finishes. Second run: the watch
        // corrupts it, its acknowledgement changes and the callback gets error 3.
        assertEquals("ok", sendBackground(false));
        assertArrayEquals(new byte[4], watch.imageAck);

        assertEquals("error 3", sendBackground(true));
        assertArrayEquals(MyWatchStandIn.hex("FFFFFFFF"), watch.imageAck);
    }

    private String sendBackground(boolean corrupt) throws Exception {
        watch.corruptImage = corrupt;
        // A small blue bitmap with one red pixel keeps the transfer short while its content is not
        // uniform.
        Bitmap face = Bitmap.createBitmap(24, 24, Bitmap.Config.RGB_565);
        face.eraseColor(Color.BLUE);
        face.setPixel(3, 5, Color.RED);
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        String[] result = {null};
        session.setWatchFaceBackground(
                new CRPWatchFaceBackgroundInfo(face, null, CRPWatchFaceLayoutInfo.CompressionType.ORIGINAL),
                new TransferCallback() {
                    @Override public void onStart() { }
                    @Override public void onProgress(int progress) { }
                    @Override public void onFinish() { result[0] = "ok"; }
                    @Override public void onError(int errorCode) { result[0] = "error " + errorCode; }
                });
        app.transfer.ImageTransfer transfer = com.crrepa.ble.d.h.e.d.OooO0OO();
        // Real time passes between checks without idling the looper, so the loop ends when the
        // transfer reports paused or after 200 × 10 ms = 2 s.
        for (int i = 0; i < 200 && !transfer.isPaused(); i++) {
            Thread.sleep(10);
        }
        settle();
        // A transfer that neither finished nor failed leaves null and fails the test here.
        assertNotNull(result[0]);
        return result[0];
    }
}
