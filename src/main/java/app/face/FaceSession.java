/*
 * Singleton FileTransfer that sends under command 108 and relays events to an optional
 * OperationCallback. File errors report code 1, while CRC mismatches and transfer errors report
 * code 2. File and transfer errors then also send a failed check result.
 */
package app.face;

import app.transfer.FileTransfer;

import callback.OperationCallback;

public class FaceSession extends FileTransfer {

    public OperationCallback callback;

    private FaceSession() {
    }

    public static FaceSession getInstance() {
        return FaceSession.FaceSessionHolder.getInstance();
    }

    @Override
    public int getCommand() {
        return 108;
    }

    @Override
    public void onProgress(int formatSize) {
        OperationCallback cb = callback;

        if (cb == null) {
            return;
        }

        cb.onProgress(formatSize);
    }

    @Override
    public void onTransferComplete() {
        OperationCallback cb = callback;

        if (cb == null) {
            return;
        }

        cb.onComplete();
    }

    @Override
    public void onFileError() {
        // The error is reported before the check result goes out, and resetState runs even when no
        // callback is set.
        reportError(1);
        resetState();
    }

    @Override
    public void onCrcMismatch() {
        // A CRC mismatch is reported but sends no failed check result.
        reportError(2);
    }

    @Override
    public void onTransferError() {
        reportError(2);
        resetState();
    }

    public void resetState() {
        sendCheckResult(false);
    }

    public final void reportError(int error) {
        OperationCallback cb = callback;

        if (cb == null) {
            return;
        }

        cb.onError(error);
    }

    public static class FaceSessionHolder {

        public static final FaceSession INSTANCE = new FaceSession();

        public static FaceSession getInstance() {
            return INSTANCE;
        }

        private FaceSessionHolder() {
        }
    }
}
