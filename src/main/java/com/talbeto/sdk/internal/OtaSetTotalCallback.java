/*
 * Turns a status reply into a plain callback. Status 0 becomes success with a null result, any
 * other status becomes a failure built by TGException.otaSetTotalError, and errors pass through
 * unchanged.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.exception.TGException;

public final class OtaSetTotalCallback implements TGCallback {

    public final TGCallback callback;

    public OtaSetTotalCallback(TGCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        this.callback.onFailure(error);
    }

    @Override
    public void onSuccess(Object result) {
        Integer status = (Integer) result;
        if (status.intValue() == 0) {
            this.callback.onSuccess(null);
        } else {
            this.callback.onFailure(TGException.otaSetTotalError(status));
        }
    }
}
