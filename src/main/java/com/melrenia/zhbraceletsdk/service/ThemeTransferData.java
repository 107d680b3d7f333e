package com.melrenia.zhbraceletsdk.service;

/**
 * The file being sent over the protobuf big-data channel, cut into rounds of frames. Frame 1 of a
 * round carries frameSize bytes after its 6-byte header, later frames frameSize + 4 after a 2-byte
 * header, so every frame is frameSize + 6 bytes: one write at the current MTU.
 */
class ThemeTransferData {
    private static final ThemeTransferData INSTANCE = new ThemeTransferData();
    /** Frames in a round. */
    static final int FRAMES_PER_ROUND = 32;

    String path;
    byte[] data = new byte[0];
    int dataLength;
    int frameSize;
    int roundSize;
    /** Number of rounds. */
    int totalCount;
    /** Frames in every round but the last. */
    int fastRetryMs;
    /** Frames in the last round. */
    int slowRetryMs;

    static ThemeTransferData getInstance() {
        return INSTANCE;
    }

    void setData(String path, byte[] bytes) {
        this.path = path;
        data = bytes;
        dataLength = bytes.length;
        frameSize = Math.max(BraceletCommander.mtuSize, 20) - 6;
        roundSize = frameSize + (FRAMES_PER_ROUND - 1) * (frameSize + 4);
        totalCount = Math.max(1, (dataLength + roundSize - 1) / roundSize);
        fastRetryMs = FRAMES_PER_ROUND;
        int rest = dataLength - (totalCount - 1) * roundSize;
        slowRetryMs = rest <= frameSize ? 1 : 1 + (rest - frameSize + frameSize + 3) / (frameSize + 4);
    }
}
