package ble.callback;

public interface BytePairCallback {
    void onBytePair(byte first, byte second);
}
