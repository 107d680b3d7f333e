/*
 * Base for sending bitmap frames to a device in chunks. startTransfer encodes the frames on a new
 * thread, sends the total length under command 110, starts a one-second retry timer and marks the
 * transfer paused. Each device reply goes to resumeTransfer. It either sends the requested chunk
 * and reports progress, or at offset 0xFFFF checks the CRC and acks. Errors go through fail, which
 * reports a code and resets.
 */
package app.transfer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dfu.PayloadReader;

import app.printer.image.BitmapEncoder;

import app.util.ByteUtils;

import app.util.Logger;

import ble.command.PacketBuilder;

import ble2.WriteQueue;

import callback.TransferCallback;

import config.DeviceConfig;

public abstract class ImageTransfer {

    /**
     * stopTimer cancels this timer and sets it to null, so startTimer builds a fresh one, since a
     * cancelled java.util.Timer cannot schedule again.
     */
    public Timer timer = new Timer();

    /**
     * Subclasses supply the encoding. startTransfer passes the active flag as compress, and a null
     * result fails with code 1.
     */
    public abstract byte[] encodeFrames(boolean compress, Bitmap[] bitmaps);

    public Bitmap[] frames;

    public int packetCount = 0;
    public int chunkSize = DeviceConfig.getInstance().hasPacketSize() ? DeviceConfig.getInstance().getPacketSize() : 256;

    public int maxRetries = 30;
    public int retryCount = 0;

    /**
     * True while a transfer waits for device replies; resumeTransfer cancels any reply that
     * arrives while it is false.
     */
    public boolean paused = false;
    public boolean active = false;
    public byte[] data;

    public TransferCallback listener;

    /**
     * Concatenates the encoded non-null frames in order. For example, frames of 100 and 50 bytes
     * give 150 bytes, with the second frame at position 100. Returns null when nothing was
     * encoded.
     */
    public byte[] packFrames(boolean compress, Bitmap[] frames) {
        List<byte[]> encodedFrames = new ArrayList<>();

        int size = 0;

        for (Bitmap frame : frames) {
            if (frame != null) {
                byte[] frameBytes = BitmapEncoder.encode(frame, compress).toBytes();

                size += frameBytes.length;
                encodedFrames.add(frameBytes);
            }
        }

        if (size == 0) {
            return null;
        }

        byte[] output = new byte[size];

        int position = 0;

        for (byte[] part : encodedFrames) {
            int partLength = part.length;

            System.arraycopy(part, 0, output, position, partLength);

            position += partLength;
        }

        return output;
    }

    public void abort() {
        if (listener != null) {
            listener.onFinish();
        }
        reset();
    }

    public void reset() {
        data = null;
        stopTimer();
        setPaused(false);
    }

