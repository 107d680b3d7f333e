// Stand-in for the TG watch SDK's TGDialManager: dials installed on the watch.
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGMyDials;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TGDialManager {
    public interface OnSyncDialListener {
        void onProgress(int progress);

        void onInstalling();

        void onCompleted();

        void onError(Throwable throwable);
    }

    private final TGBleClient client;
    private final List<OnSyncDialListener> listeners = new ArrayList<>();

    TGDialManager(TGBleClient client) {
        this.client = client;
    }

    public void addOnSyncDialListener(OnSyncDialListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Sends the dial's file; the watch then lists the dial (in place of the replaced one). */
    public void syncDial(final TGDial dial) {
        String path = dial.getFilePath();
        File file = path == null || path.isEmpty() ? null : new File(path);
        client.transfer("dial:" + dial.getDialId() + ":" + dial.getReplacedDialId(), file, new TGBleClient.Transfer() {
            @Override public void progress(int p) { for (OnSyncDialListener l : new ArrayList<>(listeners)) l.onProgress(p); }
            @Override public void done() {
                for (OnSyncDialListener l : new ArrayList<>(listeners)) l.onInstalling();
                for (OnSyncDialListener l : new ArrayList<>(listeners)) l.onCompleted();
            }
            @Override public void failed(Throwable t) { for (OnSyncDialListener l : new ArrayList<>(listeners)) l.onError(t); }
        });
    }

    /** True when the dial's file can be sent (it exists and fits the watch's dial space). */
    public boolean checkDial(TGDial dial) {
        String path = dial.getFilePath();
        return path != null && new File(path).isFile() && client.watchFits(new File(path).length());
    }

    public TGCommand<Integer> applyDial(int dialId) {
        return new TGCommand<>(client, "do", "applyDial", dialId, Integer.class);
    }

    public TGCommand<Integer> deleteDial(int dialId) {
        return new TGCommand<>(client, "do", "deleteDial", dialId, Integer.class);
    }

    public int getDialCount() {
        return client.watchDialCount();
    }

    public TGCommand<TGMyDials> getMyDials() {
        return new TGCommand<>(client, "get", "myDials", null, TGMyDials.class);
    }

    public TGCommand<Void> setMyDials(TGMyDials dials) {
        return new TGCommand<>(client, "set", "myDials", dials, Void.class);
    }
}
