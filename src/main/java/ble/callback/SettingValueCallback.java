package ble.callback;

public interface SettingValueCallback {
    void onValue(int value);
}
