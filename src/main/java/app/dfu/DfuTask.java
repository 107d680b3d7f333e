/*
 * Singleton FileTransfer that sends under command 99 and relays transfer events to an optional
 * ErrorCallback. Progress and completion pass straight through. File and transfer errors send a
 * failed check result first. All three error paths end in reportDfuError, which reports code 23
 * with a localized message.
 */
package app.dfu;

import com.skg.watchV9.R;

import app.transfer.FileTransfer;

import app.util.AppContext;

import callback.ErrorCallback;

public class DfuTask extends FileTransfer {

    public ErrorCallback listener;

    private DfuTask() {
    }

    public static DfuTask getInstance() {
        return DfuTask.DfuTaskHolder.getInstance();
    }

    @Override
    public int getCommand() {
        return 99;
    }

    @Override
    public void onProgress(int progress) {
        ErrorCallback cb = listener;

        if (cb == null) {
            return;
        }

        cb.onProgress(progress, 0.0f);
    }

    @Override
    public void onTransferComplete() {
        ErrorCallback cb = listener;

        if (cb == null) {
            return;
        }

        cb.onSuccess();
    }

    @Override
    public void onFileError() {
        sendCheckResult(false);
        reportDfuError();
    }

    @Override
    public void onCrcMismatch() {
        // Unlike file and transfer errors, a CRC mismatch sends no check result.
        reportDfuError();
    }

    @Override
    public void onTransferError() {
        sendCheckResult(false);
        reportDfuError();
    }

    public final void reportDfuError() {
        ErrorCallback cb = this.listener;

        if (cb == null) {
            return;
        }

        // The file is closed only when a listener is set, because the null check returns before
        // this line.
        closeFile();
        cb.onError(23, AppContext.getContext().getString(R.string.dfu_status_error_msg));
    }

    public static class DfuTaskHolder {

        public static DfuTask INSTANCE = new DfuTask();

        public static DfuTask getInstance() {
            return INSTANCE;
        }

        private DfuTaskHolder() {
        }
    }
}