    public void setFrames(Bitmap... frames) {
        this.frames = frames;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A positive ack first calls abort, which notifies onFinish and resets, then sends four zero
     * bytes. A negative ack sends four 0xFF bytes. Both go out under command 110, the same command
     * as the length.
     */
    public void sendAck(boolean ack) {
        byte[] data = new byte[4];

        if (ack) {
            abort();
        } else {
            Arrays.fill(data, (byte) 0xFF);
        }

        sendPacket(PacketBuilder.buildPacket(110, data));
    }

    public void sendLength(int length) {
        sendPacket(PacketBuilder.buildPacket(110, ByteUtils.longToBytes(length)));
    }

    public void cancelTransfer() {
        reset();
        sendAck(false);
    }

    public void setListener(TransferCallback listener) {
        this.listener = listener;
    }

    /**
     * The offset is a chunk index, since sendChunk multiplies it by chunkSize. A reply shorter
     * than two bytes gives -1 and is ignored without resetting retries, so the timer keeps
     * counting.
     */
    public void resumeTransfer(PayloadReader payload) {
        if (!isPaused()) {
            cancelTransfer();
        } else {
            int offset = payload.parseOffset();

            Logger.info("watch face trans offset: " + offset);

            if (offset >= 0) {
                resetRetries();

                // 偏移量 0xFFFF 表示数据已发完，校验设备返回的 CRC
                if (offset == 0xFFFF) {
                    verifyCrc(payload.getCrc());
                } else {
                    sendChunk(offset);
                    reportProgress(offset);
                }
            }
        }
    }

    /**
     * Encoding runs on a new thread. The data is stored before its length is sent, so it is in
     * place when the device asks for chunks. The timer is stopped before it starts, so only one
     * tick task runs.
     */
    public void startTransfer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = encodeFrames(active, frames);

                if (data != null) {
                    notifyStarted();
                    setData(data);
                    sendLength(data.length);
                    stopTimer();
                    startTimer();
                    setPaused(true);
                } else {
                    fail(1);
                }
            }
        }).start();
    }

    public void sendPacket(byte[] packet) {
        WriteQueue.getInstance().enqueueDefault(packet);
    }

    public final void notifyStarted() {
        if (listener == null) {
            return;
        }

        listener.onStart();
    }

    /**
     * Ticks every second after a one-second delay. A second call without stopTimer would add
     * another task to the same Timer.
     */
    public final void startTimer() {
        resetRetries();

        if (timer == null) {
            timer = new Timer();
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.debug("timer run--------------");
                incrementRetry();
            }
        }, 1000L, 1000L);
    }

    public final void stopTimer() {
        Timer timer = this.timer;

        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    public final int calcFileCrc() {
        byte[] crc = Crc16.crc16(getData(), 65258);
        return ByteUtils.bytesToShort(crc[0], crc[1]);
    }

    /**
     * On a match, sendAck(true) finishes and resets. On a mismatch, a 0xFF ack goes out and then
     * fail reports code 3.
     */
    public final void verifyCrc(int transFileCrc) {
        int calcFileCrc = calcFileCrc();

        Logger.info("transFileCrc: " + transFileCrc);
        Logger.info("calcFileCrc: " + calcFileCrc);

        boolean matched = transFileCrc == calcFileCrc;

        sendAck(matched);

        if (!matched) {
            fail(3);
        }
    }

    public final void fail(int error) {
        if (listener != null) {
            listener.onError(error);
        }

        reset();
    }

    public final void reportProgress(int chunkIndex) {
        TransferCallback cb = listener;

        // packetCount is 0 until setData runs. With packetCount 3, chunk index 2 reports 2 * 100 /
        // 3 = 66.
        if (cb == null || packetCount == 0) {
            return;
        }

        cb.onProgress(chunkIndex * 100 / packetCount);
    }

    /**
     * Synchronized because the timer thread and the reply path both change retryCount. With
     * maxRetries 30, the count climbs to 30 over 30 ticks and the 31st tick fails with code 2.
     */
    public final synchronized void incrementRetry() {
        int retryCount = this.retryCount;
        if (retryCount >= maxRetries) {
            fail(2);
        } else {
            this.retryCount = retryCount + 1;
        }
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public final synchronized void resetRetries() {
        retryCount = 0;
    }

    public final void setData(byte[] data) {
        this.data = data;

        // For example, 600 bytes at chunkSize 256 give 600 / 256 + 1 = 3 chunks. An exact multiple
        // such as 512 also gives 3, and index 2 then starts at 512, which sendChunk sends as an
        // empty chunk.
        packetCount = this.data.length / chunkSize + 1;
    }

    public final void sendRaw(byte[] data) {
        WriteQueue.getInstance().enqueueWrite(data);
    }

    public final void sendChunk(int chunkIndex) {
        byte[] data = getData();

        if (data == null || chunkIndex < 0 || chunkSize <= 0) {
            return;
        }

        int length = data.length;
        // long keeps chunkIndex * chunkSize from overflowing int.
        long start = (long) chunkIndex * chunkSize;

        if (start > length) {
            return;
        }

        int offset = (int) start;
        // The last chunk may be shorter. For example, length 600, chunkSize 256 and chunkIndex 2 give
        // bytes 512..599, which is 88 bytes.
        int nextOffset = (int) Math.min((long) offset + chunkSize, length);

        int sendSize = nextOffset - offset;

        byte[] chunkData = new byte[sendSize];

        System.arraycopy(data, offset, chunkData, 0, sendSize);

        byte[] framed = PacketFrame.frameForProtocol(chunkData, chunkSize);

        sendRaw(framed);
    }

    public byte[] getData() {
        return data;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
