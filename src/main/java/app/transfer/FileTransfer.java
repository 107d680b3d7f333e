/*
 * Drives a file transfer in which the peer requests blocks by index; subclasses supply the command
 * code and the outcome callbacks. openFile must run first. In handleMessage, each incoming offset
 * either requests a block, which is read, framed by PacketFrame and queued, or, at 65535, carries
 * the peer's CRC for comparison with the file's own. A match reports completion and closes the
 * file, and a missing file goes to onFileError.
 */
package app.transfer;

import java.io.File;
import java.util.Arrays;

import app.dfu.PayloadReader;
import app.util.ByteUtils;
import app.util.Logger;
import ble.command.PacketBuilder;
import ble2.WriteQueue;

public abstract class FileTransfer  {
    public ChunkedFile file;

    public abstract int getCommand();

    public abstract void onTransferComplete();

    public abstract void onTransferError();

    public abstract void onFileError();

    public abstract void onCrcMismatch();

    public abstract void onProgress(int percent);

    public boolean hasFile() {
        return file != null;
    }

    public void openFile(File file, int blockSize, int offset){
        this.file = ChunkedFile.open(file, blockSize, offset);
    }

    public void closeFile(){
        if(file != null) {
            file.close();
            file = null;
        }
    }

    /**
     * Sends four zero bytes on success and four 0xff bytes on failure under the subclass command;
     * a command of zero or less sends nothing.
     */
    public void sendCheckResult(boolean success) {
        Logger.debug("sendFileCheckResult: " + success);
        int cmd = getCommand();
        if (cmd <= 0) {
            return;
        }
        byte[] transBytes = new byte[4];
        if (!success) {
            Arrays.fill(transBytes, (byte) 0xff);
        }
        sendBytes(PacketBuilder.buildPacket(cmd, transBytes));
    }

    public void sendBytes(byte[] bytes) {
        WriteQueue.getInstance().enqueueDefault(bytes);
    }

    public final void onCrcReceived(int receiveCRC) {
        if (file == null) {
            onFileError();
            return;
        }
        int calcFileCrc = file.computeCrc();
        Logger.info("receiveCRC: " + receiveCRC);
        Logger.info("calcFileCrc: " + calcFileCrc);
        // The result is queued before the callbacks run, so the peer is told the outcome whichever
        // of onTransferComplete or onCrcMismatch follows.
        boolean succeed = receiveCRC == calcFileCrc;
        sendCheckResult(succeed);
        if (succeed) {
            finishTransfer();
        } else {
            onCrcMismatch();
        }
    }

    public final void finishTransfer() {
        onTransferComplete();
        closeFile();
    }

    public final void sendBlock(int blockIndex) {
        if (file == null) {
            Logger.error("FileManager is null");
            onFileError();
            return;
        }
        byte[] transBytes = file.readBlock(blockIndex);
        int blockSize = file.getBlockSize();
        if (transBytes == null) {
            Logger.error("transBytes is null");
            onTransferError();
            return;
        }
        transBytes = PacketFrame.frameForProtocol(transBytes, blockSize);
        dispatchBlock(transBytes);
    }

    public void dispatchBlock(byte[] transBytes) {
        WriteQueue writeQueue = WriteQueue.getInstance();
        int cmd = getCommand();
        // Only commands 99, 108 and 116 are queued here; for any other command the framed block is
        // not sent.
        if (cmd == 99) {
            writeQueue.enqueueWrite(transBytes);
        } else if (cmd == 108 || cmd == 116) {
            writeQueue.enqueueCommand(transBytes);
        }
    }

    public final void updateProgress(int blockIndex) {
        if (file == null) {
            return;
        }
        // Percent of blocks requested so far: block 1 with getBlockCount 3 gives 100 / 3,
        // truncated to 33.
        int progress = blockIndex * 100 / file.getBlockCount();
        onProgress(progress);
    }

    public void sendFileSize() {
        long fileSize = file.getDataLength();
        // getDataLength returns -1 when the length cannot be read.
        if (fileSize < 0) {
            onTransferError();
            return;
        }
        byte[] transBytes = ByteUtils.longToBytes(fileSize);
        sendBytes(PacketBuilder.buildPacket(getCommand(), transBytes));
    }

    public void handleMessage(PayloadReader reader) {
        int blockIndex = reader.parseOffset();
        Logger.info("trans offset: " + blockIndex);
        // Negative offsets from parseOffset are dropped without any reply.
        if (blockIndex < 0) {
            return;
        }
        // offset 65535 carries the file CRC instead of a block request
        if (blockIndex == 65535) {
            int crc = reader.getCrc();
            onCrcReceived(crc);
        } else {
            sendBlock(blockIndex);
            updateProgress(blockIndex);
        }
    }
}
