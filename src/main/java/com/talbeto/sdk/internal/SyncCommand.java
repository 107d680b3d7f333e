/*
 * Runs sync reads and writes over the session's connection. Each startRead or startWrite call
 * creates a new AsyncExecutor with a new ReadCommand or WriteCommand. The readTask and writeTask
 * they report to are built once in the constructor and bound to this instance.
 */
package com.talbeto.sdk.internal;

public final class SyncCommand extends SyncAction {

    public final Session2 session;

    public int position;
    public final ReadTask readTask;
    public final WriteTask writeTask;
    public final int timeoutSeconds;

    public SyncCommand(Session2 session, int timeoutSeconds) {
        this.readTask = new ReadTask(this);
        this.writeTask = new WriteTask(this);

        this.session = session;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public final void startRead() {
        new AsyncExecutor(session.connection, new ReadCommand())
                .execute(readTask);
    }

    @Override
    public final void startWrite() {
        new AsyncExecutor(session.connection, new WriteCommand())
                .execute(writeTask);
    }

}
