// Stand-in for a ZH ("ZHOU_HAI") watch on the other end of the BLE link, for tests under
// Robolectric's Bluetooth shadows: it offers the watch's GATT services, answers the app's 0xAB
// command frames, the paged protobuf channel and the big-file rounds, keeps the settings written
// to it, and for a sync sends the records of the data file named by the system property
// "zh.watch.data": one line per record, a command key and payload bytes in hex, or a workout as
// "W id start-seconds duration-s distance-m kcal steps" in decimal; each record is sent moved by
// whole days so that the newest day in the file is today (the steps, sleep and all-day heart
// records carry their date in the first two payload bytes). The one on the air (onAir)
// is at zh.watch.address, else C0:12:34:56:90:03, and advertises product code 9003 (zh.watch.productId).
package standin.zh;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.zh.wear.protobuf.ProtoMessage;
import com.zh.wear.protobuf.WearProtos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.robolectric.Shadows.shadowOf;

public class ZhWatch extends BluetoothGattCallback {
    private static UUID uuid(int id) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    // The watch's GATT layout (the same numbers the app's ZhBraceletProfile names).
    static final UUID MAIN = uuid(0x6e400001), WRITE = uuid(0x6e400002), NOTIFY = uuid(0x6e400003);
    static final UUID PROTO = uuid(0x0000fe68);
    static final UUID P1 = uuid(0x0000fe61), P2 = uuid(0x0000fe62), P3 = uuid(0x0000fe63), P4 = uuid(0x0000fe64);
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Settings as written by the app, by command key. */
    public final Map<Integer, byte[]> settings = new ConcurrentHashMap<>();
    /** Files received over the big-data channel. */
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** Answer to a firmware or dial prepare request: 0 ready, 1 busy. */
    public volatile int prepareAnswer = 0;
    /** After a whole file (an AGPS file), whether the watch asks for the phone's GPS. */
    public volatile boolean wantsGps;
    public volatile int battery = 87;
    /** Whether a bind was agreed and confirmed. */
    public volatile boolean bound;
    /** Workouts the app deleted after syncing them. */
    public final java.util.List<Integer> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static ZhWatch onAir;

    /** The watch on the air, which a scan finds and a connect to its address reaches. */
    public static synchronized ZhWatch onAir() {
        if (onAir == null) onAir = new ZhWatch();
        return onAir;
    }

    public static String address() {
        return System.getProperty("zh.watch.address", "C0:12:34:56:90:03");
    }

