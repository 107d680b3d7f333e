/*
 * Runs the breath-train exchange over the client's connection. execute sends a BreathTrainParser
 * request through a BreathTrainTransport bound to the inherited readTask, and cancel sends a
 * StopBreathTrain bound to writeTask. onResult casts each reply to TGBreathTrain and passes it to
 * DeviceClient.dispatchBreathTrain with false.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.DeviceClient;
import com.talbeto.sdk.bean.TGBreathTrain;

public final class BreathTrainCommand extends BreathTask {

    public final DeviceClient sdk;

    public BreathTrainCommand(DeviceClient sdk, int scale) {
        super(scale);
        this.sdk = sdk;
    }

    @Override
    public void cancel() {
        Transport transport = new BreathTrainTransport(sdk.connection, new StopBreathTrain());
        transport.ackEnabled = false;
        transport.execute(writeTask);
    }

    @Override
    public void execute() {
        Transport transport = new BreathTrainTransport(sdk.connection, new BreathTrainParser());
        transport.ackEnabled = false;
        transport.execute(readTask);
    }

    @Override
    public void onResult(Object result) {
        TGBreathTrain data = (TGBreathTrain) result;
        DeviceClient.dispatchBreathTrain(sdk, data, false);
    }

}
