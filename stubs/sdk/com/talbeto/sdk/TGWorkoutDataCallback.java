// Stand-in for the TG watch SDK's TGWorkoutDataCallback: workout records of one sync.
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGWorkoutRecord;

import java.util.List;

public interface TGWorkoutDataCallback {
    void onStart();

    void onProgress(int progress);

    void onError(int errorCode, String errorMessage);

    void onCompleted(List<TGWorkoutRecord> list);
}
