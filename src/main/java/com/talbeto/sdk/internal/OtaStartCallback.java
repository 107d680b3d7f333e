/*
 * Handles the device's reply to an upgrade-start request. Status 0 schedules the next request on
 * the manager's handler, status 126 calls finish at once, and any other status fails the upgrade.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.OtaManager;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.exception.TGException;

public final class OtaStartCallback implements TGCallback {

    public final OtaManager otaController;

    private void startUpgrade() {
        OtaManager manager = this.otaController;
        Connection connection = manager.connection;
        RequestBuilder requestBuilder = new RequestBuilder();
        // Builds a one-byte request with the value 10. Its reply goes to OtaDownloadCallback,
        // which starts the file download.
        requestBuilder.allocate(1).put((byte) 10);
        new TaskRunner(connection, (ConfigParser) requestBuilder).execute(new OtaDownloadCallback(manager));
    }

    public OtaStartCallback(OtaManager manager) {
        this.otaController = manager;
    }

    @Override
    public void onFailure(Throwable error) {
        this.otaController.fail(error);
    }

    @Override
    public void onSuccess(Object result) {
        onStatus((Integer) result);
    }

    public final void onStatus(Integer status) {
        if (status.intValue() == 0) {
            this.otaController.handler.post(new Runnable() {
                @Override
                public final void run() {
                    OtaStartCallback.this.startUpgrade();
                }
            });
        } else if (status.intValue() == 126) {
            // Status 126 skips the transfer entirely.
            this.otaController.finish();
        } else {
            this.otaController.fail(TGException.otaStartError(status.intValue()));
        }
    }
}
