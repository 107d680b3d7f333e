/*
 * Takes the packet count the device reports once an upgrade starts and launches the file transfer
 * task through the manager's handler. Failures and cancellation go to OtaManager.fail, and the
 * transfer's completion goes to the manager, which is passed as the TaskRunner callback.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.OtaManager;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.exception.TGException;

public final class OtaDownloadCallback implements TGCallback {

    public final OtaManager otaController;

    public OtaDownloadCallback(OtaManager otaController) {
        this.otaController = otaController;
    }

    public void onFailure(Throwable error) {
        this.otaController.fail(error);
    }

    public void onSuccess(Object result) {
        postResult((Integer) result);
    }

    public final void postResult(Integer packets) {
        // Posting makes startDownload run later through the manager's handler rather than inside
        // this callback.
        this.otaController.handler.post(new Runnable() {
            @Override
            public final void run() {
                OtaDownloadCallback.this.startDownload(packets);
            }
        });
    }

    /**
     * Starts transferring the upgrade file to the device.
     */
    private void startDownload(Integer packets) {
        OtaManager otaManager = otaController;
        // A null count falls back to 10 packets, both for the stored count and for the task.
        otaManager.packetCount = packets != null ? packets : 10;
        if (otaManager.canceled) {
            otaManager.fail(TGException.canceled());
            return;
        }
        DownloadTask downloadTask = new DownloadTask(otaManager.file, 0, packets != null ? packets : 10);
        downloadTask.listener = new DownloadCallback(otaManager, otaManager);
        otaManager.task = new TaskRunner(otaManager.connection, downloadTask);
        otaManager.task.timeout = 8000;
        otaManager.task.execute((TGCallback) otaManager);
    }
}
