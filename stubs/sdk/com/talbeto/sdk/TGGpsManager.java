// Stand-in for the TG watch SDK's GPS manager (TGClient.getGpsManager): AGPS file transfer.
package com.talbeto.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TGGpsManager {
    private final TGBleClient client;
    private final List<TGSyncAgpsFileListener> listeners = new ArrayList<>();

    TGGpsManager(TGBleClient client) {
        this.client = client;
    }

    public void addOnSyncAgpsFileListener(TGSyncAgpsFileListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnSyncAgpsFileListener(TGSyncAgpsFileListener listener) {
        listeners.remove(listener);
    }

    /** Sends the file to the watch; the watch's AGPS data is then valid for 72 hours. */
    public void syncAgpsFile(String path) {
        File file = new File(path);
        client.transfer("agps", file, new TGBleClient.Transfer() {
            @Override public void progress(int p) { for (TGSyncAgpsFileListener l : new ArrayList<>(listeners)) l.onProgress(p); }
            @Override public void done() { for (TGSyncAgpsFileListener l : new ArrayList<>(listeners)) l.onCompleted(); }
            @Override public void failed(Throwable t) { for (TGSyncAgpsFileListener l : new ArrayList<>(listeners)) l.onError(t); }
        });
    }
}
