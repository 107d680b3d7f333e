/*
 * Sends a file through the inherited FileTransfer machinery and watches the transfer with a
 * one-second timer. printFile opens the file, sends its size and restarts the timer. Each progress
 * callback resets the wait counter. If the counter passes maxWaitTime ticks with no progress, the
 * transfer fails. Completion, errors and timeouts cancel the timer, and failures report a false
 * check result and an error code to the listener. A single shared instance is used through Holder.
 */
package app.printer.watchdog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import app.transfer.FileTransfer;
import app.util.Logger;
import callback.TransferCallback;
import gatt.GattConnection;

public class PrintWatchdog extends FileTransfer {
    public int maxWaitTime; // 最大等待时间
    public Timer timer;
    public int waitTime; // 等待时间
    public TransferCallback listener;

    private PrintWatchdog() {
        maxWaitTime = 30;
        timer = new Timer();
        waitTime = 0;
    }


    public static PrintWatchdog obtain() {
        return Holder.getInstance();
    }

    @Override
    public int getCommand() {
        return 116;
    }

    @Override
    public void onTransferComplete() {
        cancelTimer();
        // On completion only the listener's onFinish is called. No check result is sent here.
        if (listener == null) { // 判空
            return;
        }
        listener.onFinish();
    }

    @Override
    public void onFileError() {
        cancelTimer();
        // A file error reports a false check result but does not call the listener's onError.
        sendCheckResult(false);
    }

    @Override
    public void onProgress(int percentProgress) {
        // Any progress counts as activity, so the timeout countdown starts over.
        resetWaitTime();
        if (listener == null) {
            return;
        }
        listener.onProgress(percentProgress);
    }

    public final synchronized void tick() {
        Logger.debug("waitTime: " + waitTime);
        // With the default of 30, waitTime climbs to 30 over 30 silent ticks, and the next tick
        // fails. The timeout therefore comes about 31 seconds after the last progress. This runs
        // on the Timer's thread, so it is synchronized with resetWaitTime.
        if (waitTime < maxWaitTime) {
            waitTime++;
        } else {
            fail(2);
        }
    }

    public final void sendFile(File file) {
        int packetSize;
        // Under protocol V2 the packet size follows the connection's MTU. Otherwise it is fixed at
        // 256.
        if (GattConnection.getInstance().isProtocolV2()) {
            packetSize = GattConnection.getInstance().getMtu();
        } else {
            packetSize = 256;
        }
        openFile(file, packetSize, 0);
    }

    public void setMaxWaitTime(int maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public void setListener(TransferCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCrcMismatch() {
        fail(4);
    }

    @Override
    public void onTransferError() {
        fail(3);
    }

    public final synchronized void resetWaitTime() {
        waitTime = 0;
    }

    public void printFile(File file) {
        sendFile(file);
        // openFile leaves the inherited file field null when the file could not be opened, and
        // that case is reported as error code 1.
        if (this.file != null) {
            sendFileSize();
            // Any earlier timer is cancelled before a new one starts, so two timers never count
            // the same transfer.
            cancelTimer();
            startTimer();
        } else {
            fail(1);
        }
    }

    public final void startTimer() {
        resetWaitTime();
        // A cancelled java.util.Timer cannot schedule new tasks, so cancelTimer discards it and a
        // fresh one is created here.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 1000, 1000);
    }

    // 失败
    public final void fail(int errorCode) {
        // Error codes used in this class: 1 means the file was not opened, 2 a timeout, 3 a
        // transfer error and 4 a CRC mismatch.
        cancelTimer();
        sendCheckResult(false);
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static class Holder {
        public static PrintWatchdog instance = new PrintWatchdog();

        private Holder() {
        }

        public static PrintWatchdog getInstance() {
            return instance;
        }
    }
}
