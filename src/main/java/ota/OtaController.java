/*
 * Specializes the FileTransfer base as a single shared instance that answers getCommand with 108
 * and turns its transfer events into OperationCallback calls. Progress and completion are
 * forwarded only when otaListener is set. Transfer errors report code 2 and file errors report
 * code 1, and both then call startTransfer again.
 */
package ota;

import app.transfer.FileTransfer;

import callback.OperationCallback;

public class OtaController extends FileTransfer  {

    public OperationCallback otaListener;

    private OtaController(){

    }

    public static OtaController getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static final OtaController INSTANCE = new OtaController();

        private InstanceHolder(){}

        public static OtaController getInstance() {

            return InstanceHolder.INSTANCE;
        }
    }

    @Override
    public void onTransferError() {
        notifyError(2);
        startTransfer();
    }

    @Override
    public int getCommand() {
        return 108;
    }

    @Override
    public void onCrcMismatch() {
        sendFileSize();
    }

    @Override
    public void onProgress(int percent) {
        if (otaListener==null){
            return;
        }
        otaListener.onProgress(percent);
    }

    @Override
    public void onTransferComplete() {

        // The file is closed before the listener check, so it is closed even when no listener is
        // set.
        file.close();
        if (otaListener==null){
            return;
        }
        otaListener.onComplete();
    }

    @Override
    public void onFileError() {
        notifyError(1);
        startTransfer();
    }

    /**
     * Starts or restarts the sequence by calling sendCheckResult with false; both error handlers
     * reuse it.
     */
    public void startTransfer(){
        sendCheckResult(false);
    }

    public final void notifyError(int errorCode){
        if (otaListener==null){
            return;
        }
        otaListener.onError(errorCode);
    }




}
