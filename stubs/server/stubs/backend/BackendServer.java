// Stand-in for the watch app's backend (the HTTP API of app/network/ApiService.kt, whose real hosts are
// placeholders). A plain JDK HTTP server on 127.0.0.1 that answers {code, message, data} and does each
// endpoint's work on its own in-memory state and on the files under its data folder (stubs/server/data).
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.*;

public final class BackendServer implements AutoCloseable {
    public static final int OK = 200, BAD_REQUEST = 400, TOKEN_EXPIRED = 401, NOT_FOUND = 404, NO_UPDATE = 4900, DEVICE_NOT_BOUND = 4300;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final long CODE_TTL_MS = 5 * 60_000;

    interface Handler { Object handle(Req r) throws Exception; }
    record Route(String method, String[] parts, Handler h) {}
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer http;
    private final Path data;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);
    // state
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();      // username -> user
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();              // token -> user id (guests < 0)
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();           // type|username -> {code, expiry}
    private final Map<String, String> ephemeralKeys = new ConcurrentHashMap<>();     // key -> type|username
    private final Map<String, Long> guests = new ConcurrentHashMap<>();              // device UUID -> guest id
    private final Map<String, JsonObject> pendingThird = new ConcurrentHashMap<>();  // uuid -> {source, key}
    private final Map<String, JsonObject> thirdBindings = new ConcurrentHashMap<>(); // source|key -> binding
    private final Map<Long, JsonObject> devices = new ConcurrentHashMap<>();         // device id -> DeviceInfo
    private final Map<Long, JsonObject> deviceConfigs = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> alarms = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> uploads = new ConcurrentHashMap<>();       // uid|kind|device|date -> body
    private final Map<Long, JsonObject> sports = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> cloudConfigs = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> womenHealth = new ConcurrentHashMap<>();
    private final Map<String, Integer> dialDownloads = new ConcurrentHashMap<>();          // watch id -> downloads
    private final Set<String> userDials = ConcurrentHashMap.newKeySet();                   // user|watch id
    private final Map<String, byte[]> uploadedFiles = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private final List<String> markers = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> outbox = new ConcurrentHashMap<>();           // username -> last code sent

    public BackendServer(int port, Path dataDir) throws IOException {
        data = dataDir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    public BackendServer start() { http.start(); return this; }
    public int port() { return http.getAddress().getPort(); }
    /** The base URL to give the app's backend setting. */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    /** What the "SMS/e-mail" carrying the last verification code to this account said. */
    public String sentCode(String username) { return outbox.get(username); }
    /** The feedback saved so far, oldest first, and an uploaded file's bytes by its URL. */
    public List<JsonObject> feedback() { return new ArrayList<>(feedback); }
    /** The settings saved for a device (null when none). */
    public String deviceConfig(long deviceId) { JsonObject c = deviceConfigs.get(deviceId); return c == null ? null : c.toString(); }
    public byte[] uploaded(String url) { return uploadedFiles.get(url.substring(url.indexOf("/uploads/") + 9)); }
    /** The firmware update reports (downloadUpgradeMarker bodies as JSON), oldest first. */
    public List<String> otaReports() { return new ArrayList<>(markers); }
    @Override public void close() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dir = Paths.get(args.length > 1 ? args[1] : System.getProperty("backend.data", "stubs/server/data"));
        BackendServer s = new BackendServer(port, dir).start();
        System.out.println("backend stand-in at " + s.url() + " (run the app with -Dapp.backend=" + s.url() + ")");
    }

    // ---- request plumbing ----
    final class Req {
        final HttpExchange ex; final Map<String, String> vars = new HashMap<>(); final Map<String, String> fields = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE; byte[] raw = new byte[0];
        Req(HttpExchange ex) { this.ex = ex; }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        String p(String k) {
            if (vars.containsKey(k)) return vars.get(k);
            if (fields.containsKey(k)) return fields.get(k);
            if (body.isJsonObject() && body.getAsJsonObject().has(k) && !body.getAsJsonObject().get(k).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
        String need(String k) { String v = p(k); if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, k + " is required"); return v; }
        long num(String k, long def) { String v = p(k); return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v); }
        JsonObject obj() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        /** The user the Authorization token belongs to (guests have negative ids). */
        long uid() {
            String t = header("Authorization");
            Long id = t == null ? null : tokens.get(t);
            if (id == null) throw new Fail(TOKEN_EXPIRED, "token expired");
            return id;
        }
        JsonObject user() {
            long id = uid();
            if (id < 0) throw new Fail(BAD_REQUEST, "please sign in first");
            return accounts.values().stream().filter(u -> u.get("id").getAsLong() == id).findFirst()
                    .orElseThrow(() -> new Fail(TOKEN_EXPIRED, "account not found"));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = OK; String message = "success"; Object out = null;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.contains("/files/") || path.contains("/uploads/")) { file(ex, path); return; }
            int api = path.indexOf("/api/");
            String[] parts = (api < 0 ? path : path.substring(api + 1)).split("/");
            Req r = new Req(ex);
            Route route = match(ex.getRequestMethod(), parts, r);
            if (route == null) throw new Fail(NOT_FOUND, "no such endpoint: " + path);
            r.raw = ex.getRequestBody().readAllBytes();
            parseQuery(ex.getRequestURI().getRawQuery(), r.fields);
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (type.contains("json") && r.raw.length > 0) r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            else if (type.contains("form-urlencoded")) parseQuery(new String(r.raw, StandardCharsets.UTF_8), r.fields);
            out = route.h().handle(r);
        } catch (Fail f) {
            code = f.code; message = f.getMessage();
        } catch (RuntimeException e) {
            code = BAD_REQUEST; message = String.valueOf(e);
        } catch (Exception e) {
            code = 500; message = String.valueOf(e);
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", out instanceof JsonElement j ? j : GSON.toJsonTree(out));
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Route match(String method, String[] parts, Req r) {
        for (Route route : routes) {
            if (!route.method().equals(method) || route.parts().length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts()[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else ok = p.equals(parts[i]);
            }
            if (ok) { r.vars.putAll(vars); return route; }
        }
        return null;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        if (path.contains("/uploads/")) bytes = uploadedFiles.get(path.substring(path.indexOf("/uploads/") + 9));
        else {
            Path f = data.resolve(path.substring(path.indexOf("/files/") + 7)).normalize();
            if (f.startsWith(data) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), h)); }
    private String fileUrl(Req r, String rel) { return "http://127.0.0.1:" + port() + "/files/" + rel; }
    private JsonElement json(String name) throws IOException { return JsonParser.parseString(Files.readString(data.resolve(name))); }
    private String token(long uid) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, uid); return t; }

    // ---- accounts and codes ----
    private String issueCode(String type, String username) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(type + "|" + username, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        outbox.put(username, code);
        System.out.println("[backend] verification code for " + username + " (type " + type + "): " + code);
        return code;
    }

    /** Checks and uses up the code last issued for this account and purpose. */
    private void checkCode(String type, String username, String code) {
        String[] c = codes.get(type + "|" + username);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail(BAD_REQUEST, "verification code expired, please request a new one");
        if (!c[0].equals(code)) throw new Fail(BAD_REQUEST, "verification code is wrong");
        codes.remove(type + "|" + username);
    }

    private String ephemeralFor(String type, String username) {
        String key = UUID.randomUUID().toString();
        ephemeralKeys.put(key, type + "|" + username);
        return key;
    }

    private void checkEphemeral(String key, String type, String... usernames) {
        String owner = key == null ? null : ephemeralKeys.remove(key);
        if (owner == null || Arrays.stream(usernames).noneMatch(u -> owner.equals(type + "|" + u))) throw new Fail(BAD_REQUEST, "verification expired");
    }

    private JsonObject account(String username, boolean create, Req r) {
        JsonObject u = accounts.get(username);
        if (u == null && create) {
            u = new JsonObject();
            u.addProperty("id", ids.incrementAndGet());
            u.addProperty("username", username);
            u.addProperty("abbr", r.p("abbr"));
            u.addProperty("code", r.p("code"));
            u.addProperty("profile_completed", 1);
            u.addProperty("isPhone", username.contains("@") ? 0 : 1);
            u.addProperty("gender", "M");
            u.addProperty("unit", 0);
            u.addProperty("weather", 0);
            u.addProperty("steps_goal", 8000);
            u.addProperty("calories", 300);
            u.addProperty("standNum", 12);
            u.addProperty("sportsTimes", 30);
            if (!username.contains("@")) u.addProperty("phone", username);
            accounts.put(username, u);
        }
        if (u == null) throw new Fail(BAD_REQUEST, "account does not exist");
        return u;
    }

    private JsonObject loginResult(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("isPassWord", u.has("password") ? 0 : 1);
        o.addProperty("access_token", token(u.get("id").getAsLong()));
        o.addProperty("expires_in", System.currentTimeMillis() / 1000 + 7 * 86400);
        return o;
    }

    private JsonObject byId(long id) {
        return accounts.values().stream().filter(u -> u.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Fail(BAD_REQUEST, "account does not exist"));
    }

    private static final String[] PROFILE = {"nickname", "gender", "birthday", "height", "height_english", "weight",
            "weight_english", "steps_goal", "calories", "unit", "weather", "phone", "fixedPhone", "avatar"};

    private Object saveUserInfo(Req r) {
        JsonObject u = r.user();
        if (r.num("id", u.get("id").getAsLong()) != u.get("id").getAsLong()) throw new Fail(BAD_REQUEST, "not your account");
        for (String k : PROFILE) if (r.p(k) != null) u.addProperty(k, r.p(k));
        // the account holds height and weight in both units: a value given in one is kept in the other too
        for (String[] m : new String[][] {{"height", "0.3937"}, {"weight", "2.2046"}}) {
            double f = Double.parseDouble(m[1]);
            if (r.p(m[0]) != null && r.p(m[0] + "_english") == null) u.addProperty(m[0] + "_english", String.valueOf(Math.round(Double.parseDouble(r.p(m[0])) * f)));
            if (r.p(m[0] + "_english") != null && r.p(m[0]) == null) u.addProperty(m[0], String.valueOf(Math.round(Double.parseDouble(r.p(m[0] + "_english")) / f)));
        }
        if (r.p("stand_num") != null) u.addProperty("standNum", r.num("stand_num", 0));
        if (r.p("sports_time") != null) u.addProperty("sportsTimes", r.num("sports_time", 0));
        // imperial users send height/weight only as the _english fields
        boolean done = Stream.of("nickname", "gender", "birthday", "height", "weight").allMatch(k -> Stream.of(k, k + "_english").anyMatch(f -> u.has(f) && !u.get(f).isJsonNull()));
        u.addProperty("profile_completed", done ? 0 : 1);
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("isPassWord", u.has("password") ? 0 : 1);
        o.addProperty("access_token", r.header("Authorization"));
        return o;
    }

    // ---- devices ----
    private JsonObject device(Req r, long uid, long deviceId) {
        JsonObject d = devices.get(deviceId);
        if (d == null || d.get("current_user_id").getAsLong() != uid) throw new Fail(DEVICE_NOT_BOUND, "device is not bound");
        return d;
    }

    /** Stores the request's settings (all but the ids) under key in the device's config (top level if key is null). */
    private Object config(Req r, String key) {
        long uid = r.uid();
        device(r, uid, r.num("deviceId", -1));
        JsonObject in = r.obj().deepCopy();
        r.fields.forEach(in::addProperty);
        in.remove("userId"); in.remove("deviceId");
        JsonObject cfg = deviceConfigs.computeIfAbsent(r.num("deviceId", -1), k -> new JsonObject());
        if (key == null) in.entrySet().forEach(e -> cfg.add(e.getKey(), e.getValue()));
        else cfg.add(key, in);
        return null;
    }

    // ---- health ----
    private static final Set<String> KINDS = Set.of("step", "heart", "spo", "stress", "slumber");

    private Object upload(Req r, String kind) {
        long uid = r.uid();
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject(), m = b.getAsJsonObject("meta");
            long dev = m.has("device_id") ? m.get("device_id").getAsLong() : 0;
            if (kind.equals("sport")) {
                for (JsonElement rec : b.getAsJsonArray("records")) {
                    JsonObject s = rec.getAsJsonObject().deepCopy();
                    s.addProperty("device_id", dev);
                    s.addProperty("userId", uid);
                    long id = sports.values().stream().filter(o -> o.get("userId").getAsLong() == uid && sameStart(o, s))
                            .map(o -> o.get("id").getAsLong()).findFirst().orElse(ids.incrementAndGet());
                    s.addProperty("id", id);
                    s.addProperty("s_id", id);
                    s.addProperty("date", ymd(s));
                    sports.put(id, s);
                }
            } else {
                uploads.put(uid + "|" + kind + "|" + dev + "|" + ymd(m), b);
            }
        }
        return null;
    }

    private static boolean sameStart(JsonObject a, JsonObject b) {
        return Stream.of("year", "month", "day", "hour", "minute", "second", "device_id")
                .allMatch(k -> Objects.equals(a.get(k), b.get(k)));
    }

    private static String ymd(JsonObject m) {
        return String.format("%04d-%02d-%02d", m.get("year").getAsInt(), m.get("month").getAsInt(), m.get("day").getAsInt());
    }

    /** The days a graph range covers: the day, its Monday-to-Sunday week, its month, or its year. */
    private static List<LocalDate> window(String date, String range) {
        LocalDate d = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        LocalDate from = switch (range) {
            case "week" -> d.minusDays(d.getDayOfWeek().getValue() - 1);
            case "month" -> d.withDayOfMonth(1);
            case "year" -> d.withDayOfYear(1);
            default -> d;
        };
        LocalDate to = switch (range) {
            case "week" -> from.plusDays(7);
            case "month" -> from.plusMonths(1);
            case "year" -> from.plusYears(1);
            default -> d.plusDays(1);
        };
        return from.datesUntil(to).collect(Collectors.toList());
    }

    private List<JsonObject> dayBodies(long uid, String kind, long dev, LocalDate day) {
        String suffix = "|" + day;
        return uploads.entrySet().stream()
                .filter(e -> e.getKey().startsWith(uid + "|" + kind + "|") && e.getKey().endsWith(suffix)
                        && (dev <= 0 || e.getKey().equals(uid + "|" + kind + "|" + dev + suffix)))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    private static int value(JsonObject rec, String kind) {
        for (String k : kind.equals("heart") ? new String[]{"heart_rate", "heartRate", "data", "value"} : new String[]{"value", "spo2_val", "data", "step_count", "avg", "step"})
            if (rec.has(k) && rec.get(k).isJsonPrimitive()) return rec.get(k).getAsInt();
        return 0;
    }

    private static int metaInt(List<JsonObject> bodies, String k) {
        return bodies.stream().map(b -> b.getAsJsonObject("meta")).filter(m -> m.has(k)).mapToInt(m -> m.get(k).getAsInt()).sum();
    }

    /** {meta, records} for a graph: the day's own records, or one summary record per day (per month for a year). */
    private JsonObject graph(Req r, String kind) {
        long uid = r.uid(), dev = r.num("deviceId", 0);
        String range = Objects.toString(r.p("range"), "day");
        List<LocalDate> days = window(r.need("date"), range);
        JsonArray records = new JsonArray();
        List<Integer> values = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        Map<String, List<LocalDate>> buckets = days.stream().collect(Collectors.groupingBy(
                d -> range.equals("year") ? d.toString().substring(0, 7) : d.toString(), TreeMap::new, Collectors.toList()));
        for (var bucket : buckets.entrySet()) {
            List<JsonObject> bodies = bucket.getValue().stream().flatMap(d -> dayBodies(uid, kind, dev, d).stream()).collect(Collectors.toList());
            all.addAll(bodies);
            List<Integer> vs = new ArrayList<>();
            for (JsonObject b : bodies) {
                LocalDate d = LocalDate.parse(ymd(b.getAsJsonObject("meta")));
                JsonArray recs = b.has("records") && b.get("records").isJsonArray() ? b.getAsJsonArray("records") : new JsonArray();
                for (JsonElement e : recs) {
                    JsonObject rec = e.getAsJsonObject();
                    int v = value(rec, kind);
                    if (v > 0) vs.add(v);
                    if (range.equals("day")) {
                        JsonObject c = rec.deepCopy();
                        c.addProperty("date", d.toString());
                        c.addProperty("year", d.getYear()); c.addProperty("month", d.getMonthValue()); c.addProperty("day", d.getDayOfMonth());
                        records.add(c);
                    }
                }
            }
            values.addAll(vs);
            if (!range.equals("day") && !bodies.isEmpty()) {
                LocalDate d = bucket.getValue().get(0);
                JsonObject s = new JsonObject();
                s.addProperty("date", bucket.getKey());
                s.addProperty("year", d.getYear()); s.addProperty("month", d.getMonthValue()); s.addProperty("day", d.getDayOfMonth());
                stats(s, vs, "");
                s.addProperty("value", avg(vs));
                s.addProperty("heartRate", avg(vs));
                s.addProperty("min_heart_rate", vs.stream().mapToInt(i -> i).min().orElse(0));
                for (String k : new String[]{"total_step", "total_cal", "total_distance", "total_minute", "deep_sleep_minute", "light_sleep_minute", "eye_move_sleep_minute", "wake_minute"})
                    s.addProperty(k, metaInt(bodies, k));
                s.addProperty("step_count", metaInt(bodies, "total_step"));
                s.addProperty("totalStep", metaInt(bodies, "total_step"));
                s.addProperty("calories", metaInt(bodies, "total_cal"));
                s.addProperty("distance", metaInt(bodies, "total_distance"));
                if (kind.equals("step")) {
                    long goal = accounts.values().stream().filter(u -> u.get("id").getAsLong() == uid).findFirst()
                            .map(u -> u.get("steps_goal").getAsLong()).orElse(8000L);
                    s.addProperty("isAchieved", metaInt(bodies, "total_step") >= goal);
                }
                records.add(s);
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("date", days.get(0).toString());
        stats(meta, values, "");
        stats(meta, values, "_value");
        meta.addProperty("count", values.size());
        meta.addProperty("abnormal_num", (int) values.stream().filter(v -> v < 90).count());
        meta.addProperty("relax", (int) values.stream().filter(v -> v < 30).count());
        meta.addProperty("normal", (int) values.stream().filter(v -> v >= 30 && v < 60).count());
        meta.addProperty("medium", (int) values.stream().filter(v -> v >= 60 && v < 80).count());
        meta.addProperty("tooHigh", (int) values.stream().filter(v -> v >= 80).count());
        String first = days.get(0).toString(), last = days.get(days.size() - 1).toString();
        meta.addProperty("is_before", uploads.keySet().stream().anyMatch(k -> k.startsWith(uid + "|" + kind + "|") && k.substring(k.lastIndexOf('|') + 1).compareTo(first) < 0));
        meta.addProperty("is_after", uploads.keySet().stream().anyMatch(k -> k.startsWith(uid + "|" + kind + "|") && k.substring(k.lastIndexOf('|') + 1).compareTo(last) > 0));
        int activeDays = Math.max(1, (int) all.stream().map(b -> ymd(b.getAsJsonObject("meta"))).distinct().count());
        for (String k : new String[]{"total_step", "total_cal", "total_distance", "total_minute", "deep_sleep_minute", "light_sleep_minute", "eye_move_sleep_minute", "wake_minute",
                "burn_fat_minutes", "aerobic_minutes", "anaerobic_minutes", "limit_minutes", "warm_up_minutes"})
            meta.addProperty(k, metaInt(all, k));
        meta.addProperty("avg_step", metaInt(all, "total_step") / activeDays);
        meta.addProperty("avg_total_cal", metaInt(all, "total_cal") / activeDays);
        all.stream().map(b -> b.getAsJsonObject("meta")).filter(m -> m.has("silent_heart_rate")).reduce((a, b) -> b)
                .ifPresent(m -> Stream.of("silent_heart_rate", "warm_up_threshold", "burn_fat_threshold", "aerobic_threshold", "anaerobic_threshold", "limit_threshold")
                        .filter(m::has).forEach(k -> meta.add(k, m.get(k))));
        JsonObject out = new JsonObject();
        out.add("meta", meta);
        out.add("records", records);
        if (kind.equals("step")) {
            Req week = new Req(r.ex); week.fields.putAll(r.fields); week.vars.putAll(r.vars); week.body = r.body; week.fields.put("range", "week");
            if (!range.equals("week")) { JsonObject w = graph(week, kind); w.addProperty("total_step", metaInt(all, "total_step")); out.add("weekly", w); }
        }
        return out;
    }

    private static int avg(List<Integer> vs) { return (int) Math.round(vs.stream().mapToInt(i -> i).average().orElse(0)); }

    private static void stats(JsonObject o, List<Integer> vs, String suffix) {
        o.addProperty("min" + suffix, vs.stream().mapToInt(i -> i).min().orElse(0));
        o.addProperty("max" + suffix, vs.stream().mapToInt(i -> i).max().orElse(0));
        o.addProperty("avg" + suffix, avg(vs));
    }

    private JsonObject sportPage(Req r, boolean summary) {
        long uid = r.uid(), dev = r.num("deviceId", 0);
        int pageNum = (int) Math.max(1, r.num("pageNum", 1)), size = (int) Math.max(1, r.num("pageSize", 10));
        Set<String> days = r.p("date") == null ? null : window(r.p("date"), Objects.toString(r.p("range"), "day")).stream().map(LocalDate::toString).collect(Collectors.toSet());
        List<JsonObject> list = sports.values().stream()
                .filter(s -> s.get("userId").getAsLong() == uid && (dev <= 0 || s.get("device_id").getAsLong() == dev))
                .filter(s -> days == null || days.contains(s.get("date").getAsString()))
                .sorted(Comparator.comparing((JsonObject s) -> s.get("date").getAsString() + String.format("%02d%02d%02d",
                        s.get("hour").getAsInt(), s.get("minute").getAsInt(), s.get("second").getAsInt())).reversed())
                .collect(Collectors.toList());
        JsonObject p = page(list, pageNum, size);
        if (summary) {
            p.addProperty("sport_count", list.size());
            p.addProperty("total_calories", (int) list.stream().mapToDouble(s -> s.get("calories").getAsDouble()).sum());
            p.addProperty("total_duration", list.stream().mapToLong(s -> s.get("duration").getAsLong()).sum());
        }
        return p;
    }

    private static JsonObject page(List<? extends JsonElement> items, int pageNum, int size) {
        int total = items.size(), pages = Math.max(1, (total + size - 1) / size);
        JsonArray list = new JsonArray();
        items.stream().skip((long) (pageNum - 1) * size).limit(size).forEach(list::add);
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("total", total); p.addProperty("pageNum", pageNum); p.addProperty("pageSize", size);
        p.addProperty("size", list.size()); p.addProperty("pages", pages);
        p.addProperty("isFirstPage", pageNum == 1); p.addProperty("firstPage", pageNum == 1);
        p.addProperty("isLastPage", pageNum >= pages); p.addProperty("lastPage", pageNum >= pages);
        p.addProperty("hasPreviousPage", pageNum > 1); p.addProperty("hasNextPage", pageNum < pages);
        p.addProperty("prePage", Math.max(0, pageNum - 1)); p.addProperty("nextPage", pageNum < pages ? pageNum + 1 : 0);
        return p;
    }

    private JsonObject home(Req r) {
        JsonObject out = new JsonObject();
        String[][] maps = {{"step", "stepMap"}, {"heart", "heartRateMap"}, {"spo", "bloodOxygenMap"}, {"stress", "stressMap"}, {"slumber", "slumberMap"}};
        for (String[] m : maps) {
            Req day = new Req(r.ex); day.fields.putAll(r.fields); day.body = r.body; day.fields.put("range", "day");
            JsonObject g = graph(day, m[0]), meta = g.getAsJsonObject("meta");
            JsonObject o = meta.deepCopy();
            o.addProperty("count", g.getAsJsonArray("records").size());
            o.add("rcords", g.get("records"));
            out.add(m[1], o);
        }
        Req day = new Req(r.ex); day.fields.putAll(r.fields); day.body = r.body; day.fields.put("range", "day");
        JsonObject sport = new JsonObject();
        sport.add("rcords", sportPage(day, false).get("list"));
        out.add("sportMap", sport);
        return out;
    }

    // ---- files from the data folder ----
    /** Dials: data/dials/DEVICETYPE/TYPEID_TYPENAME/DIALID_NAME.bin (cover: same name .png). */
    private List<JsonObject> dials(Req r, String deviceType, Long typeId) throws IOException {
        Path root = data.resolve("dials").resolve(deviceType).normalize();
        if (!root.startsWith(data) || !Files.isDirectory(root)) return List.of();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".bin")).sorted().map(p -> {
                String[] type = p.getParent().getFileName().toString().split("_", 2);
                String[] dial = p.getFileName().toString().replace(".bin", "").split("_", 2);
                if (typeId != null && Long.parseLong(type[0]) != typeId) return null;
                String rel = data.relativize(p).toString().replace('\\', '/');
                JsonObject d = new JsonObject();
                d.addProperty("id", Integer.parseInt(dial[0]));
                d.addProperty("watchName", dial[1]); d.addProperty("watchNameEn", dial[1]);
                d.addProperty("watchType", Integer.parseInt(type[0]));
                d.addProperty("watchImg", fileUrl(r, rel.replace(".bin", ".png")));
                d.addProperty("watchPath", fileUrl(r, rel));
                try { d.addProperty("watchSize", Files.size(p)); } catch (IOException e) { throw new RuntimeException(e); }
                d.addProperty("des", type[1]); d.addProperty("desEns", type[1]);
                d.addProperty("state", 1); d.addProperty("model", 0);
                d.addProperty("downloads", dialDownloads.getOrDefault(dial[0], 0));
                return d;
            }).filter(Objects::nonNull).collect(Collectors.toList());
        }
    }

    /** Files of a data sub-folder as {fileCode, filePath}. */
    private JsonArray fileList(Req r, String dir) throws IOException {
        JsonArray out = new JsonArray();
        Path root = data.resolve(dir).normalize();
        if (!root.startsWith(data) || !Files.isDirectory(root)) return out;
        try (Stream<Path> s = Files.list(root)) {
            s.sorted().forEach(p -> {
                JsonObject o = new JsonObject();
                String n = p.getFileName().toString();
                o.addProperty("fileCode", n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n);
                o.addProperty("filePath", fileUrl(r, dir + "/" + n));
                out.add(o);
            });
        }
        return out;
    }

    private String page(Req r, String name) {
        if (!Files.isRegularFile(data.resolve("pages").resolve(name + ".html"))) throw new Fail(NOT_FOUND, "no page " + name);
        return fileUrl(r, "pages/" + name + ".html");
    }

    /** Firmware: data/firmware/DEVICETYPE/VERSION.bin; the highest version above the watch's. */
    private JsonObject firmware(Req r) throws IOException {
        String type = r.p("upgradeType") != null ? r.p("upgradeType") : r.need("deviceType"), current = Objects.toString(r.p("version"), "0");
        Path root = data.resolve("firmware").resolve(type).normalize();
        if (!root.startsWith(data) || !Files.isDirectory(root)) throw new Fail(NO_UPDATE, "no firmware for " + type);
        try (Stream<Path> s = Files.list(root)) {
            Optional<Path> best = s.filter(p -> compareVersions(name(p), current) > 0).max((a, b) -> compareVersions(name(a), name(b)));
            if (best.isEmpty()) throw new Fail(NO_UPDATE, "firmware is up to date");
            Path p = best.get();
            JsonObject o = new JsonObject();
            o.addProperty("target_version", name(p)); o.addProperty("fileVersion", name(p));
            o.addProperty("filePath", fileUrl(r, "firmware/" + type + "/" + p.getFileName()));
            o.addProperty("fileName", p.getFileName().toString());
            o.addProperty("fileSize", Files.size(p)); o.addProperty("unpackSize", Files.size(p));
            o.addProperty("des", "firmware " + name(p)); o.addProperty("isDefferential", "0"); o.addProperty("forceUpdate", 1);
            return o;
        }
    }

    private static String name(Path p) { String n = p.getFileName().toString(); return n.contains(".bin") ? n.substring(0, n.lastIndexOf(".bin")) : n; }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** The nearest row of data/weather.csv: name,country,lat,lon,weather_type,icon,temp_c,humidity,uv,pm,aqi. */
    private String[] nearest(Req r) throws IOException {
        double lat = Double.parseDouble(r.need("lat")), lng = Double.parseDouble(r.need("lng"));
        return Files.readAllLines(data.resolve("weather.csv")).stream().skip(1).map(l -> l.split(","))
                .min(Comparator.comparingDouble(c -> distanceKm(lat, lng, Double.parseDouble(c[2]), Double.parseDouble(c[3]))))
                .orElseThrow(() -> new Fail(NOT_FOUND, "no weather data"));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject city(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("city", c[0]); o.addProperty("address", c[0] + ", " + c[1]); o.addProperty("country", c[1]);
        return o;
    }

    private JsonObject weather(Req r) throws IOException {
        String[] c = nearest(r);
        boolean f = r.num("unit", 0) == 1;
        double t = Double.parseDouble(c[6]);
        java.util.function.DoubleFunction<String> temp = v -> String.valueOf(Math.round(f ? v * 9 / 5 + 32 : v));
        JsonObject w = new JsonObject(), now = new JsonObject();
        w.addProperty("weather_type", c[4]); w.addProperty("current_temp", temp.apply(t));
        w.addProperty("max_temp", temp.apply(t + 4)); w.addProperty("min_temp", temp.apply(t - 4));
        w.addProperty("humidity", c[7]); w.addProperty("UV", c[8]); w.addProperty("PM", c[9]); w.addProperty("aqi", Integer.parseInt(c[10]));
        for (String k : new String[]{"weather_type", "current_temp", "max_temp", "min_temp", "humidity"}) now.add(k, w.get(k));
        now.addProperty("icon", c[5]); now.addProperty("uV", c[8]); now.addProperty("pM", c[9]);
        w.add("now", now);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 7; i++) {  // the table's day, with the usual daily swing moving a degree a day
            JsonObject d = new JsonObject();
            d.addProperty("fxDate", LocalDate.now().plusDays(i).toString());
            d.addProperty("weather_type", c[4]); d.addProperty("iconDay", c[5]);
            d.addProperty("tempMax", temp.apply(t + 4 + (i % 3) - 1)); d.addProperty("tempMin", temp.apply(t - 4 + (i % 3) - 1));
            d.addProperty("uvIndex", c[8]);
            daily.add(d);
        }
        w.add("daily", daily);
        w.add("city", city(c));
        return w;
    }

    // ---- the handler table ----
    private void routes() {
        // accounts, codes, tokens
        on("POST", "api/v2/verifyCode", r -> { issueCode(r.need("verifyType"), r.need("username")); return null; });
        on("POST", "api/v2/compareVerifyCode", r -> {
            String type = r.need("verifyType"), user = r.need("username");
            checkCode(type, user, r.need("verifyCode"));
            return ephemeralFor(type, user);
        });
        on("POST", "api/v2/login", r -> {
            String user = r.need("username");
            if (r.p("verifyCode") != null) { checkCode("2", user, r.p("verifyCode")); return loginResult(account(user, true, r)); }
            JsonObject u = account(user, false, r);
            if (!u.has("password") || !u.get("password").getAsString().equals(r.need("password"))) throw new Fail(BAD_REQUEST, "wrong account or password");
            return loginResult(u);
        });
        on("POST", "api/v2/resetPassword", r -> {
            String user = r.need("username");
            checkEphemeral(r.p("ephemeralKey"), "3", user);
            account(user, false, r).addProperty("password", r.need("password"));
            return "ok";
        });
        on("POST", "api/retrieve_password", r -> {
            String user = r.need("username");
            checkCode("3", user, r.need("verify_code"));
            account(user, false, r).addProperty("password", r.need("password"));
            return "ok";
        });
        on("POST", "api/user/savePassWord", r -> {
            JsonObject u = r.user();
            if (r.num("userId", -1) != u.get("id").getAsLong()) throw new Fail(BAD_REQUEST, "not your account");
            u.addProperty("password", r.need("passWord"));
            return null;
        });
        on("POST", "api/user/bindMobile", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone");
            checkEphemeral(r.p("ephemeralKey"), "6", phone, r.need("username"));
            u.addProperty("phone", phone);
            u.addProperty("isPhone", 1);
            return null;
        });
        on("POST", "api/user/cancellationAccount", r -> {
            JsonObject u = r.user();
            checkCode("4", u.get("username").getAsString(), r.need("verifyCode"));
            long id = u.get("id").getAsLong();
            accounts.remove(u.get("username").getAsString());
            tokens.values().removeIf(v -> v == id);
            thirdBindings.values().removeIf(b -> b.get("userId").getAsLong() == id);
            devices.values().removeIf(d -> d.get("current_user_id").getAsLong() == id);
            uploads.keySet().removeIf(k -> k.startsWith(id + "|"));
            sports.values().removeIf(s -> s.get("userId").getAsLong() == id);
            return null;
        });
        on("POST", "api/v3/refreshUserToken", r -> { long id = r.uid(); tokens.remove(r.header("Authorization")); return token(id); });
        on("POST", "api/getVisitorToken", r -> token(guests.computeIfAbsent(Objects.toString(r.header("UUID"), "anonymous"), k -> -ids.incrementAndGet())));
        on("POST", "api/user/saveApiUserInfo", this::saveUserInfo);
        // third-party sign-in: the identity is the provider's user id (else open id) under that source
        on("POST", "api/authTokenLogin/{source}", r -> {
            String source = r.need("source"), key = r.p("userId") != null ? r.p("userId") : r.need("openId");
            JsonObject b = thirdBindings.get(source + "|" + key);
            if (b != null) { JsonObject o = loginResult(byId(b.get("userId").getAsLong())); o.addProperty("is_binding", 0); return o; }
            JsonObject pending = new JsonObject();
            pending.addProperty("source", source); pending.addProperty("key", key);
            String uuid = UUID.randomUUID().toString();
            pendingThird.put(uuid, pending);
            JsonObject o = new JsonObject();
            o.addProperty("is_binding", 1); o.addProperty("source", source); o.addProperty("uuid", uuid);
            return o;
        });
        Handler bindThird = r -> {
            JsonObject p = pendingThird.remove(r.need("uuid"));
            if (p == null) throw new Fail(BAD_REQUEST, "third-party sign-in expired");
            JsonObject u;
            if (r.p("verifyCode") != null) { checkCode("5", r.need("username"), r.p("verifyCode")); u = account(r.need("username"), true, r); }
            else { u = r.user(); if (r.num("userId", -1) != u.get("id").getAsLong()) throw new Fail(BAD_REQUEST, "not your account"); }
            JsonObject b = new JsonObject();
            b.addProperty("id", ids.incrementAndGet()); b.addProperty("appName", p.get("source").getAsString());
            b.addProperty("openId", p.get("key").getAsString()); b.add("userId", u.get("id"));
            b.add("userName", u.get("username")); b.addProperty("createdTime", java.time.LocalDateTime.now().toString()); b.addProperty("state", 0);
            thirdBindings.put(p.get("source").getAsString() + "|" + p.get("key").getAsString(), b);
            return r.p("verifyCode") != null ? loginResult(u) : null;
        };
        on("POST", "api/v2/userBindThirdParty", bindThird);
        on("POST", "api/user/userBindingThirdParty", bindThird);
        on("GET", "api/user/getThirdPartyBindingInfo/{userId}", r -> {
            long id = r.user().get("id").getAsLong();
            return thirdBindings.values().stream().filter(b -> b.get("userId").getAsLong() == id).collect(Collectors.toList());
        });
        on("POST", "api/user/thirdPartyUnbundling", r -> {
            long id = r.user().get("id").getAsLong(), bid = r.num("thirdPartyId", -1);
            if (!thirdBindings.values().removeIf(b -> b.get("id").getAsLong() == bid && b.get("userId").getAsLong() == id)) throw new Fail(BAD_REQUEST, "no such binding");
            return null;
        });
        // lists and pages from the data folder
        on("GET", "api/v2/getArea", r -> json("areas.json"));
        on("GET", "api/appconfig/getAppLanguage", r -> json("languages.json").getAsJsonObject().get("app"));
        on("GET", "api/appconfig/getDeviceLanguage/{deviceType}", r -> {
            JsonObject l = json("languages.json").getAsJsonObject();
            return l.has(r.p("deviceType")) ? l.get(r.p("deviceType")) : l.get("device");
        });
        on("GET", "api/comm/getCityTimeZone", r -> json("timezones.json"));
        on("GET", "api/appconfig/getChinaCity", r -> json("cities.json"));
        on("GET", "api/device/rotation/getRotationList/{rotationType}", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : fileList(r, "banners/" + r.p("rotationType")).asList().stream().map(JsonElement::getAsJsonObject).toList()) {
                JsonObject b = new JsonObject();
                b.add("pictureName", o.get("fileCode")); b.add("picturePath", o.get("filePath"));
                out.add(b);
            }
            return out;
        });
        on("POST", "api/device/v2/getAppDevice", r -> {
            List<JsonElement> series = json("products.json").getAsJsonArray().asList();
            return page(series, (int) r.num("page", 1), (int) r.num("size", 100));
        });
        on("POST", "api/device/getAppDeviceSdk", r -> {
            String type = r.need("deviceType");
            return json("products.json").getAsJsonArray().asList().stream().flatMap(s -> s.getAsJsonObject().getAsJsonArray("list").asList().stream())
                    .filter(p -> p.getAsJsonObject().get("deviceModel").getAsString().equals(type)).findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "unknown device type"));
        });
        on("GET", "api/comm/getAppDeviceConfig/{deviceType}", r -> fileList(r, "guides/" + r.p("deviceType")));
        on("GET", "api/device/getAppMessageList/{deviceType}", r -> json("messages.json"));
        on("POST", "api/function/getFunctionConfig", r -> {
            JsonObject all = json("functions.json").getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("configTxt", Objects.toString(all.get(Objects.toString(r.p("deviceType"), "")), all.get("default").toString()));
            return o;
        });
        on("GET", "api/comm/help/getPrivacyAgreement/privacy", r -> page(r, "privacy"));
        on("GET", "api/comm/help/getPrivacyAgreement/agreement", r -> page(r, "agreement"));
        on("GET", "api/comm/help/androidBackgroundProtect", r -> page(r, "background_protect"));
        on("GET", "api/comm/help/getFAQ", r -> page(r, "faq"));
        on("GET", "api/comm/help/getConnectionTutorial", r -> page(r, "connection_tutorial"));
        on("GET", "api/comm/getDeviceBindExceptionPage/{errorType}", r -> page(r, "bind_error_" + r.p("errorType")));
        on("GET", "api/download/downlGps/{deviceType}", r -> fileList(r, "gps").asList().stream().map(e -> e.getAsJsonObject().get("filePath").getAsString())
                .findFirst().orElseThrow(() -> new Fail(NOT_FOUND, "no GPS file")));
        on("POST", "api/ota/app/v2/upgrade", r -> {
            JsonArray apps = fileList(r, "app");
            if (apps.isEmpty()) return null;
            JsonObject last = apps.asList().stream().map(JsonElement::getAsJsonObject).max((a, b) -> compareVersions(a.get("fileCode").getAsString(), b.get("fileCode").getAsString())).get();
            // only a version newer than the one the app says it runs is offered
            String running = r.header("version");
            if (running != null && compareVersions(last.get("fileCode").getAsString(), running) <= 0) return null;
            JsonObject o = new JsonObject();
            o.add("versionTxt", last.get("fileCode")); o.add("url", last.get("filePath")); o.addProperty("forceUpdate", 1);
            return o;
        });
        on("POST", "api/ota/device/ota_upgrade", this::firmware);
        on("POST", "api/ota/downloadUpgradeMarker", r -> { markers.add(r.obj().toString()); return null; });
        // devices and their settings
        on("POST", "api/device/bindDevice", r -> {
            long uid = r.uid();
            if (r.num("current_user_id", uid) != uid) throw new Fail(BAD_REQUEST, "not your account");
            String mac = r.need("mac");
            JsonObject d = devices.values().stream().filter(x -> x.get("mac").getAsString().equalsIgnoreCase(mac)).findFirst().orElse(null);
            if (d == null) { d = new JsonObject(); d.addProperty("id", ids.incrementAndGet()); d.addProperty("mac", mac); devices.put(d.get("id").getAsLong(), d); }
            d.addProperty("name", r.p("name")); d.addProperty("type", r.p("type")); d.addProperty("sn", r.p("sn"));
            d.addProperty("current_user_id", uid); d.addProperty("bind_at", java.time.LocalDateTime.now().toString()); d.addProperty("isConnected", 0);
            JsonObject o = new JsonObject(); o.add("id", d.get("id"));
            return o;
        });
        on("GET", "api/device/getBindDeviceList/{userId}", r -> {
            long uid = r.uid();
            return devices.values().stream().filter(d -> d.get("current_user_id").getAsLong() == uid).sorted(Comparator.comparingLong(d -> d.get("id").getAsLong())).collect(Collectors.toList());
        });
        on("GET", "api/device/unboundDevice/{userId}/{deviceId}", r -> {
            long id = device(r, r.uid(), r.num("deviceId", -1)).get("id").getAsLong();
            devices.remove(id); deviceConfigs.remove(id);
            alarms.values().removeIf(a -> a.get("device_id").getAsLong() == id);
            return null;
        });
        on("POST", "api/device/v2/connectDevice", r -> {
            long uid = r.uid();
            JsonObject d = device(r, uid, r.num("deviceId", -1));
            devices.values().stream().filter(x -> x.get("current_user_id").getAsLong() == uid).forEach(x -> x.addProperty("isConnected", 0));
            d.addProperty("isConnected", 1);
            d.addProperty("last_connect_at", java.time.LocalDateTime.now().toString());
            return null;
        });
        on("POST", "api/device/updateDeviceInfo", r -> {
            JsonObject d = device(r, r.uid(), r.num("deviceId", -1));
            for (String[] k : new String[][]{{"name", "name"}, {"sn", "sn"}, {"mode", "mode"}, {"firmwareVersion", "firmware_version"}})
                if (r.p(k[0]) != null) d.addProperty(k[1], r.p(k[0]));
            return null;
        });
        on("GET", "api/device/getDeviceConfig/{userId}/{deviceId}", r -> {
            device(r, r.uid(), r.num("deviceId", -1));
            return deviceConfigs.getOrDefault(r.num("deviceId", -1), new JsonObject());
        });
        on("POST", "api/device/deviceConfig", r -> config(r, null));
        on("POST", "api/device/configWeather", r -> config(r, "weather"));
        on("POST", "api/device/configNewWaterNotify", r -> config(r, "new_water_notify"));
        on("POST", "api/device/configSedentary", r -> config(r, "sedentary"));
        on("POST", "api/device/notDisturb", r -> config(r, "not_disturb"));
        on("POST", "api/device/configRaiseWrist", r -> config(r, "raise_wrist"));
        on("POST", "api/device/configHeartMonitor", r -> config(r, "heart_monitor"));
        on("GET", "api/device/getAramsList/{userId}/{deviceId}", r -> {
            long dev = device(r, r.uid(), r.num("deviceId", -1)).get("id").getAsLong();
            return alarms.values().stream().filter(a -> a.get("device_id").getAsLong() == dev).sorted(Comparator.comparingInt(a -> a.get("sort").getAsInt())).collect(Collectors.toList());
        });
        on("POST", "api/device/addAlarms", r -> {
            JsonObject a = r.obj().deepCopy();
            device(r, r.uid(), a.get("device_id").getAsLong());
            a.addProperty("id", ids.incrementAndGet());
            if (!a.has("sort")) a.addProperty("sort", 0);
            alarms.put(a.get("id").getAsLong(), a);
            return a;
        });
        on("POST", "api/device/updateAlarms", r -> {
            JsonObject a = r.obj().deepCopy(), old = alarms.get(a.get("id").getAsLong());
            if (old == null) throw new Fail(BAD_REQUEST, "no such alarm");
            device(r, r.uid(), old.get("device_id").getAsLong());
            a.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
            return null;
        });
        on("POST", "api/device/delAlarms", r -> {
            JsonObject a = alarms.get(r.num("alarmId", -1));
            if (a == null) throw new Fail(BAD_REQUEST, "no such alarm");
            device(r, r.uid(), a.get("device_id").getAsLong());
            alarms.remove(a.get("id").getAsLong());
            return null;
        });
        // health uploads and what is computed from them
        on("POST", "api/step/v2/saveStep", r -> upload(r, "step"));
        on("POST", "api/heart/v2/saveHeartRatesSync", r -> upload(r, "heart"));
        on("POST", "api/bloodOxygen/v2/saveBloodOxygen", r -> upload(r, "spo"));
        on("POST", "api/stress/v2/saveStress", r -> upload(r, "stress"));
        on("POST", "api/slumber/v2/saveSlumberSync", r -> upload(r, "slumber"));
        on("POST", "api/sport/v2/saveSportRecord", r -> upload(r, "sport"));
        on("POST", "api/step/getStep", r -> graph(r, "step"));
        on("POST", "api/heart/getHeartRatesGraph", r -> graph(r, "heart"));
        on("POST", "api/bloodOxygen/getBloodOxygenGraph", r -> graph(r, "spo"));
        on("POST", "api/slumber/v2/getSlumberGraph", r -> graph(r, "slumber"));
        on("POST", "api/stress/getStressGraph", r -> graph(r, "stress"));
        on("POST", "api/home/getHomeDate", this::home);
        on("POST", "api/sport/v2/getSportSummary", r -> sportPage(r, true));
        on("POST", "api/sport/findByPage", r -> sportPage(r, false));
        on("GET", "api/sport/getSportRecordDetailed/{sportId}", r -> {
            JsonObject s = sports.get(r.num("sportId", -1));
            if (s == null || s.get("userId").getAsLong() != r.uid()) throw new Fail(NOT_FOUND, "no such workout");
            return s;
        });
        on("GET", "api/user/getWomenHealth/{userId}", r -> womenHealth.get(r.uid()));
        on("POST", "api/user/saveWomenHealth", r -> {
            long uid = r.uid();
            JsonObject w = r.obj().deepCopy();
            w.addProperty("userId", uid);
            w.addProperty("id", womenHealth.containsKey(uid) ? womenHealth.get(uid).get("id").getAsLong() : ids.incrementAndGet());
            womenHealth.put(uid, w);
            return null;
        });
        on("GET", "api/appdata/upload/config/getAppDataUploadConfig", r -> {
            JsonObject c = cloudConfigs.get(r.uid());
            if (c == null) throw new Fail(450, "no cloud storage config");
            return c;
        });
        on("POST", "api/appdata/upload/config/saveAppDataUploadConfig", r -> {
            long uid = r.uid();
            JsonObject c = r.obj().deepCopy();
            c.addProperty("userId", uid);
            c.addProperty("id", cloudConfigs.containsKey(uid) ? cloudConfigs.get(uid).get("id").getAsLong() : ids.incrementAndGet());
            cloudConfigs.put(uid, c);
            return c.get("id");
        });
        on("POST", "api/appdata/upload/config/cleanUserCloudData", r -> {
            long uid = r.uid();
            int type = (int) r.num("stateType", 0);  // 1 health, 2 workouts, 3 profile, 4 settings, 5 all
            if (type == 1 || type == 5) uploads.keySet().removeIf(k -> k.startsWith(uid + "|"));
            if (type == 2 || type == 5) sports.values().removeIf(s -> s.get("userId").getAsLong() == uid);
            if (type == 4 || type == 5) devices.values().stream().filter(d -> d.get("current_user_id").getAsLong() == uid).forEach(d -> deviceConfigs.remove(d.get("id").getAsLong()));
            if (type == 3 || type == 5) accounts.values().stream().filter(u -> u.get("id").getAsLong() == uid).findFirst()
                    .ifPresent(u -> { for (String k : PROFILE) u.remove(k); u.addProperty("profile_completed", 1); });
            if (type < 1 || type > 5) throw new Fail(BAD_REQUEST, "unknown stateType");
            return null;
        });
        // dials, wallpapers
        on("GET", "api/watch/touchlink/getCloudWatchType/{deviceType}", r -> {
            Map<Integer, List<JsonObject>> byType = dials(r, r.p("deviceType"), null).stream().collect(Collectors.groupingBy(d -> d.get("watchType").getAsInt(), TreeMap::new, Collectors.toList()));
            return byType.values().stream().map(ds -> {
                JsonObject c = new JsonObject();
                c.add("watchTypeId", ds.get(0).get("watchType")); c.add("watchTypeName", ds.get(0).get("des"));
                c.add("appWatchs", GSON.toJsonTree(ds));
                return c;
            }).collect(Collectors.toList());
        });
        on("GET", "api/watch/touchlink/getTouchLinkArrposidCloudWatch/{deviceType}", r -> dials(r, r.p("deviceType"), null));
        on("GET", "api/watch/touchlink/v2/getTouchLinkCloudWatch/{watchTypeId}/{pageNum}/{deviceType}",
                r -> page(dials(r, r.p("deviceType"), r.num("watchTypeId", -1)), (int) r.num("pageNum", 1), 12));
        on("GET", "api/watch/getCloudWatch/{deviceType}/{pageNum}", r -> page(dials(r, r.p("deviceType"), null), (int) r.num("pageNum", 1), 12));
        on("GET", "api/watch/getWatchByIds", r -> {
            Set<String> wanted = Set.of(r.need("watchIds").split("\\s*,\\s*"));
            return dials(r, r.need("deviceType"), null).stream().filter(d -> wanted.contains(d.get("id").getAsString())).collect(Collectors.toList());
        });
        on("POST", "api/watch/downloadNumUpload", r -> {
            dialDownloads.merge(r.need("watchId"), 1, Integer::sum);
            userDials.add(r.uid() + "|" + r.need("watchId"));
            return null;
        });
        on("POST", "api/watch/delUserWatch", r -> {
            userDials.remove(r.uid() + "|" + r.need("watchId")); // a guest's downloads are never reported (DialDetailViewModel)
            return null;
        });
        Handler wallpapers = r -> {
            String type = Objects.toString(r.p("deviceType"), "");
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e : fileList(r, "wallpapers/" + type)) {
                JsonObject f = e.getAsJsonObject(), w = new JsonObject();
                w.addProperty("id", ++i); w.addProperty("customWatchId", i); w.addProperty("basicWatchId", i);
                w.add("watchName", f.get("fileCode")); String pkg = type + "-dial/" + f.get("fileCode").getAsString() + ".bin"; w.addProperty("watchPath", Files.isRegularFile(data.resolve("wallpapers/" + pkg)) ? fileUrl(r, "wallpapers/" + pkg) : f.get("filePath").getAsString()); // a dial package beside the picture (ZH: wallpapers/TYPE-dial/NAME.bin)
                w.add("coverImg", f.get("filePath")); w.add("backgroundImg", f.get("filePath")); w.add("styleImg", f.get("filePath"));
                w.addProperty("color", "#FFFFFF"); w.addProperty("colorList", "#FFFFFF,#FF0000,#00FF00,#0000FF");
                out.add(w);
            }
            return out;
        };
        on("POST", "api/watch/getCustomWatchWallpaper", wallpapers);
        on("GET", "api/watch/lct01/getCustomWatchWallpaper/{userId}/{deviceType}", wallpapers);
        // TG photo dials: a base dial package data/customdials/DEVICETYPE/NAME.zip (position.json, time files) where one is kept, NAME.json beside it adds fields
        on("POST", "api/watch/oy06/getCustomWatchWallpaper", r -> {
            JsonArray out = (JsonArray) wallpapers.handle(r);
            String type = Objects.toString(r.p("deviceType"), "");
            for (JsonElement e : out) {
                String zip = "customdials/" + type + "/" + e.getAsJsonObject().get("watchName").getAsString() + ".zip";
                if (Files.isRegularFile(data.resolve(zip).normalize())) e.getAsJsonObject().addProperty("watchPath", fileUrl(r, zip));
                String more = zip.replaceAll("zip$", "json"); // its other fields (photo 3: a slide dial of several photos)
                if (Files.isRegularFile(data.resolve(more).normalize())) json(more).getAsJsonObject().entrySet().forEach(x -> e.getAsJsonObject().add(x.getKey(), x.getValue()));
            }
            return out;
        });
        // weather
        on("GET", "api/weather/getReverseCoding/{lat}/{lng}", r -> city(nearest(r)));
        on("GET", "api/weather/v2/getWeather/{lat}/{lng}/{unit}", this::weather);
        // feedback
        on("GET", "api/feedback/getFeedbackType", r -> {
            // the type names in the app's language (Accept-Language): Chinese, else English
            JsonElement types = json("feedback_types.json");
            boolean zh = Objects.toString(r.header("Accept-Language"), "").startsWith("zh");
            if (!zh) for (JsonElement t : types.getAsJsonArray()) t.getAsJsonObject().add("typeName", t.getAsJsonObject().get("englishTypeName"));
            return types;
        });
        on("POST", "api/feedback/feedbackImgUpload", r -> {
            String type = Objects.toString(r.header("Content-Type"), "");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int head = body.indexOf("\r\n\r\n", body.indexOf("name=\"file\"")), end = body.indexOf("\r\n" + boundary, head);
            if (head < 0 || end < 0) throw new Fail(BAD_REQUEST, "file part missing");
            String id = UUID.randomUUID() + ".img";
            uploadedFiles.put(id, body.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            System.out.println("[backend] feedback image received: " + uploadedFiles.get(id).length + " bytes, " + id);
            return "http://127.0.0.1:" + port() + "/uploads/" + id;
        });
        on("POST", "api/feedback/saveFeedback", r -> {
            JsonObject f = r.obj().deepCopy();
            if (Objects.toString(r.p("description"), "").isBlank()) throw new Fail(BAD_REQUEST, "description is required");
            f.addProperty("id", ids.incrementAndGet());
            feedback.add(f);
            System.out.println("[backend] feedback saved: " + f);
            return f.get("id").getAsString();
        });
    }
}
