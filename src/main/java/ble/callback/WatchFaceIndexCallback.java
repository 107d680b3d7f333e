package ble.callback;

public interface WatchFaceIndexCallback {
    void onWatchFaceIndex(int index);
}
