package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the real App and the launcher activity of the manifest
 * under Robolectric with native graphics, with the backend stand-in up, then the steps given in -Dstart.steps, separated by
 * ';':
 *   open:/group/path     navigate an ARouter path through the app's router
 *   click:idName|text    click the view with that id name, else the one showing that text (idName@text: that view in the row showing the text)
 *   type:idName=text     type text into a view by id name
 *   code:idName=account  type the verification code the backend stand-in last sent to account
 *   back                 press back
 *   wait:seconds         let the main looper run for that long
 *   grant[:P1,P2]        the user allows these permissions (short names), else all the manifest asks;
 *                        grant:listener gives the app's notification listener access
 *   scroll:idName[=up]   scroll the list with that id name two thirds of its height down (up)
 *   pull:idName          pull down the SmartRefreshLayout with that id name
 *   drag:text>text       long-press the row showing the first text and drag it onto the second's
 *   fix:lat,lng          a location fix (location allowed, GPS on) for the workout service
 *   hold:idName          a long press on the view with that id name
 *   restart              every screen finishes and the launcher activity starts again
 *   watch:event|key      the TG watch stand-in raises that event (a button on the watch; 294: shutter),
 *                        or prints the setting it holds under that key (unit, alarms...); while the MY
 *                        watch is the one linked, what it holds for a cmd in hex (1f; 11: alarms), ring, background
 *                        or face, and pressN a button pressed on it (press3: the shutter)
 *   pick:path|uri        the gallery or contacts the screen asked for (an intent no activity here answers) returns this file or content URI
 *   app:package=Label    another app with a launcher activity is installed on the phone
 *   post:package=title|text  that app posts a notification; the system hands it to the app's notification listener
 *   wheel:idName=N       a picker wheel turned to its item N
 *   line:token           the LINE app signs in with that token and answers the sign-in the app asked of it
 *   google:email         the Google sign-in screen the app asked for signs in as that account and answers
 * After the start and after each step it writes target/start/NN.png of the window and prints
 * the current activity and its visible texts. Not a test: surefire runs it only by name.
 */
public class StartApp {

    static final String APP = "com.valrevo.frame.App";

