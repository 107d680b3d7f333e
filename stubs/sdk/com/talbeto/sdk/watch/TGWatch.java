// Stand-in for the TG watch itself (the device at the far end of TGBleClient's link). It keeps
// every setting written to it and answers queries from what it keeps, binds with a random code,
// holds dials, and for a health or workout sync sends the records of the JSON file that the
// system property talbeto.watch.data names: {"steps":[TGStepData...], "sleep":[TGSleepData...],
// "heartRate":[...], "spo2":[TGSyncSpo2...], "stress":[...], "workouts":[TGWorkoutRecord...]},
// dates as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss", sent moved by whole days so that the newest
// falls on today (item times in "timeSeconds" with them). Other settings (system properties, all
// optional): talbeto.watch.address (the only address a watch answers at; any when unset),
// talbeto.watch.silent (true: the watch never answers), .name, .battery, .version, .deviceId,
// .platform, .agpsHours (hours its AGPS data stays valid; default 72, under 24 asks for a file),
// .functionsOff (comma list of function codes it lacks), .productId (the product code it
// advertises; default 9002). It advertises at talbeto.watch.address, else at C0:12:34:56:90:02.
package com.talbeto.sdk.watch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGGpsStatus;
import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.bean.TGMyDials;
import com.talbeto.sdk.bean.TGNotDisturbConfig;
import com.talbeto.sdk.bean.TGSleepData;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.bean.TGStressData;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.bean.TGVersionInfo;
import com.talbeto.sdk.bean.TGWorkoutRecord;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class TGWatch {
    private static final Map<String, TGWatch> WATCHES = new HashMap<>();
    private static final String[] HEALTH_KINDS = {"steps", "sleep", "heartRate", "spo2", "stress"};
    private static final Class<?>[] HEALTH_TYPES = {TGStepData.class, TGSleepData.class, TGHeartRateData.class, TGSyncSpo2.class, TGStressData.class};

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(format().format(d)))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> parseDate(j.getAsString()))
            .create();

    private final String address;
    private final Map<String, String> kept = new HashMap<>();
    private final List<Integer> dials = new ArrayList<>(Arrays.asList(1));
    private String randomCode;
    private boolean bound;
    private int agpsValidHours = Integer.getInteger("talbeto.watch.agpsHours", 72);
    private String firmware = System.getProperty("talbeto.watch.version", "1.0.0.1");
    private java.util.function.IntConsumer link;

    private TGWatch(String address) {
        this.address = address;
    }

    /** The watch at this address, or null when no watch answers there. */
    public static synchronized TGWatch find(String address) {
        String only = System.getProperty("talbeto.watch.address");
        if (address == null || (only != null && !only.equalsIgnoreCase(address))) return null;
        return WATCHES.computeIfAbsent(address.toUpperCase(Locale.ROOT), TGWatch::new);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    }

    private static Date parseDate(String s) {
        try {
            return s.length() <= 10 ? new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(s) : format().parse(s);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    /** The watch on the air: the one at talbeto.watch.address, else at a default address. */
    public static TGWatch onAir() {
        return find(System.getProperty("talbeto.watch.address", "C0:12:34:56:90:02"));
    }

    /** Its advertising data: flags, maker id 0x27F0 with its product code, its MAC, its name. */
    public byte[] advertisement() {
        int product = Integer.getInteger("talbeto.watch.productId", 9002);
        byte[] name = getName().getBytes(StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {2, 1, 6, 5, 5, (byte) 0xF0, 0x27, (byte) product, (byte) (product >> 8), 7, (byte) 0xFF}, 0, 11);
        for (String part : address.split(":")) out.write(Integer.parseInt(part, 16));
        out.write(name.length + 1);
        out.write(9);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    public String getAddress() {
        return address;
    }

    public boolean answers() {
        return !Boolean.getBoolean("talbeto.watch.silent");
    }

    public String getName() {
        return System.getProperty("talbeto.watch.name", "TG Watch");
    }

    public boolean hasFunction(int code) {
        return !Arrays.asList(System.getProperty("talbeto.watch.functionsOff", "").split(",")).contains(String.valueOf(code));
    }

    public int getDeviceId() { return Integer.getInteger("talbeto.watch.deviceId", 1); }
    public int getPlatform() { return Integer.getInteger("talbeto.watch.platform", 50); }
    public int getContactCount() { return 20; }
    public int getDialCount() { return 5; }
    public boolean fits(long size) { return size <= 4L << 20; }

    /** The phone's link that hears the events this watch raises (set when it connects). */
    public synchronized void attach(java.util.function.IntConsumer link) {
        this.link = link;
    }

    /** A button on the watch raises an event (13: end the ringing call); the connected link hears it. */
    public void raise(int event) {
        java.util.function.IntConsumer l = link;
        if (l != null) l.accept(event);
    }

    /** One command: "set" keeps the value, "get" answers from what is kept, "do" is an action. */
    public synchronized Object handle(String op, String key, Object arg, Type type) {
        if ("get".equals(op)) return read(key, type);
        if ("set".equals(op) && "myDials".equals(key)) {
            dials.clear();
            for (TGMyDials.ItemBean item : ((TGMyDials) arg).getItems()) dials.add(item.getDialId());
            return null;
        }
        if ("set".equals(op)) {
            kept.put(key, GSON.toJson(arg));
            return type == Integer.class ? 0 : null;
        }
        switch (key) {
            case "bind": {
                TGBindResult result = new TGBindResult();
                if (!bound) {
                    randomCode = String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
                    result.setRandomData(randomCode);
                }
                return result;
            }
            case "auth":
                bound = bound || (randomCode != null && randomCode.equals(arg));
                return bound ? 0 : 1;
            case "unbind": {
                boolean was = bound;
                bound = false;
                randomCode = null;
                if (Boolean.TRUE.equals(arg)) kept.clear();
                return was ? 1 : 0;
            }
            case "applyDial":
                if (!dials.contains((Integer) arg)) return 1;
                kept.put("currentDial", String.valueOf(arg));
                return 0;
            case "deleteDial":
                return dials.remove(arg) ? 0 : 1;
            case "time":
                kept.put(key, String.valueOf(System.currentTimeMillis()));
                return null;
            default:
                kept.put(key, GSON.toJson(arg));
                return type == Integer.class ? 0 : null;
        }
    }

    /** What a fresh watch holds: five hidden alarm slots, hand-wash off (every 240 min, 07:00-22:00), its quick cards, menus and menu styles. */
    private static final Map<String, String> FACTORY = Map.of(
            "alarms", "[{\"id\":0},{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4}]",
            "washConfig", "{\"interval\":240,\"startHour\":7,\"stopHour\":22}",
            "quickCards", "[{\"id\":1,\"visible\":true},{\"id\":2,\"visible\":true},{\"id\":3,\"visible\":true},{\"id\":4,\"visible\":true},{\"id\":5},{\"id\":7},{\"id\":8}]",
            "appMenus", "[{\"id\":1,\"visible\":true},{\"id\":3,\"visible\":true},{\"id\":4,\"visible\":true},{\"id\":7,\"visible\":true},{\"id\":12},{\"id\":13},{\"id\":17,\"visible\":true},{\"id\":18,\"visible\":true}]",
            "appMenuStyle", "{\"style\":1,\"supportList\":[1,2]}");

    private Object read(String key, Type type) {
        String json = kept.getOrDefault(key, FACTORY.get(key));
        if (json != null) return GSON.fromJson(json, type);
        switch (key) {
            case "batteryInfo": {
                TGBatteryInfo info = new TGBatteryInfo();
                info.setLevel(battery());
                return info;
            }
            case "deviceInfo": {
                TGDeviceInfo info = new TGDeviceInfo();
                info.setEnerge(battery());
                info.setBtStatus(1);
                String dnd = kept.get("notDisturbMode");
                info.setNotDisturb(dnd != null && GSON.fromJson(dnd, TGNotDisturbConfig.class).isOn());
                return info;
            }
            case "versionInfo": {
                TGVersionInfo info = new TGVersionInfo();
                info.setVersion(firmware.replaceAll("^(\\d+\\.\\d+\\.\\d+).*", "$1"));
                info.setDetailVersion(firmware);
                return info;
            }
            case "deviceSn":
                return "TG" + address.replace(":", "");
            case "btMac":
                return address;
            case "gpsStatus": {
                TGGpsStatus status = new TGGpsStatus();
                status.setValidHours(agpsValidHours);
                return status;
            }
            case "myDials": {
                TGMyDials my = new TGMyDials();
                List<TGMyDials.ItemBean> items = new ArrayList<>();
                for (int i = 0; i < dials.size(); i++) {
                    TGMyDials.ItemBean item = new TGMyDials.ItemBean();
                    item.setDialId(dials.get(i));
                    item.setFlag(1);
                    item.setCanDelete(i > 0);
                    items.add(item);
                }
                my.setItems(items);
                return my;
            }
            default:
                return empty(type);
        }
    }

    private static Object empty(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw == List.class) return new ArrayList<>();
        if (!(raw instanceof Class) || raw == String.class || raw == Void.class) return null;
        try {
            return ((Class<?>) raw).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static int battery() {
        return Integer.getInteger("talbeto.watch.battery", 80);
    }

    /** A file the phone sent: AGPS data, firmware, or a dial ("dial:id:replacedId"). */
    public synchronized void receiveFile(String kind, File file) {
        if ("agps".equals(kind)) {
            agpsValidHours = 72;
        } else if ("ota".equals(kind)) {
            kept.put("ota", file.getName());
        } else if (kind.startsWith("dial:")) {
            String[] parts = kind.split(":");
            dials.remove(Integer.valueOf(parts[2]));
            Integer id = Integer.valueOf(parts[1]);
            if (!dials.contains(id)) dials.add(id);
        }
    }

    private static JsonObject data() throws IOException {
        String path = System.getProperty("talbeto.watch.data");
        if (path == null) return new JsonObject();
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        JsonObject data;
        try {
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bad data file " + path, e);
        }
        List<Map.Entry<String, JsonElement>> times = new ArrayList<>();
        times(data, times);
        LocalDate newest = null;
        for (Map.Entry<String, JsonElement> t : times) {
            if (!t.getKey().equals("date")) continue;
            LocalDate day = LocalDate.parse(t.getValue().getAsString().substring(0, 10));
            if (newest == null || day.isAfter(newest)) newest = day;
        }
        long days = newest == null ? 0 : ChronoUnit.DAYS.between(newest, LocalDate.now());
        for (Map.Entry<String, JsonElement> t : times) {
            if (t.getKey().equals("date")) {
                String s = t.getValue().getAsString();
                t.setValue(new JsonPrimitive(LocalDate.parse(s.substring(0, 10)).plusDays(days) + s.substring(10)));
            } else {
                t.setValue(new JsonPrimitive(Instant.ofEpochSecond(t.getValue().getAsLong()).atZone(ZoneId.systemDefault()).plusDays(days).toEpochSecond()));
            }
        }
        return data;
    }

    /** The "date" and "timeSeconds" fields of the data file, wherever they stand. */
    private static void times(JsonElement e, List<Map.Entry<String, JsonElement>> out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) times(x, out);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (f.getKey().equals("date") || f.getKey().equals("timeSeconds")) out.add(f);
            else times(f.getValue(), out);
        }
    }

    /** The health records of the data file, in the order steps, sleep, heart rate, SpO2, stress. */
    public List<Object> healthRecords() throws IOException {
        JsonObject data = data();
        List<Object> records = new ArrayList<>();
        for (int i = 0; i < HEALTH_KINDS.length; i++) {
            if (!data.has(HEALTH_KINDS[i])) continue;
            for (com.google.gson.JsonElement e : data.getAsJsonArray(HEALTH_KINDS[i])) records.add(GSON.fromJson(e, HEALTH_TYPES[i]));
        }
        return records;
    }

    public List<TGWorkoutRecord> workoutRecords() throws IOException {
        JsonObject data = data();
        List<TGWorkoutRecord> records = new ArrayList<>();
        if (data.has("workouts")) {
            for (com.google.gson.JsonElement e : data.getAsJsonArray("workouts")) records.add(GSON.fromJson(e, TGWorkoutRecord.class));
        }
        return records;
    }
}