    /** Its advertising data: flags, maker id 0x27F0 with its product code, its MAC, its name "Z1". */
    public static byte[] advertisement() {
        int product = Integer.getInteger("zh.watch.productId", 9003);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {2, 1, 6, 5, 5, (byte) 0xF0, 0x27, (byte) product, (byte) (product >> 8), 7, (byte) 0xFF}, 0, 11);
        for (String part : address().split(":")) out.write(Integer.parseInt(part, 16));
        out.write(new byte[] {3, 9, 'Z', '1'}, 0, 4);
        return out.toByteArray();
    }

    private final ExecutorService radio = Executors.newSingleThreadExecutor();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private final ByteArrayOutputStream pages = new ByteArrayOutputStream();
    private int pagesExpected;
    private byte[] answer;
    private int roundFrames;
    private int framesSeen;
    private boolean lastRound;

    /** Takes the GATT the app opened: offers the services and stands between it and the app's callback. */
    public void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).addDiscoverableService(service(MAIN, WRITE, NOTIFY));
        shadowOf(gatt).addDiscoverableService(service(PROTO, P1, P2, P3, P4));
    }

    private BluetoothGattService service(UUID id, UUID... chars) {
        BluetoothGattService s = new BluetoothGattService(id, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID c : chars) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            s.addCharacteristic(ch);
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        return s;
    }

    public void linkUp() {
        radio.execute(() -> {
            pause(50); // the link comes up after the connect call returned
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        // A real radio answers later, not inside the write call.
        radio.execute(() -> {
            pause(15);
            app.onDescriptorWrite(g, d, status);
        });
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] v = c.getValue().clone();
        UUID id = c.getUuid();
        radio.execute(() -> {
            if (id.equals(WRITE)) onCommandBytes(v);
            else if (id.equals(P2)) onRequestPage(v);
            else if (id.equals(P1)) onAnswerAck(v);
            else if (id.equals(P4)) onFileFrame(v);
            else if (id.equals(P3)) onIdsAck(v);
        });
    }

    private void notifyApp(UUID id, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id, 0, 0);
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }

    // --- 0xAB command frames ---

    private void onCommandBytes(byte[] chunk) {
        frame.write(chunk, 0, chunk.length);
        byte[] f = frame.toByteArray();
        if (f.length < 4 || f.length < ((f[2] & 0xff) << 8 | f[3] & 0xff) + 8) return;
        frame.reset();
        int key = f[10] & 0xff;
        byte[] payload = Arrays.copyOfRange(f, 13, f.length);
        if (key == 0x34) {
            if (payload[0] == 0) send(52, 0, 1); // bind request: agreed on the watch
            else if (payload[0] == 1) send(52, 1, bound ? 1 : 0); // inquiry: bound or not
            else if (payload[0] == 2) bound = true; // the phone confirms the agreed bind
        } else if (key == 0x01) {
            settings.put(key, payload); // the time; the watch then sends what it recorded
            sync();
        } else {
            settings.put(key, payload);
        }
    }

    /** Device info, the records of the data file, then "complete". */
    private void sync() {
        byte[] info = new byte[13];
        info[0] = (byte) battery;
        info[1] = 3; // device number
        info[2] = 7; // version
        send(8, info);
        try {
            for (String[] hex : records()) {
                if (hex[0].equals("W")) continue;
                byte[] payload = new byte[hex.length - 1];
                for (int i = 1; i < hex.length; i++) payload[i - 1] = (byte) Integer.parseInt(hex[i], 16);
                send(Integer.parseInt(hex[0], 16), payload);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        send(4);
    }

    /** The data file's records, split in fields, each moved by whole days so that the newest falls on today. */
    private static java.util.List<String[]> records() throws IOException {
        java.util.List<String[]> records = new java.util.ArrayList<>();
        String file = System.getProperty("zh.watch.data");
        if (file == null) return records;
        LocalDate newest = null;
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty()) continue;
            records.add(f);
            LocalDate day = day(f);
            if (day != null && (newest == null || day.isAfter(newest))) newest = day;
        }
        long days = newest == null ? 0 : ChronoUnit.DAYS.between(newest, LocalDate.now());
        for (String[] f : records) {
            LocalDate day = day(f);
            if (day == null) continue;
            if (f[0].equals("W")) {
                f[2] = String.valueOf(Instant.ofEpochSecond(Long.parseLong(f[2])).atZone(ZoneId.systemDefault()).plusDays(days).toEpochSecond());
            } else {
                // year-2000 in 6 bits, month in 4, day in 5, the last bit kept
                day = day.plusDays(days);
                f[1] = String.format("%02X", (day.getYear() - 2000) << 2 | day.getMonthValue() >> 2);
                f[2] = String.format("%02X", (day.getMonthValue() & 3) << 6 | day.getDayOfMonth() << 1 | Integer.parseInt(f[2], 16) & 1);
            }
        }
        return records;
    }

    /** A workout's start day, or the date packed in a steps (02), sleep (03) or all-day heart (0D) record; null for others. */
    private static LocalDate day(String[] f) {
        if (f[0].equals("W")) return Instant.ofEpochSecond(Long.parseLong(f[2])).atZone(ZoneId.systemDefault()).toLocalDate();
        int key = Integer.parseInt(f[0], 16);
        if ((key != 2 && key != 3 && key != 13) || f.length < 3) return null;
        int b0 = Integer.parseInt(f[1], 16), b1 = Integer.parseInt(f[2], 16);
        try {
            return LocalDate.of(2000 + (b0 >> 2), (b0 & 3) << 2 | b1 >> 6, (b1 & 0x3e) >> 1);
        } catch (DateTimeException e) {
            return null; // a record with no valid date goes as it is
        }
    }

    private void send(int key, int... values) {
        byte[] p = new byte[values.length];
        for (int i = 0; i < p.length; i++) p[i] = (byte) values[i];
        send(key, p);
    }

    /** A frame with the CRC-8 of its payload, in 20-byte notifications. */
    private void send(int key, byte[] payload) {
        byte[] f = new byte[13 + payload.length];
        f[0] = (byte) 0xAB;
        f[2] = (byte) ((f.length - 8) >> 8);
        f[3] = (byte) (f.length - 8);
        int crc = 0;
        for (byte b : payload) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
        }
        f[4] = (byte) crc;
        f[8] = 3;
        f[10] = (byte) key;
        f[11] = (byte) (payload.length >> 8);
        f[12] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 13, payload.length);
        for (int i = 0; i < f.length; i += 20) notifyApp(NOTIFY, Arrays.copyOfRange(f, i, Math.min(f.length, i + 20)));
    }

    // --- paged protobuf channel ---

    private void onRequestPage(byte[] v) {
        if (v.length == 6 && v[0] == 0 && v[1] == 0 && v[2] == 0 && v[3] == 0) {
            pagesExpected = v[4] & 0xff;
            pages.reset();
            notifyApp(P2, new byte[]{0, 0, 1, 1, 0, 0});
            return;
        }
        pages.write(v, 2, v.length - 2);
        int page = (v[0] & 0xff) | (v[1] & 0xff) << 8;
        if (page < pagesExpected) return;
        notifyApp(P2, new byte[]{0, 0, 1, 0, 0, 0});
        try {
            WearProtos.WearPacket request = WearProtos.WearPacket.parseFrom(pages.toByteArray());
            if (request.getType() == WearProtos.WearPacket.Type.FITNESS) {
                onFitness(request.getId(), ProtoMessage.from(request.getPayload()));
            } else if (request.getType() == WearProtos.WearPacket.Type.SYSTEM || request.getType() == WearProtos.WearPacket.Type.WATCH_FACE) {
                settings.put(0x100 + request.getType().getNumber(), request.getPayload());
                answer(WearProtos.WearPacket.of(request.getType(), 1, new ProtoMessage().add(1, prepareAnswer)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Announces a one-page answer on the first channel; it goes out when the app says it is ready. */
    private void answer(WearProtos.WearPacket packet) {
        byte[] body = packet.toByteArray();
        answer = new byte[body.length + 2];
        answer[0] = 1;
        System.arraycopy(body, 0, answer, 2, body.length);
        notifyApp(P1, new byte[]{0, 0, 0, 0, 1, 0});
    }

    private void onAnswerAck(byte[] v) {
        if (Arrays.equals(v, new byte[]{0, 0, 1, 1, 0, 0}) && answer != null) {
            byte[] a = answer;
            answer = null;
            notifyApp(P1, a);
        }
    }

    // --- workouts: ids on the third channel, records as fitness answers, deletion ---

    private java.util.List<long[]> workouts() {
        java.util.List<long[]> out = new java.util.ArrayList<>();
        try {
            for (String[] f : records()) {
                if (!f[0].equals("W") || deleted.contains(Integer.parseInt(f[1]))) continue;
                long[] w = new long[f.length - 1];
                for (int i = 1; i < f.length; i++) w[i - 1] = Long.parseLong(f[i]);
                out.add(w);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private void onFitness(int id, ProtoMessage request) {
        if (id == 1) {
            notifyApp(P3, new byte[]{0, 0, 0, 0, 1, 0});
        } else if (id == 2) {
            for (long[] w : workouts()) {
                if (w[0] == request.getLong(2)) {
                    answer(WearProtos.WearPacket.of(WearProtos.WearPacket.Type.FITNESS, 2, new ProtoMessage()
                            .add(1, w[1]).add(2, w[2]).add(3, w[3]).add(4, w[4]).add(5, w[5])));
                }
            }
        } else if (id == 3) {
            deleted.add(request.getInt(2));
        }
    }

    private void onIdsAck(byte[] v) {
        if (!Arrays.equals(v, new byte[]{0, 0, 1, 1, 0, 0})) return;
        java.util.List<long[]> list = workouts();
        byte[] page = new byte[6 + 4 * list.size()];
        page[0] = 1;
        page[2] = page[4] = (byte) list.size();
        for (int i = 0; i < list.size(); i++) {
            int id = (int) list.get(i)[0];
            for (int k = 0; k < 4; k++) page[6 + 4 * i + k] = (byte) (id >> (8 * k));
        }
        notifyApp(P3, page);
    }

    // --- big files: rounds of frames ---

    private void onFileFrame(byte[] v) {
        if (v.length == 6 && v[0] == 0 && v[1] == 0 && v[2] == 0 && v[3] == 0) {
            roundFrames = v[4] & 0xff;
            framesSeen = 0;
            notifyApp(P4, new byte[]{0, 0, 1, 1, 0, 0});
            return;
        }
        int header = (v[0] & 0xff) == 1 ? 6 : 2;
        if (header == 6) lastRound = ((v[2] & 0xff) | (v[3] & 0xff) << 8) == ((v[4] & 0xff) | (v[5] & 0xff) << 8);
        received.write(v, header, v.length - header);
        if (++framesSeen < roundFrames) return;
        notifyApp(P4, new byte[]{0, 0, 1, 0, 0, 0});
        if (lastRound && wantsGps) {
            ProtoMessage gnss = new ProtoMessage().add(2, new ProtoMessage().add(1, true));
            answer(WearProtos.WearPacket.of(WearProtos.WearPacket.Type.GNSS, 0, gnss));
        }
    }
}
