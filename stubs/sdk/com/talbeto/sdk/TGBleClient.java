// Stand-in for the TG watch SDK's TGBleClient (built by TGBleClient.Builder): the link to one
// watch. Here the link reaches the watch stand-in (watch/TGWatch) in-process: commands, file
// transfers and syncs go to it and its answers come back on the main thread; a watch that does
// not answer makes them fail after talbeto.watch.timeoutMs (default 10000) ms.
package com.talbeto.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talbeto.sdk.bean.TGDevice;
import com.talbeto.sdk.bean.TGWorkoutRecord;
import com.talbeto.sdk.exception.TGException;
import com.talbeto.sdk.watch.TGWatch;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class TGBleClient extends TGClient {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static class Builder {
        private final Context context;
        private int otaRetryCount;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOtaRetryCount(int count) {
            this.otaRetryCount = count;
            return this;
        }

        public TGClient build() {
            return new TGBleClient(this);
        }
    }

    interface Transfer {
        void progress(int progress);

        void done();

        void failed(Throwable throwable);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TGConnectionListener> connectionListeners = new ArrayList<>();
    private final List<TGEventListener> eventListeners = new ArrayList<>();
    private final List<TGHealthDataCallback> healthCallbacks = new ArrayList<>();
    private final List<TGWorkoutDataCallback> workoutCallbacks = new ArrayList<>();
    private final TGCommandBuilder commandBuilder = new TGCommandBuilder(this);
    private final TGDialManager dialManager = new TGDialManager(this);
    private final TGGpsManager gpsManager = new TGGpsManager(this);
    private final TGOTAManager otaManager;
    private TGWatch watch;
    private String address;
    private int session;

    private TGBleClient(Builder builder) {
        otaManager = new TGOTAManager(this, builder.otaRetryCount);
    }

    private static long timeoutMs() {
        return Long.getLong("talbeto.watch.timeoutMs", 10000L);
    }

    @Override
    public void connect(final String address) {
        if (watch != null) disconnect();
        this.address = address;
        final int mySession = ++session;
        notifyState(STATE_CONNECTING);
        handler.post(() -> {
            if (mySession != session) return;
            TGWatch found = TGWatch.find(address);
            if (found == null || !found.answers()) {
                handler.postDelayed(() -> {
                    if (mySession != session) return;
                    notifyState(STATE_DISCONNECTED);
                    for (TGConnectionListener l : new ArrayList<>(connectionListeners)) l.onError(1);
                }, timeoutMs());
                return;
            }
            watch = found;
            found.attach(e -> handler.post(() -> {
                if (watch == found) for (TGEventListener l : new ArrayList<>(eventListeners)) l.onEvent(e);
            }));
            notifyState(STATE_CONNECTED);
            TGDevice device = new TGDevice(found.getName(), address);
            for (TGConnectionListener l : new ArrayList<>(connectionListeners)) l.onReady(device);
        });
    }

    @Override
    public void disconnect() {
        session++;
        boolean wasUp = watch != null;
        watch = null;
        if (wasUp) notifyState(STATE_DISCONNECTED);
    }

    private void notifyState(int state) {
        for (TGConnectionListener l : new ArrayList<>(connectionListeners)) l.onConnectionStateChange(state, address);
    }

    @Override
    public boolean isConnected() {
        return watch != null;
    }

    @Override
    public void release() {
        disconnect();
        connectionListeners.clear();
        eventListeners.clear();
        healthCallbacks.clear();
        workoutCallbacks.clear();
    }

    @Override public void addConnectionListener(TGConnectionListener l) { if (!connectionListeners.contains(l)) connectionListeners.add(l); }
    @Override public void removeConnectionListener(TGConnectionListener l) { connectionListeners.remove(l); }
    @Override public void addEventListener(TGEventListener l) { if (!eventListeners.contains(l)) eventListeners.add(l); }
    @Override public void removeEventListener(TGEventListener l) { eventListeners.remove(l); }
    @Override public void registerHealthDataCallback(TGHealthDataCallback c) { if (!healthCallbacks.contains(c)) healthCallbacks.add(c); }
    @Override public void unregisterHealthDataCallback(TGHealthDataCallback c) { healthCallbacks.remove(c); }
    @Override public void registerWorkoutDataCallback(TGWorkoutDataCallback c) { if (!workoutCallbacks.contains(c)) workoutCallbacks.add(c); }
    @Override public void unregisterWorkoutDataCallback(TGWorkoutDataCallback c) { workoutCallbacks.remove(c); }

    @Override public boolean hasFunction(int function) { return watch != null && watch.hasFunction(function); }
    @Override public int getDeviceId() { return watch == null ? 0 : watch.getDeviceId(); }
    @Override public int getDevicePlatform() { return watch == null ? 0 : watch.getPlatform(); }
    @Override public int getContactCount() { return watch == null ? 0 : watch.getContactCount(); }
    @Override public TGCommandBuilder getCommandBuilder() { return commandBuilder; }
    @Override public TGDialManager getDialManager() { return dialManager; }
    @Override public TGOTAManager getOtaManager() { return otaManager; }
    @Override public TGGpsManager getGpsManager() { return gpsManager; }

    boolean watchFits(long size) { return watch != null && watch.fits(size); }
    int watchDialCount() { return watch == null ? 0 : watch.getDialCount(); }

    /** Runs job against the watch on the main thread, or reports why it cannot be reached. */
    private interface Job { void run(TGWatch w) throws Exception; }

    private void onWatch(final Job job, final FailureSink failure) {
        handler.post(() -> {
            final TGWatch w = watch;
            if (w == null) {
                failure.fail(new TGException(1, "not connected"));
            } else if (!w.answers()) {
                handler.postDelayed(() -> failure.fail(new TGException(2, "watch did not answer")), timeoutMs());
            } else {
                try {
                    job.run(w);
                } catch (Exception e) {
                    failure.fail(e);
                }
            }
        });
    }

    private interface FailureSink { void fail(Throwable t); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> void send(final TGCommand<T> cmd, final TGCallback<T> callback) {
        onWatch(w -> {
            Object answer = w.handle(cmd.op, cmd.key, cmd.arg, cmd.type);
            if (callback != null) ((TGCallback) callback).onSuccess(answer);
        }, t -> {
            if (callback != null) callback.onFailure(t);
        });
    }

    void transfer(final String kind, final File file, final Transfer transfer) {
        onWatch(w -> {
            if (file != null && !file.isFile()) throw new FileNotFoundException(file.getPath());
            for (int p = 25; p <= 100; p += 25) transfer.progress(p);
            w.receiveFile(kind, file);
            transfer.done();
        }, transfer::failed);
    }

    private static int code(Throwable t) {
        return t instanceof TGException ? ((TGException) t).getCode() : 3;
    }

    @Override
    public void syncHealthData() {
        onWatch(w -> {
            List<Object> records = w.healthRecords();
            for (TGHealthDataCallback c : new ArrayList<>(healthCallbacks)) c.onStart();
            for (int i = 0; i < records.size(); i++) {
                for (TGHealthDataCallback c : new ArrayList<>(healthCallbacks)) {
                    c.onHealthData(records.get(i));
                    c.onProgress((i + 1) * 100 / records.size());
                }
            }
            for (TGHealthDataCallback c : new ArrayList<>(healthCallbacks)) c.onCompleted();
        }, t -> {
            for (TGHealthDataCallback c : new ArrayList<>(healthCallbacks)) c.onError(code(t), String.valueOf(t.getMessage()));
        });
    }

    @Override
    public void syncWorkoutData() {
        onWatch(w -> {
            List<TGWorkoutRecord> records = w.workoutRecords();
            for (TGWorkoutDataCallback c : new ArrayList<>(workoutCallbacks)) {
                c.onStart();
                c.onProgress(100);
                c.onCompleted(new ArrayList<>(records));
            }
        }, t -> {
            for (TGWorkoutDataCallback c : new ArrayList<>(workoutCallbacks)) c.onError(code(t), String.valueOf(t.getMessage()));
        });
    }
}
