// Stand-in for the TG watch SDK's TGSyncAgpsFileListener: progress of an AGPS file transfer.
package com.talbeto.sdk;

public interface TGSyncAgpsFileListener {
    void onProgress(int progress);

    void onCompleted();

    void onError(Throwable throwable);
}
