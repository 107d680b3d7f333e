/*
 * Forwards a TGCallback outcome to a BreathTask: success calls its onComplete, and failure calls
 * abort(1) on its transport without using the exception.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.TGCallback;

public final class ResultCallback implements TGCallback<Void> {
    public final BreathTask target;

    public ResultCallback(BreathTask target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Throwable e) {
        this.target.transport.abort(1);
    }

    @Override
    public final void onSuccess(Void result) {
        this.target.onComplete();
    }
}
