/*
 * start stores the listener, then posts execute to the MainHandler, so execute runs later and can
 * read the listener.
 */
package com.talbeto.sdk.internal;

public abstract class MainThreadTask {

    public ResultListener listener;

    public final void start(ResultListener listener) {
        this.listener = listener;
        MainHandler.get().post(this::execute);
    }

    public abstract void execute();

    public abstract void cancel();
}
