package ble.callback;

public interface IntValueCallback {
    void onValue(int value);
}
