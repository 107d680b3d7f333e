/*
 * Robolectric test that creates ZhBraceletService and registers a DataListener that records each
 * motion and sleep callback. It then feeds hand-built frames through the service's commandManager,
 * split as 20-byte notifications, and checks the decoded records. frame() lays out the header,
 * length and CRC. notify() idles the main looper, so posted work has run before the asserts. The
 * service is destroyed after each test.
 */
package com.melrenia.zhbraceletsdk.service;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.bracelet.callback.DataListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Watch notifications given as bytes, through the ZH service, its commander and protocol code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhBraceletServiceTest {
    private ServiceController<ZhBraceletService> controller;
    private ZhBraceletService service;
    /**
     * Collects both kinds of record in arrival order, so the indexes in the asserts follow the
     * order in which the frames were sent.
     */
    private final List<Object> records = new ArrayList<>();

    @Before
    public void start() {
        controller = Robolectric.buildService(ZhBraceletService.class).create();
        service = controller.get();
        service.addSimplePerformerListener(new DataListener() {
            @Override public void onMotionInfo(MotionInfo info) { records.add(info); }
            @Override public void onSleepInfo(SleepInfo info) { records.add(info); }
        });
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /** A ZH frame from the watch: 13-byte 0xAB header, CRC-8 of the payload in byte 4. */
    private static byte[] frame(int key, int... values) {
        byte[] payload = new byte[values.length];
        for (int i = 0; i < values.length; i++) payload[i] = (byte) values[i];
        byte[] f = new byte[13 + payload.length];
        f[0] = (byte) 0xAB;
        // Bytes 2 and 3 hold the frame length minus 8, high byte first: ten values make a 23-byte
        // frame and a field of 0x000F.
        f[2] = (byte) ((f.length - 8) >> 8);
        f[3] = (byte) (f.length - 8);
        // The checksum covers the payload only and comes from the service's own BraceletUtil, so
        // the test and the decoder use the same algorithm.
        f[4] = (byte) BraceletUtil.crc8(payload, 0, payload.length);
        f[8] = 3;
        // Byte 10 selects the record kind: 2 for the motion frames below, 3 for sleep and 8 for
        // device info.
        f[10] = (byte) key;
        f[12] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 13, payload.length);
        return f;
    }

    /** Sends the bytes as the watch does: notifications of at most 20 bytes. */
    private void notify(UUID uuid, byte[] data) {
        // A 23-byte frame goes out as two notifications of 20 and 3 bytes, so the decoder has to
        // join the pieces.
        for (int i = 0; i < data.length; i += 20) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, 0, 0);
            c.setValue(Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
            service.commandManager.onCharacteristicChanged(c);
        }
        // Runs the callbacks posted to the main looper, so the listener has its records before any
        // assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** 2024-06-01 packed as the watch packs dates. */
    private static final int Y = (24 << 2) | (6 >> 2), MD = ((6 & 3) << 6) | (1 << 1);

    @Test
    public void motionAndSleepFramesBecomeRecords_badChecksumIsDropped() {
        // After the packed date comes a two-byte count of 3, then three two-byte step values: 100
        // + 250 + 50 gives the 400 steps asserted below.
        byte[] motion = frame(2, Y, MD, 0, 3, 0, 100, 0, 250, 0, 50);
        notify(ZhBraceletProfile.CHAR_NOTIFY_MAIN, motion);
        // Sleep from 23:00: light at 23:00, deep at 01:30, end marker at 06:30.
        byte[] sleep = frame(3, Y, MD, 3, 23 << 3, 2, (1 << 3) | (30 >> 3), (30 & 7) << 5 | 3,
                (6 << 3) | (30 >> 3), (30 & 7) << 5 | 5);
        notify(ZhBraceletProfile.CHAR_NOTIFY_MAIN, sleep);
        byte[] corrupt = frame(2, Y, MD, 0, 1, 0, 7);
        // Flipping bits in the stored checksum makes it disagree with the payload, so this frame
        // must produce no record; the size of 2 below checks that.
        corrupt[4] ^= 0x55;
        notify(ZhBraceletProfile.CHAR_NOTIFY_MAIN, corrupt);

        assertEquals(2, records.size());
        MotionInfo m = (MotionInfo) records.get(0);
        assertEquals("2024-06-01", m.getMotionDate());
        assertEquals(Arrays.asList(100, 250, 50), m.getMotionData());
        assertEquals(400, m.getMotionStep());
        assertEquals(306f, m.getMotionDistance(), 0.5f);
        SleepInfo s = (SleepInfo) records.get(1);
        assertEquals("2024-06-01", s.getSleepDate());
        // Light sleep runs from 23:00 to 01:30, across midnight, for 150 minutes; deep sleep runs
        // from 01:30 to the 06:30 end marker, for 300 minutes.
        assertEquals(150, s.getSleepLightTime());
        assertEquals(300, s.getSleepDeepTime());
    }

    @Test
    public void aFourByteDeviceNumberKeepsItsZeroDigits() {
        List<String> versions = new ArrayList<>();
        // A second listener on the same service; it overrides only the device-info callback.
        service.addSimplePerformerListener(new DataListener() {
            @Override public void onDeviceInfo(com.melrenia.zhbraceletsdk.bean.DeviceInfo info) { versions.add(info.getDeviceVersionName()); }
        });
        // Device number 0x00000105 in bytes 25, 24, 23 and 14 (flag 0x04 in byte 22), version 7.
        notify(ZhBraceletProfile.CHAR_NOTIFY_MAIN, frame(8, 87, 5, 7, 0, 0, 0, 0, 0, 0, 0x04, 0x01, 0, 0));

        // 0x00000105 is 261, and the version byte 7 follows after a dot, which gives 261.7.
        assertEquals(Arrays.asList("261.7"), versions);
    }
}