    @Test
    public void start() throws Exception {
        for (String name : new String[] {APP, "com.valrevo.guide.LauchActivity"}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("start: " + name + " is not built yet (" + e + ")");
                return;
            }
        }
        if (System.getProperty("app.backend") == null) {
            // the backend stand-in (stubs/server), reached through the app's host setting
            stubs.backend.BackendServer backend = new stubs.backend.BackendServer(
                    0, java.nio.file.Paths.get("stubs/server/data")).start();
            System.setProperty("app.backend", "http://127.0.0.1:" + backend.port() + "/");
            System.getProperties().put("start.sentCode", (java.util.function.Function<String, String>) backend::sentCode);
            System.getProperties().put("start.deviceConfig", (java.util.function.LongFunction<String>) backend::deviceConfig);
            System.out.println("start: backend stand-in on " + System.getProperty("app.backend"));
        }
        Result result = new JUnitCore().run(Request.aClass(Run.class));
        result.getFailures().forEach(f -> System.out.println("start failed: " + f.getTrace()));
        if (!result.wasSuccessful()) throw new AssertionError("start failed");
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        private final List<ActivityController<?>> stack = new ArrayList<>();
        /** who started each activity, so a result set before finish() goes back to it */
        private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
        private int shot;
        private android.widget.Toast toast;
        private com.valrevo.sport.SportService sport;
        private android.app.Service intelligent;
        private com.valrevo.service.NotificationMonitorService listener;
        /** the services the app started, one each, as the system keeps them */
        private final java.util.Map<String, android.app.Service> running = new java.util.HashMap<>();
        /** the services bound here below (Robolectric lists a bind among the started services too) */
        private final java.util.Set<String> bound = new java.util.HashSet<>(java.util.Arrays.asList("com.valrevo.service.DeviceService",
                "com.valrevo.service.IntelligentService", "com.valrevo.sport.SportService", "com.melrenia.zhbraceletsdk.service.ZhBraceletService"));
        private Intent main;
        /** the last intent no activity here answers (a gallery pick), with the screen that sent it */
        private Intent asked;
        private Activity asker;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // As on a device, the manifest's startup provider initializes WorkManager before services run
            // (the provider does only that); WorkManager's clock is the phone's, so later: moves it on too
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().setClock(org.robolectric.shadows.ShadowSystem::currentTimeMillis).build());
            Robolectric.setupContentProvider(standin.media.MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY); // the phone's media store
            Robolectric.setupContentProvider(standin.contacts.ContactsStandIn.class, android.provider.ContactsContract.AUTHORITY); // its contacts
            main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            String launcher = launchers.isEmpty()
                    ? "com.valrevo.guide.LauchActivity" : launchers.get(0).activityInfo.name;
            main.setComponent(new ComponentName(app, launcher));
            // Robolectric hands bindService only binders it is given: the watch service's own
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, com.valrevo.service.DeviceService.class),
                    Robolectric.buildService(com.valrevo.service.DeviceService.class).create().get().onBind(null));
            // notification access is given in the bind walk: the system runs the app's notification listener, which
            // binds IntelligentService (the watch's shutter, music keys and call control)
            intelligent = Robolectric.buildService(com.valrevo.service.IntelligentService.class).create().get();
            sport = Robolectric.buildService(com.valrevo.sport.SportService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, com.valrevo.sport.SportService.class),
                    new ComponentName(app, com.valrevo.sport.SportService.class), sport.onBind(new Intent()));
            Intent zh = new Intent(app, com.melrenia.zhbraceletsdk.service.ZhBraceletService.class);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(zh, zh.getComponent(),
                    Robolectric.buildService(com.melrenia.zhbraceletsdk.service.ZhBraceletService.class).create().get().onBind(zh));
            // a phone with Bluetooth on (Robolectric's adapter starts neither on nor off)
            shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            launch(main);
            report("start");
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                try {
                    perform(step);
                    report(step);
                } catch (Throwable e) {
                    // a screen that crashes is reported with where it crashed, and the run goes on
                    System.out.println("step " + step + " failed: " + e);
                    for (Throwable c = e; c != null; c = c.getCause()) {
                        for (StackTraceElement f : c.getStackTrace()) {
                            if (f.getClassName().startsWith("com.valrevo")) {
                                System.out.println("  at " + f + (c != e ? " (cause " + c + ")" : ""));
                                break;
                            }
                        }
                    }
                    dropBroken();
                }
            }
        }

        private Activity current() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = (Activity) stack.get(i).get();
                if (!a.isFinishing() && !a.isDestroyed()) return a;
            }
            return null;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void launch(Intent intent) throws ClassNotFoundException {
            Class cls = Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) closeTask(); // the task's screens go first
            ActivityController<?> c = Robolectric.buildActivity(cls, intent);
            Activity previous = current();
            stack.add(c);
            // only the first screen is the task's root; back on a later one finishes it
            shadowOf(c.get()).setIsTaskRoot(stack.size() == 1);
            if (previous != null) callers.put((Activity) c.get(), previous);
            c.setup();
            if (previous != null && !previous.isFinishing()) {
                stack.get(stack.indexOf(c) - 1).pause().stop();
            }
        }

        /** Every screen of the task finishes; none hands a result back. */
        private void closeTask() {
            callers.clear();
            for (ActivityController<?> c : stack) ((Activity) c.get()).finish();
            dropFinished();
        }

        /** Starts what the app asked for (startActivity) until nothing is pending. */
        private void settle() throws ClassNotFoundException {
            for (int round = 0; round < 10; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                startServices();
                Intent next = null;
                Activity a = current();
                if (a != null) next = shadowOf(a).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication())
                            .getNextStartedActivity();
                }
                if (next != null && next.getComponent() == null) {
                    asked = next;
                    asker = a;
                }
                if (next == null || next.getComponent() == null) {
                    dropFinished();
                    return;
                }
                launch(next);
            }
        }

        /** The system runs each service the app started (startService, startForegroundService). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void startServices() throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                if (s.getComponent() == null || bound.contains(s.getComponent().getClassName())) continue;
                android.app.Service svc = running.get(s.getComponent().getClassName());
                if (svc == null) {
                    svc = (android.app.Service) Robolectric.buildService((Class) Class.forName(s.getComponent().getClassName()), s).create().get();
                    running.put(s.getComponent().getClassName(), svc);
                }
                System.out.println("service starts: " + s.getComponent().getShortClassName());
                svc.onStartCommand(s, 0, running.size());
            }
        }

        /** The clock an alarm is set on: elapsed time for the ELAPSED_REALTIME types, else the wall clock. */
        private static long clock(org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a) {
            return a.getType() >= 2 ? android.os.SystemClock.elapsedRealtime() : System.currentTimeMillis();
        }

        /** Drops the activities a crash left half made or half gone. */
        private void dropBroken() {
            for (int i = stack.size() - 1; i > 0; i--) {
                Activity a = (Activity) stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed() || a.getWindow().getDecorView().getParent() == null) {
                    try {
                        if (!a.isDestroyed()) stack.get(i).destroy();
                    } catch (Throwable ignored) {
                        // it crashed on the way down too
                    }
                    stack.remove(i);
                }
            }
        }

        private void dropFinished() {
            boolean uncovered = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = (Activity) stack.get(i).get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    Activity caller = callers.remove(a);
                    try {
                        // only an activity started for a result takes one back
                        if (caller != null) shadowOf(caller).receiveResult(a.getIntent(),
                                shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    } catch (RuntimeException notForResult) {
                    }
                    stack.get(i).pause().stop().destroy();
                    stack.remove(i);
                    uncovered |= i >= stack.size();
                }
            }
            Activity top = current();
            // only a screen that comes back to the top resumes (a second onResume re-registers listeners)
            if (uncovered && top != null) {
                ActivityController<?> c = stack.get(stack.size() - 1);
                if (c.get() == top) c.start().resume();
            }
        }

        private void perform(String step) throws Exception {
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "open": {
                    Class<?> arouter = Class.forName("com.alibaba.android.arouter.launcher.ARouter");
                    Object router = arouter.getMethod("getInstance").invoke(null);
                    Object postcard = arouter.getMethod("build", String.class).invoke(router, arg);
                    Activity a = current();
                    postcard.getClass().getMethod("navigation", android.content.Context.class)
                            .invoke(postcard, a != null ? a : RuntimeEnvironment.getApplication());
                    break;
                }
                case "click": {
                    int at = arg.indexOf('@');
                    View v = find(arg.substring(at + 1));
                    if (at > 0) { // idName@text: the view with that id in the row showing the text
                        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(arg.substring(0, at), "id", RuntimeEnvironment.getApplication().getPackageName());
                        while (v != null && v.findViewById(id) == null) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                        if (v != null) v = v.findViewById(id);
                    }
                    if (v == null) throw new IllegalArgumentException("no view " + arg);
                    // a label inside a list row: the row (its nearest clickable parent) takes the tap
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.setPressed(true); // a finger's tap: the view is pressed while it clicks
                    v.performClick();
                    v.setPressed(false);
                    break;
                }
                case "hold": {
                    View v = find(arg);
                    if (v == null) throw new IllegalArgumentException("no view " + arg);
                    v.performLongClick();
                    break;
                }
                case "type": {
                    int eq = arg.indexOf('=');
                    View v = find(arg.substring(0, eq));
                    if (!(v instanceof TextView)) throw new IllegalArgumentException("no text view " + arg);
                    v.requestFocus();
                    ((TextView) v).setText(arg.substring(eq + 1));
                    break;
                }
                case "code": {
                    @SuppressWarnings("unchecked")
                    java.util.function.Function<String, String> sent =
                            (java.util.function.Function<String, String>) System.getProperties().get("start.sentCode");
                    int eq = arg.indexOf('=');
                    String code = sent == null ? null : sent.apply(arg.substring(eq + 1));
                    if (code == null) throw new IllegalArgumentException("no code sent to " + arg.substring(eq + 1));
                    perform("type:" + arg.substring(0, eq) + "=" + code);
                    break;
                }
                case "back": {
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (roots().size() > 1) d.onBackPressed();
                    else if (current() != null) current().onBackPressed();
                    break;
                }
                case "scroll": { // a list or scroll view, two thirds of a page down (scroll:id=up: up)
                    View list = find(arg.split("=")[0]);
                    list.scrollBy(0, (arg.endsWith("=up") ? -2 : 2) * list.getHeight() / 3);
                    break;
                }
                case "pull": { // a pull-down on a SmartRefreshLayout
                    View layout = find(arg);
                    layout.getClass().getMethod("autoRefresh").invoke(layout);
                    break;
                }
                case "fix": { // lat,lng: the user allows location, GPS on, a fix through Robolectric's LocationManager
                    String[] ll = arg.split(",");
                    android.location.Location l = new android.location.Location("gps");
                    l.setLatitude(Double.parseDouble(ll[0]));
                    l.setLongitude(Double.parseDouble(ll[1]));
                    l.setSpeed(3f);
                    l.setTime(System.currentTimeMillis());
                    Application app = RuntimeEnvironment.getApplication();
                    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    android.location.LocationManager lm = app.getSystemService(android.location.LocationManager.class);
                    shadowOf(lm).setProviderEnabled("gps", true);
                    shadowOf(lm).simulateLocation(l);
                    // no Play services here: the fused client's callback gets the same fix
                    sport.onMapLocationChanged(l);
                    break;
                }
                case "drag": { // drag:text>text  long-press the first text's row, move it onto the second's, let go
                    View from = find(arg.split(">")[0]), list = from, root = current().getWindow().getDecorView();
                    while (list != null && !(list instanceof androidx.recyclerview.widget.RecyclerView)) list = list.getParent() instanceof View ? (View) list.getParent() : null;
                    View to = list != null ? findText(list, arg.split(">")[1]) : null; // the row of the same list (pages hold other lists)
                    if (to == null) to = find(arg.split(">")[1]);
                    int[] a = new int[2], b = new int[2];
                    from.getLocationInWindow(a);
                    to.getLocationInWindow(b);
                    float x0 = a[0] + from.getWidth() / 2f, x1 = b[0] + to.getWidth() / 2f, y0 = a[1] + from.getHeight() / 2f, y1 = b[1] + to.getHeight() / 2f;
                    x1 += (x1 - x0) / 2; // past the other row's middle (a grid's rows sit side by side too), so the two swap
                    y1 += (y1 - y0) / 2;
                    long t = android.os.SystemClock.uptimeMillis();
                    // A row held past the list's edge makes ItemTouchHelper scroll on every frame; unpaused, Robolectric
                    // runs each frame at once, so idleFor never ends. Paused, a frame comes every 15 ms of looper time.
                    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                    try {
                        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, x0, y0, 0));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                        for (int i = 1; i <= 20; i++) {
                            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), 2, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                        }
                        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), 1, x1, y1, 0));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the row settles into place
                    } finally {
                        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame still asked for comes
                    }
                    break;
                }
                case "line": { // the LINE stand-in gets a signed-in account, its login screen answers
                    com.linecorp.linesdk.auth.LineLoginApi.signIn(arg);
                    Activity a = current();
                    org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
                    if (asked == null) throw new IllegalStateException("the app asked LINE for no sign-in");
                    shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
                    break;
                }
                case "google": { // the Google sign-in screen signs in as that account and answers the app
                    Activity a = current();
                    org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
                    if (asked == null || !"com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(asked.intent.getAction()))
                        throw new IllegalStateException("the app asked Google for no sign-in");
                    shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                            com.google.android.gms.auth.api.signin.GoogleSignIn.signIn(a, asked.intent, arg));
                    break;
                }
                case "pick": { // the gallery answers the screen that asked with this file
                    Intent data = new Intent().setData(arg.contains("://") ? android.net.Uri.parse(arg) : android.net.Uri.fromFile(new File(arg).getAbsoluteFile()));
                    shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
                    break;
                }
                case "wait":
                    // real time too, so the app's background work (network, database) comes back
                    for (long ms = (long) (Double.parseDouble(arg) * 1000); ms > 0; ms -= 100) {
                        Thread.sleep(100);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    break;
                case "restart": // the app closed and opened again from its launcher
                    closeTask();
                    launch(new Intent(main));
                    break;
                case "app": { // app:package=Label  another app on the phone, with a launcher activity
                    String pkg = arg.substring(0, arg.indexOf('='));
                    android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                    info.packageName = pkg;
                    info.applicationInfo = new android.content.pm.ApplicationInfo();
                    info.applicationInfo.packageName = pkg;
                    info.applicationInfo.nonLocalizedLabel = arg.substring(arg.indexOf('=') + 1);
                    org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
                    pm.installPackage(info);
                    ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
                    pm.addActivityIfNotPresent(launcher);
                    android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
                    filter.addCategory(Intent.CATEGORY_LAUNCHER);
                    pm.addIntentFilterForActivity(launcher, filter);
                    break;
                }
                case "post": { // post:package=title|text  that app posts a notification, which the system hands to the app's listener
                    Application app = RuntimeEnvironment.getApplication();
                    if (listener == null) { // the system runs the listener that has access; it binds IntelligentService
                        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, intelligent.getClass()), intelligent.onBind(new Intent()));
                        listener = Robolectric.buildService(com.valrevo.service.NotificationMonitorService.class).create().get();
                        listener.onListenerConnected();
                    }
                    String pkg = arg.substring(0, arg.indexOf('=')), text[] = (arg.substring(arg.indexOf('=') + 1) + "|").split("\\|");
                    android.app.Notification n = new android.app.Notification.Builder(app, "messages")
                            .setContentTitle(text[0]).setContentText(text[1]).build();
                    listener.onNotificationPosted(new android.service.notification.StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n,
                            android.os.Process.myUserHandle(), null, n.when));
                    break;
                }
                case "wheel": { // wheel:idName=N  turn a picker wheel to its item N, as a finger's swipe does
                    int eq = arg.indexOf('=');
                    com.contrarywind.view.WheelView w = (com.contrarywind.view.WheelView) find(arg.substring(0, eq));
                    w.setCurrentItem(Integer.parseInt(arg.substring(eq + 1)));
                    break;
                }
                case "backend": { // the settings the backend stand-in holds for the current device
                    @SuppressWarnings("unchecked")
                    java.util.function.LongFunction<String> config = (java.util.function.LongFunction<String>) System.getProperties().get("start.deviceConfig");
                    System.out.println("backend holds: " + config.apply(app.user.session.UserSession.INSTANCE.getCurrentDeviceId()));
                    break;
                }
                case "watch": { // a button pressed on the watch stand-in, or what it holds: the MY watch while it is linked, else the TG watch
                    standin.my.MyWatchStandIn my = standin.my.MyWatchStandIn.onAir();
                    if (my.isLinked()) {
                        if (arg.startsWith("press")) my.press(Integer.parseInt(arg.substring(5)));
                        else System.out.println("watch " + arg + ": " + my.held(arg));
                        break;
                    }
                    com.talbeto.sdk.watch.TGWatch w = com.talbeto.sdk.watch.TGWatch.onAir();
                    if (arg.matches("\\d+")) w.raise(Integer.parseInt(arg));
                    else System.out.println("watch " + arg + ": " + w.handle("get", arg, null, com.google.gson.JsonElement.class));
                    break;
                }
                case "sms": { // sms:number=text  a text message comes in (a GSM SMS-DELIVER, its text in UCS-2)
                    String number = arg.substring(0, arg.indexOf('=')), digits = number.length() % 2 == 1 ? number + "F" : number;
                    byte[] text = arg.substring(arg.indexOf('=') + 1).getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
                    java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
                    pdu.write(new byte[]{0, 4, (byte) number.length(), (byte) 0x81}, 0, 4); // no SMSC, SMS-DELIVER, sender
                    for (int i = 0; i < digits.length(); i += 2) pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
                    pdu.write(new byte[]{0, 8, 0x62, 0x21, 0x51, 0x21, 0, 0, 0, (byte) text.length}, 0, 10); // UCS-2, time stamp
                    pdu.write(text, 0, text.length);
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                            .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
                    break;
                }
                case "later": { // later:minutes  the phone left alone: the clock moves on, due alarms fire, due jobs run
                    Application app = RuntimeEnvironment.getApplication();
                    long ms = Long.parseLong(arg) * 60_000L;
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                    org.robolectric.shadows.ShadowAlarmManager am = shadowOf(app.getSystemService(android.app.AlarmManager.class));
                    for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
                        if (a.getTriggerAtMs() <= clock(a)) am.fireAlarm(a);
                    }
                    // the app's own jobs, and WorkManager's (in its JobScheduler namespace)
                    List<android.app.job.JobScheduler> schedulers = new ArrayList<>();
                    schedulers.add(app.getSystemService(android.app.job.JobScheduler.class));
                    for (Object s : androidx.work.impl.WorkManagerImpl.getInstance(app).getSchedulers()) {
                        if (!(s instanceof androidx.work.impl.background.systemjob.SystemJobScheduler)) continue;
                        java.lang.reflect.Field f = s.getClass().getDeclaredField("mJobScheduler");
                        f.setAccessible(true);
                        schedulers.add((android.app.job.JobScheduler) f.get(s));
                    }
                    for (android.app.job.JobScheduler js : schedulers) {
                        for (android.app.job.JobInfo job : js.getAllPendingJobs()) {
                            boolean due = (job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis()) <= ms;
                            System.out.println("job " + job.getId() + (due ? " runs: " : " waits: ") + job.getService().getShortClassName());
                            if (!due) continue;
                            android.app.job.JobService svc = (android.app.job.JobService) Robolectric.buildService(
                                    Class.forName(job.getService().getClassName()).asSubclass(android.app.Service.class)).create().get();
                            for (java.lang.reflect.Constructor<?> c : android.app.job.JobParameters.class.getConstructors()) {
                                if (c.getParameterCount() == 13) svc.onStartJob((android.app.job.JobParameters) c.newInstance(
                                        null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
                            }
                        }
                    }
                    Thread.sleep(2000); // the work a job hands to other threads
                    shadowOf(Looper.getMainLooper()).idle();
                    for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
                        long in = a.getTriggerAtMs() - clock(a);
                        System.out.println("alarm in " + in / 60_000 + " min: " + (a.operation == null ? a.getTag() : shadowOf(a.operation).getSavedIntent().getComponent().getShortClassName()));
                    }
                    break;
                }
                case "grant": {
                    Application app = RuntimeEnvironment.getApplication();
                    String[] names = arg.isEmpty() ? app.getPackageManager().getPackageInfo(app.getPackageName(),
                            android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions : arg.split(",");
                    for (String n : names) {
                        if (n.equals("listener")) { // notification access, given in the system's settings
                            android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                                    new android.content.ComponentName(app, com.valrevo.service.NotificationMonitorService.class).flattenToString());
                        } else shadowOf(app).grantPermissions(n.contains(".") ? n : "android.permission." + n);
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }

        private List<View> roots() {
            List<View> roots = new ArrayList<>();
            Activity a = current();
            if (a != null) roots.add(a.getWindow().getDecorView());
            Dialog d = ShadowDialog.getLatestDialog();
            // a dialog left behind by a finished screen is no longer attached and is not drawn;
            // one of a screen below the current one is hidden under it
            android.content.Context owner = d == null ? null : d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (d != null && d.isShowing() && d.getWindow() != null && (owner == a || !(owner instanceof Activity))
                    && d.getWindow().getDecorView().isAttachedToWindow()) roots.add(d.getWindow().getDecorView());
            return roots;
        }

        private View find(String key) {
            Application app = RuntimeEnvironment.getApplication();
            if (key.matches(".+#\\d+")) { // name#N: the Nth view of that id (a list's Nth tile)
                List<View> all = new ArrayList<>();
                for (View root : roots()) collect(root, app.getResources().getIdentifier(key.substring(0, key.lastIndexOf('#')), "id", app.getPackageName()), all);
                int n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
                return n <= all.size() ? all.get(n - 1) : null;
            }
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = roots.get(i);
                if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
                View byText = findText(root, key);
                if (byText != null) return byText;
            }
            return null;
        }

        private void collect(View v, int id, List<View> out) {
            if (v.getId() == id && v.isShown()) out.add(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }

        private View findText(View v, String text) {
            if (!v.isShown()) return null;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = findText(g.getChildAt(i), text);
                    if (f != null) return f;
                }
            }
            return null;
        }

        private void texts(View v, List<String> out) {
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                CharSequence t = v instanceof EditText && ((EditText) v).length() == 0
                        ? ((EditText) v).getHint() : ((TextView) v).getText();
                if (t != null && t.length() > 0) out.add(t.toString().replace('\n', ' '));
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
            }
        }

        private void report(String step) throws Exception {
            settle();
            Activity a = current();
            List<String> texts = new ArrayList<>();
            for (View root : roots()) texts(root, texts);
            File dir = new File("target/start");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d.png", shot++));
            List<View> roots = roots();
            if (!roots.isEmpty()) {
                View base = roots.get(0);
                int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                for (View root : roots) {
                    canvas.save();
                    canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
                    if (root != base) canvas.drawColor(0x66000000);
                    root.draw(canvas);
                    canvas.restore();
                }
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            System.out.println("== " + step);
            System.out.println("activity: " + (a == null ? "none" : a.getClass().getName()));
            Dialog d = ShadowDialog.getLatestDialog();
            if (roots().size() > 1) System.out.println("dialog: " + d.getClass().getName());
            System.out.println("texts: " + texts);
            if (org.robolectric.shadows.ShadowToast.getLatestToast() != toast) {
                toast = org.robolectric.shadows.ShadowToast.getLatestToast();
                System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            System.out.println("png: " + png.getPath());
        }
    }
}
