// Stand-in for the TG watch SDK's TGOTAManager: firmware file transfer to the watch.
package com.talbeto.sdk;

import java.io.File;

public class TGOTAManager {
    public interface OTACallback {
        void onProgress(int progress);

        void onFileProgress(int current, int total);

        void onCompleted();

        void onError(Throwable throwable);
    }

    private final TGBleClient client;
    private final int retryCount;
    private OTACallback callback;

    TGOTAManager(TGBleClient client, int retryCount) {
        this.client = client;
        this.retryCount = retryCount;
    }

    public void setCallback(OTACallback callback) {
        this.callback = callback;
    }

    /** resume is accepted for the API's sake; the stand-in always sends the whole file. */
    public void start(String path, boolean resume) {
        client.transfer("ota", new File(path), new TGBleClient.Transfer() {
            @Override public void progress(int p) {
                if (callback != null) { callback.onFileProgress(1, 1); callback.onProgress(p); }
            }
            @Override public void done() { if (callback != null) callback.onCompleted(); }
            @Override public void failed(Throwable t) { if (callback != null) callback.onError(t); }
        });
    }
}
