// Stand-in for the TG watch SDK's TGHealthDataCallback: health records of one sync.
package com.talbeto.sdk;

public interface TGHealthDataCallback {
    void onStart();

    void onProgress(int progress);

    void onHealthData(Object data);

    void onCompleted();

    void onError(int errorCode, String errorMessage);
}
